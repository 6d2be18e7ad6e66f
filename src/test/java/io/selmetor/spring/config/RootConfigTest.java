/*
 * Parses an app configuration with RootConfig.fromJson and checks both the values read and the
 * defaults used when sections are missing. The first test also writes the parsed config back with
 * toConfigMap, parses that map again and compares the two string forms. Any field that is read but
 * not written back, or written in another form, therefore shows up as a mismatch.
 */
package io.selmetor.spring.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import io.selmetor.spring.json2.JsonObjectWrapper;
import io.selmetor.spring.queue.DeeplinkType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RootConfigTest {

    @Test
    public void appConfigIsParsedAndWrittenBackUnchanged() {
        final AppConfig config = RootConfig.fromJson(JsonObjectWrapper.parse(
                "{\"push_notifications\":{\"enabled\":false},"
                        + "\"config\":{\"init_token\":\"tok\",\"staleness\":60},"
                        + "\"privacy\":{\"profiles\":[{\"name\":\"p\",\"payloads\":[\"install\",\"nope\",\"smartlink\"]}],"
                        + "\"intelligent_consent\":{\"gdpr_applies\":true}}}"));
        // The push_notifications flag set to false turns off the conversion setting.
        assertFalse(config.getConversionConfig().isEnabled());
        assertTrue(config.getAttributionConfig().isEnabled());
        assertEquals("tok", config.getResendConfig().getResendId());
        // staleness is given in seconds and read as milliseconds: 60 becomes 60000.
        assertEquals(60000L, config.getResendConfig().getIntervalMillis());
        assertTrue(config.getConsentConfig().getGdprConfig().isEnabled());
        // Payload names no request type has are skipped.
        assertEquals(Arrays.asList(DeeplinkType.Install, DeeplinkType.Smartlink),
                config.getConsentConfig().getRules().get(0).getPayloads());

        final AppConfig again = RootConfig.fromJson(config.toConfigMap());
        // Compares string forms, so the map written by toConfigMap must keep the same keys and
        // values after a second parse.
        assertEquals(config.toConfigMap().toString(), again.toConfigMap().toString());
    }

    @Test
    public void missingSectionsTakeTheirDefaults() {
        // An empty object leaves every section to its default.
        final AppConfig config = RootConfig.fromJson(JsonObjectWrapper.empty());
        assertTrue(config.getConversionConfig().isEnabled());
        assertTrue(config.getProfileConfig().isEnabled());
        // A missing resend id reads as an empty string rather than null, and GDPR is not allowed
        // by default.
        assertEquals("", config.getResendConfig().getResendId());
        assertFalse(config.getConsentConfig().getGdprConfig().isAllowed());
    }
}
