/*
 * Wraps a non-null set of Scope in an unmodifiable view. The view still reflects later changes the
 * caller makes to the original set.
 */
package io.selmetor.spring.connection;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

public final class RequestedScopes {
    public final Set<Scope> scopes;

    public RequestedScopes(Set<Scope> set) {
        Preconditions.checkNotNull(set);
        this.scopes = Collections.unmodifiableSet(set);
    }
}
