/*
 * Singleton implementation of l that supplies h_2 arrays: the Uri-and-map method delegates to
 * ExtractorDefaultsB.createExtractorsFor with this factory, and createExtractors returns what
 * a.o00() builds.
 */
package io.selmetor.spring.extractor4;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.j.a;
import com.applovin.exoplayer2.e.l;

import io.selmetor.spring.extractor.ExtractorDefaultsB;

import java.util.Map;

public final class ExtractorFactory implements l {
    public final static ExtractorFactory INSTANCE = new ExtractorFactory();

    @Override
    public h_2[] a(Uri uri, Map map) {
        return ExtractorDefaultsB.createExtractorsFor(this, uri, map);
    }

    @Override
    public final h_2[] createExtractors() {
        return a.o00();
    }
}
