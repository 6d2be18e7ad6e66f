/*
 * Singleton factory that yields no extractors: the URI-aware method goes through
 * ExtractorDefaultsB back to createExtractors, which returns a new zero-length array.
 */
package io.selmetor.spring.extractor;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

public final class EmptyExtractorsFactory implements l {

    public static final EmptyExtractorsFactory INSTANCE = new EmptyExtractorsFactory();

    @Override
    public h_2[] a(Uri uri, Map map) {
        return ExtractorDefaultsB.createExtractorsFor(this, uri, map);
    }

    @Override
    public final h_2[] createExtractors() {
        return ExtractorDefaultsB.emptyExtractors();
    }
}
