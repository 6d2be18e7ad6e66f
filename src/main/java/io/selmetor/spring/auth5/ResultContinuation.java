/*
 * When the owning SessionResult carries user info, this continuation rewraps an assertion task's
 * outcome so that info is attached; otherwise it returns the task unchanged.
 */
package io.selmetor.spring.auth5;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import io.selmetor.spring.auth3.AssertionResponse;
import io.selmetor.spring.auth3.AuthRequestBuilder;

public final class ResultContinuation implements Continuation {
    public final SessionResult owner;

    public ResultContinuation(SessionResult result) {
        this.owner = result;
    }

    @Override
    public final Object then(@NonNull Task t) throws Exception {
        if (SessionResult.getUserInfo(this.owner) != null) {
            if (t.isSuccessful()) {
                AssertionResponse resp = (AssertionResponse) t.getResult();
                // On success, builds a UserResult from the response's user, its additional info
                // cast to SocialCredential, and the owner's user info.
                t = Tasks.forResult(new UserResult((UserAccount) resp.getUser(), (SocialCredential) resp.getAdditionalUserInfo(), SessionResult.getUserInfo(this.owner)));
            } else {
                Exception e = t.getException();
                // Only AuthRequestBuilder exceptions receive the pending credential; any other
                // exception passes through unchanged in a new failed task.
                if (e instanceof AuthRequestBuilder) {
                    ((AuthRequestBuilder) e).setPendingCredential(SessionResult.getUserInfo(this.owner));
                }
                t = Tasks.forException(e);
            }
        }
        return t;
    }
}
