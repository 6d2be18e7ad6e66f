/*
 * Chains from a task that yields the Play Integrity project number to a Play Integrity token
 * request, storing that project number on the SignInProvider along the way.
 */
package io.selmetor.spring.auth5;

import android.util.Base64;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzadq;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityTokenRequest;
import com.google.android.play.core.integrity.IntegrityTokenResponse;

import java.security.MessageDigest;

public final class IntegrityTokenFetcher implements Continuation {
    public final IntegrityManager integrityManager;
    /**
     * Hashed to form the request nonce, so the same source string always produces the same nonce.
     */
    public final String nonceSource;
    public final SignInProvider owner;

    public IntegrityTokenFetcher(SignInProvider anonymousAuthProvider, String nonceSource, IntegrityManager integrityManager) {
        this.owner = anonymousAuthProvider;
        this.nonceSource = nonceSource;
        this.integrityManager = integrityManager;
    }

    @Override // com.google.android.gms.tasks.Continuation
    @Nullable
    public final Object then(Task task) throws Exception {
        // A failed earlier task is passed on as a failed Task with the same exception, so then
        // returns a Task in both branches.
        if (!task.isSuccessful()) {
            SignInProvider.getLogTag();
            "Problem retrieving Play Integrity producer project:  ".concat(String.valueOf(task.getException().getMessage()));
            return Tasks.forException(task.getException());
        }
        // The project number is stored on the owner before the token request; it must also parse
        // as a long below, or NumberFormatException is thrown out of then.
        SignInProvider.setCloudProjectNumber(this.owner, ((zzadq) task.getResult()).zzb());
        // Nonce: SHA-256 of the source string, URL-safe Base64 without padding or line wraps.
        byte[] encode = Base64.encode(MessageDigest.getInstance("SHA-256").digest(this.nonceSource.getBytes("UTF-8")), 11);
        Task<IntegrityTokenResponse> requestIntegrityToken = this.integrityManager.requestIntegrityToken(IntegrityTokenRequest.builder().setCloudProjectNumber(Long.parseLong(((zzadq) task.getResult()).zzb())).setNonce(new String(encode)).build());
        return requestIntegrityToken;
    }
}
