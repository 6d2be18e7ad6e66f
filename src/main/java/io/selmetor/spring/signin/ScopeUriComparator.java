package io.selmetor.spring.signin;

import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

/**
 * A comparator for scopes which compares two scopes based on their scope URI.
 */
public final class ScopeUriComparator implements Comparator<Scope> {
    /**
     * Shared instance; the comparator holds no state, so one object serves every caller.
     */
    public static final ScopeUriComparator instance = new ScopeUriComparator();

    @Override
    public final int compare(Scope scope1, Scope scope2) {
        // Reads the creator so that GoogleSignInAccount is initialized.
        Parcelable.Creator<GoogleSignInAccount> creator = GoogleSignInAccount.CREATOR;
        // Orders scopes by String.compareTo on their URIs, so the order is case-sensitive and
        // follows UTF-16 code units.
        return scope1.getScopeUri().compareTo(scope2.getScopeUri());
    }
}
