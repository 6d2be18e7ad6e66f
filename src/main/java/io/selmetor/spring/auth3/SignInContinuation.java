/*
 * Continues a task that yields an IdTokenResult. It passes that result's token, with the stored
 * tenant id and options, to Jj1 on the FirebaseAuth instance for the user's getAuth() value, and
 * returns what Jj1 returns.
 */
package io.selmetor.spring.auth3;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import io.selmetor.spring.connection.Preconditions;

public final class SignInContinuation implements Continuation {
    public final String tenantId;
    public final AuthRequestCallback options;

    public final AuthUser firebaseApp;

    public SignInContinuation(AuthUser firebaseApp, String tenantId, AuthRequestCallback options) {
        this.firebaseApp = firebaseApp;
        this.tenantId = tenantId;
        this.options = options;
    }

    @Override
    public final Object then(Task task) throws Exception {
        // Task.getResult throws if the task failed, so that failure propagates out of then.
        IdTokenResult result = (IdTokenResult) task.getResult();
        FirebaseAuth instance = FirebaseAuth.getInstance(firebaseApp.getAuth());
        String token = result.getToken();
        Preconditions.checkNotNull(token);
        return instance.Jj1((String) token, this.tenantId, this.options);
    }
}
