/*
 * Builds CertificateApi clients backed by ClientApiImpl, with either the caller's ApiKeyOptions or
 * the default options.
 */
package io.selmetor.spring.connection;

import android.content.Context;

import androidx.annotation.NonNull;

import io.selmetor.spring.client.ClientApiImpl;

public class ClientFactory {
    @NonNull
    public static CertificateApi createClient(@NonNull Context context, @NonNull ApiKeyOptions options) {
        return new ClientApiImpl(context, options);
    }

    @NonNull
    public static CertificateApi createDefaultClient(@NonNull Context context) {
        // Delegates to createClient with ApiKeyOptions.DEFAULT_OPTIONS.
        return ClientFactory.createClient(context, ApiKeyOptions.DEFAULT_OPTIONS);
    }
}
