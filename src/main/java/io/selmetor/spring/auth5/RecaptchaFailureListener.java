/*
 * Turns a failed reCAPTCHA token fetch into a successful result holding a KeyValuePair of two
 * nulls, so the waiting task resolves and the backend call goes ahead without app verification.
 */
package io.selmetor.spring.auth5;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RecaptchaFailureListener implements OnFailureListener {
    public final TaskCompletionSource completionSource;

    public RecaptchaFailureListener(SignInProvider signInProvider, TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(@NonNull Exception exc) {
        SignInProvider.getLogTag();
        String.format("Failed to get reCAPTCHA token with error [%s]- calling backend without app verification", exc.getMessage());
        // Completing with a result instead of an exception keeps the waiting task from failing.
        this.completionSource.setResult(new KeyValuePair(null, null));
    }
}
