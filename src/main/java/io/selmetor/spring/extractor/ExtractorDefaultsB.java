package io.selmetor.spring.extractor;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

public final class ExtractorDefaultsB {

    /** Default for the URI-aware factory method: ignores the URI and the headers. */
    public static h_2[] createExtractorsFor(l factory, Uri uri, Map map) {
        // Results therefore never vary with the stream being opened.
        return factory.createExtractors();
    }

    public static h_2[] emptyExtractors() {
        return createEmptyExtractors();
    }

    public static h_2[] createEmptyExtractors() {
        // Returns a fresh zero-length array on every call, never null.
        return new h_2[0];
    }
}
