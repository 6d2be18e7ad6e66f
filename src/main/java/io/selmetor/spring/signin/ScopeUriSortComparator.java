package io.selmetor.spring.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

/**
 * A comparator for scopes which compares two scopes based on their URI.
 */
public final class ScopeUriSortComparator implements Comparator<Scope> {
    @Override
    public final int compare(Scope scope1, Scope scope2) {
        // Same ordering as ScopeUriComparator, without reading GoogleSignInAccount.CREATOR first.
        return scope1.getScopeUri().compareTo(scope2.getScopeUri());
    }
}
