/*
 * Builds an IdTokenResult from a raw token string plus its parsed claims map.
 */
package io.selmetor.spring.auth5;

import com.google.android.gms.internal.firebase_auth_api.zzwk;

import java.util.HashMap;
import java.util.Map;

import io.selmetor.spring.auth3.IdTokenResult;
import io.selmetor.spring.logging.Logger2;
import io.selmetor.spring.logging.LoggerFactory;

public final class TokenResultFactory {
    public static final Logger2 logger = LoggerFactory.getLogger(TokenResultFactory.class);

    public static IdTokenResult fromToken(String str) {
        Map map;
        try {
            map = ClaimsParser.parseClaims(str);
        } catch (zzwk e) {
            logger.error("Error parsing token claims", e);
            // If claim parsing fails, the error is logged and an empty map is used, so a result
            // with the raw token is still returned.
            map = new HashMap();
        }
        return new IdTokenResult(str, map);
    }
}
