/*
 * Runs after a task whose result is an IdTokenResult. It takes the token from that result and
 * passes it, with the stored callback, to the FirebaseAuth instance built from the user's getAuth
 * value.
 */
package io.selmetor.spring.auth3;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import io.selmetor.spring.connection.Preconditions;

/**
 * 帳戶續播
 *
 */
public final class AuthContinuation implements Continuation {
    public final AuthUser auth;
    public final AuthRequestCallback credential;

    public AuthContinuation ( AuthUser auth, AuthRequestCallback callback ) {
        this.auth = auth;
        this.credential = callback;
    }

    @Override
    public final Object then ( Task task ) throws Exception {
        // The cast expects the earlier task to produce an IdTokenResult; if that task failed,
        // getResult throws and the failure comes out of then.
        IdTokenResult result = ( IdTokenResult ) task.getResult();
        FirebaseAuth instance = FirebaseAuth.getInstance( this.auth.getAuth() );
        String token = result.getToken();
        // A null token stops the chain here, before the FirebaseAuth call.
        Preconditions.checkNotNull( token );
        return instance.iI1( this.credential, token );
    }
}
