package io.selmetor.spring.adconfig;

import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * Represents one variation within Ad Config json
 */
@AnyThread
public interface AdVariation {

    /**
     * Returns list of URLs.
     *
     * @return list of URLs.
     */
    @NonNull
    Uri[] getUrls();

    /**
     * Return start date ( in format YYYYMMDD ) for this variation.
     *
     * @return start date ( in format YYYYMMDD  ) for this variation.
     */
    int getStartYmd();
}
