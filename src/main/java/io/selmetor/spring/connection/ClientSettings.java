/*
 * Holds one client's connection configuration: account, base scopes, per-API extra scopes, package
 * and class names, and consent options. The constructor replaces nulls with an empty scope set, an
 * empty map and AuthOptions.DEFAULT, and precomputes allScopes as the union of the base scopes and
 * every API's requested scopes. getScopesFor builds the same union for a single API.
 * ClientSettingsBuilder passes no per-API settings, and clientSessionId is the only field that can
 * change after construction.
 */
package io.selmetor.spring.connection;

import android.accounts.Account;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

import io.selmetor.spring.auth2.AuthOptions;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ClientSettings {
    @Deprecated
    @Nullable
    public String getAccountName() {
        // A null account gives null here, unlike the placeholder that getAccountOrDefault returns.
        return this.account != null ? this.account.name : null;
    }

    @NonNull
    public Set<Scope> getScopesFor(@NonNull Api<?> api) {
	    final RequestedScopes requestedScopes = this.apiSettings.get(api);

        // When the API has no extra scopes, the shared read-only base set is returned without
        // copying; otherwise a new mutable union is built, e.g. base {a} plus API {b} gives {a,
        // b}.
        if (requestedScopes == null || requestedScopes.scopes.isEmpty()) {
            return this.scopes;
        }
	    final HashSet hashSet = new HashSet(this.scopes);
        hashSet.addAll(requestedScopes.scopes);

	    return hashSet;
    }

	@NonNull
	public Account getAccountOrDefault() {
		if (this.account != null) {
			return this.account;
		}
		// With no account set, each call creates a new placeholder Account, so callers get equal
		// but distinct instances.
		return new Account("<<default account>>", "com.google");
	}

	@NonNull
	public final AuthOptions getConsentLevel() {
		return this.consentLevel;
	}

	@NonNull
	public final Map<Api<?>, RequestedScopes> getApiSettings() {
		return this.apiSettings;
	}

	@Nullable
	public final Integer getClientSessionId() {
		return this.clientSessionId;
	}

	public final void setClientSessionId(@NonNull Integer client_session_id) {
		this.clientSessionId = client_session_id;
	}

	@NonNull
	public String getClientPackageName() {
        return this.clientPackageName;
    }

    @Nullable
    public Account getAccount() {
        return this.account;
    }

    @NonNull
	public Set<Scope> getScopes() {
        return this.scopes;
    }

	@Nullable
	public final String getRealClientClassName() {
		return this.realClientClassName;
	}

    @NonNull
    public Set<Scope> getAllScopes() {
        return this.allScopes;
    }

	public ClientSettings(Account account, @NonNull Set<Scope> scopes, @NonNull Map<Api<?>, RequestedScopes> apiSettings, int unused,
		                  View view, @NonNull String clientPackageName, @NonNull String realClientClassName, AuthOptions consentLevel, boolean unused5)
	{
		this.account = account;
		// unmodifiableSet is a read-only view over the caller's set, not a copy.
		this.scopes = scopes == null ? Collections.emptySet() : Collections.unmodifiableSet(scopes);
		if (apiSettings == null) {
			apiSettings = Collections.emptyMap();
		}
		// The map is stored as given, without a read-only wrapper, and getApiSettings returns this
		// same map.
		this.apiSettings = apiSettings;
		this.view = view;
		this.clientPackageName = clientPackageName;
		this.realClientClassName = realClientClassName;
		this.consentLevel = consentLevel == null ? AuthOptions.DEFAULT : consentLevel;

		// Every RequestedScopes value in the map must be non-null and have a non-null scopes
		// collection, or this loop throws.
		final HashSet hashSet = new HashSet(this.scopes);
		for (final RequestedScopes requestedScopes : apiSettings.values()) {
			hashSet.addAll(requestedScopes.scopes);
		}
		this.allScopes = Collections.unmodifiableSet(hashSet);
	}

    public final Account account;
    public final Set<Scope> scopes;
    public final Set<Scope> allScopes;
    public final Map<Api<?>, RequestedScopes> apiSettings;
    public final View view;
    public final String clientPackageName;
    public final String realClientClassName;
    public final AuthOptions consentLevel;
	/**
	 * Starts null and changes only through setClientSessionId.
	 */
	public Integer clientSessionId;

    public static final class ClientSettingsBuilder {
        public Account account;
        public ArraySet<Scope> scopes;
        public String clientPackageName;
        public String realClientClassName;
        public AuthOptions consentLevel = AuthOptions.DEFAULT;

        @NonNull
        public final ClientSettingsBuilder addScopes(@NonNull Collection<Scope> otherScopes) {
            // The set is created only when scopes are added; if addScopes is never called, build
            // passes null and the constructor uses an empty set.
            if (this.scopes == null) {
                this.scopes = new ArraySet<>();
            }
            this.scopes.addAll(otherScopes);
            return this;
        }

        @NonNull
        public final ClientSettingsBuilder setAccount(Account account) {
            this.account = account;
            return this;
        }

	    @NonNull
	    public ClientSettingsBuilder setClientPackageName(@NonNull String clientPackageName) {
		    this.clientPackageName = clientPackageName;
		    return this;
	    }

	    @NonNull
	    public final ClientSettingsBuilder setRealClientClassName(@NonNull String realClientClassName) {
		    this.realClientClassName = realClientClassName;
		    return this;
	    }

	    @NonNull
	    public ClientSettings build() {
		    // Per-API settings, the view, the int and the boolean are fixed to null, 0 and false,
		    // so allScopes of built settings equals the added scopes.
		    return new ClientSettings(this.account, this.scopes, null, 0, null, this.clientPackageName, this.realClientClassName, this.consentLevel, false);
	    }
    }
}
