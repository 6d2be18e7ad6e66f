/*
 * AuthException subclass that also carries an AuthProvider. It passes its two strings to the base
 * constructor and exposes the provider through getExtraInfo.
 */
package io.selmetor.spring.auth3;

import androidx.annotation.NonNull;

public class ExtraInfoCredential extends AuthException {
    public final AuthProvider extraInfo;

    public ExtraInfoCredential(@NonNull String str, @NonNull String str2, @NonNull AuthProvider provider) {
        super(str, str2);
        this.extraInfo = provider;
    }

    @NonNull
    public AuthProvider getExtraInfo() {
        return this.extraInfo;
    }
}
