package io.selmetor.spring.deeplink;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;

/**
 * Read-only view of a stored deeplink result, such as the persisted instant app deeplink.
 */
@AnyThread
public interface DeeplinkResultSource
{
    /**
     * @return The deeplink result in a JSON wrapper.
     */
    @NonNull
    JsonObjectOps getResult();
}
