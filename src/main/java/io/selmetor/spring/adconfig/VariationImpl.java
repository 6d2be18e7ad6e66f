/*
 * One dated variation read from JSON: it keeps the "start_ymd" text as given and the "urls" array
 * converted to Uri values.
 */
package io.selmetor.spring.adconfig;

import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.util.ValueConverters;
import io.selmetor.spring.json2.JsonObjectOps;

@AnyThread
public final class VariationImpl implements AdVariation {

    @NonNull
    public static AdVariation fromJson(@NonNull JsonObjectOps json) {
        String startYmd = json.getString("start_ymd", "");
        Uri[] urls = ValueConverters.toUriArray(json.optJsonArray("urls", true));
        return new VariationImpl(startYmd, urls);
    }

    @NonNull
    public final String startYmd;

    @NonNull
    public final Uri[] urls;

    public VariationImpl(@NonNull String startYmd, @NonNull Uri[] urls) {
        this.startYmd = startYmd;
        this.urls = urls;
    }

    @NonNull
    @Override
    public Uri[] getUrls() {
        return urls;
    }

    @Override
    public int getStartYmd() {
        // The start text is converted on every call instead of once at parse time, with 0 passed
        // to ValueConverters as the default.
        return ValueConverters.asIntegerOrDefault(startYmd, 0);
    }
}
