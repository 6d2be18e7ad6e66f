/*
 * Declares abstract user operations: listing provider info, fetching a BaseAuthProvider, updating
 * a credential under an optional tenant ID, and unlinking by an ID string; the last three return a
 * Task.
 */
package io.selmetor.spring.auth3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * 帳戶用戶管理器
 *
 */
public abstract class AuthUserManager {
    @NonNull
    public abstract List<UserInfoBase> getProviders ();

    @NonNull
    public abstract Task<BaseAuthProvider> getUserInfo ();

    @NonNull
    public abstract Task<Void> updateCredential ( @NonNull AuthBase credential, @Nullable String tenantId );

    @NonNull
    public abstract Task<Void> unlinkProvider ( @NonNull String uid );
}
