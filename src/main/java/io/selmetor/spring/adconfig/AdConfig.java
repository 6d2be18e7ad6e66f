package io.selmetor.spring.adconfig;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Represents Ad Type configuration and list of all variations.
 */
@AnyThread
public interface AdConfig {

    /**
     * Returns variation valid for given current date.
     *
     * @param currentYmd current date in format YYYYMMDD
     *
     * @return current variation, null if none
     */
    @Nullable
    AdVariation getVariation(int currentYmd);

    /**
     * Returns Ad Type ID.
     *
     * @return Ad Type ID.
     */
    @NonNull
    String getTypeId();
}
