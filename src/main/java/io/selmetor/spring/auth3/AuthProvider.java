/*
 * Declares the abstract contract for a parcelable provider: it lists provider info entries,
 * returns a BaseAuthProvider, links an AuthBase credential through a Task and exposes its
 * FirebaseAuth.
 */
package io.selmetor.spring.auth3;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

import io.selmetor.spring.parcel4.AbstractSafeParcelable;

/**
 * 帳號供應者
 *
 */
public abstract class AuthProvider extends AbstractSafeParcelable {
    @NonNull
    public abstract List<UserInfoBase> getProviders ();
    
    @NonNull
    public abstract BaseAuthProvider getUserInfoFactory ();

    @NonNull
    public abstract Task<AssertionResponse> linkCredential (@NonNull AuthBase AuthBase );

    @NonNull
    public abstract FirebaseAuth getFirebaseAuth ();
}
