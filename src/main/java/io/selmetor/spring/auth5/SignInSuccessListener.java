/*
 * Success callback that completes a waiting task source with the sign-in result.
 */
package io.selmetor.spring.auth5;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SignInSuccessListener implements OnSuccessListener<Object> {
    public final TaskCompletionSource taskSource;

    @Override
    public final void onSuccess(Object obj) {
        // The result is cast to String and paired with a null second value.
        this.taskSource.setResult(new KeyValuePair((String) obj, null));
    }

    public SignInSuccessListener(SignInProvider signInProvider, TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }
}
