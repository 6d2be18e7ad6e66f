package io.selmetor.spring.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;

/** Postback resend configuration. */
@AnyThread
public interface ResendConfig2 {
    /** Postback resend ID. */
    @NonNull
    String getResendId();
    /** Configures the delay between postback resend requests in milliseconds. */
    long getIntervalMillis();

    /**
     * Converts the resend ID and the interval to a JSON object map.
     */
    @NonNull
    JsonObjectOps toConfigMap();
}
