package io.selmetor.spring.signin;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Result;

import io.selmetor.spring.connection.PendingResultTasks;

/**
 * A mapper which extracts the {@code GoogleSignInAccount} from the {@link SignInResult}.
 */
public final class AccountMapper implements PendingResultTasks.ResultMapper {
    @Override
    @Nullable
    public final Object map(Result result) {
        // The cast is unchecked: any Result that is not a SignInResult throws ClassCastException.
        // A result without an account maps to null.
        return ((SignInResult) result).getAccount();
    }

    /**
     * The marker is ignored; callers pass null.
     */
    public AccountMapper(DefaultConstructorMarker marker) {}
}
