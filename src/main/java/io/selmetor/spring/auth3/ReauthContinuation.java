/*
 * Continuation that takes an IdTokenResult from the preceding task and looks up the FirebaseAuth
 * instance for the stored user's registry. It then passes the token to iI1 with a null first
 * argument.
 */
package io.selmetor.spring.auth3;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import io.selmetor.spring.connection.Preconditions;

public final class ReauthContinuation implements Continuation {
    public final AuthUser user;

    public ReauthContinuation(AuthUser authUser) {
        this.user = authUser;
    }

    @Override
    public final Object then(Task task) throws Exception {
        // getResult throws if the preceding task failed, so that failure becomes the failure of
        // the chained task.
        IdTokenResult idTokenResult = (IdTokenResult) task.getResult();
        FirebaseAuth instance = FirebaseAuth.getInstance(this.user.getAuth());
        String token = idTokenResult.getToken();
        // A null token stops here, before iI1 is called.
        Preconditions.checkNotNull(token);
        return instance.iI1(null, token);
    }
}
