package io.selmetor.spring.auth3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Holds an ID token string with its claims map; the claim getters all read from that map.
 */
public class IdTokenResult {

    public Map<String, Object> claims;
    @Nullable
    public String token;

    /**
     * Returns 0 when the claim is absent. A present claim must be stored as an Integer, or the
     * cast throws ClassCastException; claims must be non-null.
     */
    public final long getLongClaim(String claim) {
        Integer integer = (Integer) this.claims.get(claim);
        if (integer == null) {
            return 0L;
        } else {
            return integer.longValue();
        }
    }

    /**
     * The time the user authenticated, from the {@code auth_time} claim, or 0 when absent.
     */
    public long getAuthTimestamp() {
        return this.getLongClaim("auth_time");
    }

    /**
     * The time the ID token was issued, from the {@code iat} claim, or 0 when absent.
     */
    public long getIssuedAtTimestamp() {
        return this.getLongClaim("iat");
    }

    /**
     * The sign-in provider used to obtain this ID token.
     */
    @Nullable
    public String getSignInProvider() {
        // Provider names sit inside the nested "firebase" claim; null when that claim is missing.
        Map firebase = (Map) claims.get("firebase");
        return firebase != null ? (String) firebase.get("sign_in_provider") : null;
    }

    /**
     * The second sign-in provider used to obtain this ID token.
     */
    @Nullable
    public String getSignInSecondFactor() {
        Map firebase = (Map) claims.get("firebase");
        return firebase != null ? (String) firebase.get("sign_in_second_factor") : null;
    }

    /**
     * The expiration time of the ID token, from the {@code exp} claim, or 0 when absent.
     */
    public long getExpirationTimestamp() {
        return this.getLongClaim("exp");
    }

    /**
     * claims is kept by reference, not copied, so later changes to the caller's map show through.
     */
    public IdTokenResult(@Nullable String token, @NonNull Map<String, Object> claims) {
        this.token = token;
        this.claims = claims;
    }

    /**
     * All claims of the ID token.
     */
    @NonNull
    public Map<String, Object> getClaims() {
        return claims;
    }

    /**
     * The ID token string.
     */
    @Nullable
    public String getToken() {
        return token;
    }
}
