/*
 * Builds an AuthCredential2 from a token string by wrapping the token in a GitHubAuthCredential.
 */
package io.selmetor.spring.auth3;

import androidx.annotation.NonNull;

/**
 * 帳戶認證工廠
 *
 */
public class CredentialFactory {

    /**
     * 建立帳戶認證
     */
    @NonNull
    public static AuthCredential2 create (@NonNull String token ) {
        return new GitHubAuthCredential( token );
    }
}
