/*
 * Supplies arrays of media extractors through interface l. The no-argument call delegates to
 * c.o00(), and the URI-and-map call passes this factory, the URI and the map to
 * ExtractorDefaultsB.
 */
package io.selmetor.spring.extractor5;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.h.c;
import com.applovin.exoplayer2.e.l;

import io.selmetor.spring.extractor.ExtractorDefaultsB;

import java.util.Map;

public final class DefaultExtractorsFactory implements l {
    public static final DefaultExtractorsFactory INSTANCE = new DefaultExtractorsFactory();

    @Override // com.applovin.exoplayer2.e.l
    public final h_2[] createExtractors() {
        return c.o00();
    }

    @Override // com.applovin.exoplayer2.e.l
    public h_2[] a(Uri uri, Map map) {
        return ExtractorDefaultsB.createExtractorsFor(this, uri, map);
    }
}
