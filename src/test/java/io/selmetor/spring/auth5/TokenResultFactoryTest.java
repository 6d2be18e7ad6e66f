/*
 * Checks that TokenResultFactory reads claims from a JWT's Base64url payload, and that it falls
 * back to an empty claim set for tokens it cannot parse. The jwt helper builds
 * header.payload.signature with a fixed header and a fixed signature string, so only the payload
 * varies between cases.
 */
package io.selmetor.spring.auth5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import io.selmetor.spring.auth3.IdTokenResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TokenResultFactoryTest {

    private static String jwt(String payloadJson) {
        // URL_SAFE swaps + and / for - and _, NO_PADDING drops trailing '=', and NO_WRAP keeps
        // each segment on one line. Together they match the JWT segment format.
        int flags = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
        return Base64.encodeToString("{\"alg\":\"RS256\"}".getBytes(StandardCharsets.UTF_8), flags) + "."
                + Base64.encodeToString(payloadJson.getBytes(StandardCharsets.UTF_8), flags) + ".sig";
    }

    // The id-token result reads its timestamps and sign-in provider from the token's own claims.
    @Test
    public void readsClaimsFromTheTokenPayload() {
        String token = jwt("{\"auth_time\":1700000000,\"iat\":1700000100,\"exp\":1700003700,"
                + "\"firebase\":{\"sign_in_provider\":\"password\"}}");

        IdTokenResult result = TokenResultFactory.fromToken(token);

        assertEquals(token, result.getToken());
        // The auth_time, iat and exp values come back exactly as given in seconds, with no
        // conversion to milliseconds.
        assertEquals(1700000000L, result.getAuthTimestamp());
        assertEquals(1700000100L, result.getIssuedAtTimestamp());
        assertEquals(1700003700L, result.getExpirationTimestamp());
        assertEquals("password", result.getSignInProvider());
    }

    // A token that cannot be read gives an empty claim set instead of failing.
    @Test
    public void unreadableTokensGiveNoClaims() {
        // Three failure shapes: no dot separators, a payload that decodes but is not JSON, and a
        // middle segment that is not valid Base64.
        for (String token : new String[]{"no-dots", jwt("not json"), "a.%%%.c"}) {
            IdTokenResult result = TokenResultFactory.fromToken(token);
            // Passing the token as the message names which of the three cases failed.
            assertTrue(token, result.getClaims().isEmpty());
            assertEquals(0L, result.getAuthTimestamp());
            assertNull(result.getSignInProvider());
        }
    }
}
