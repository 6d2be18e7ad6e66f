/*
 * Turns an id-token task into a task holding a MultiFactorRequest built from the token string and
 * the owner's user; if the input task failed, its exception is passed on unchanged.
 */
package io.selmetor.spring.auth5;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import io.selmetor.spring.auth3.IdTokenResult;

public final class TokenContinuation implements Continuation {
    public final UserWrapper owner;

    public TokenContinuation(UserWrapper wrapper) {
        this.owner = wrapper;
    }

    @Override
    public final Object then(Task task) throws Exception {
        if (!task.isSuccessful()) {
            return Tasks.forException(task.getException());
        }
        return Tasks.forResult(MultiFactorRequest.withSessionInfo(((IdTokenResult) task.getResult()).getToken(), UserWrapper.getUser(this.owner)));
    }
}
