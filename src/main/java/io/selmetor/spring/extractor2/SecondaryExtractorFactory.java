/*
 * Exposes one shared instance whose createExtractors forwards to w.o00 and returns whatever array
 * that call produces.
 */
package io.selmetor.spring.extractor2;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.i.w;
import com.applovin.exoplayer2.e.l;

public final class SecondaryExtractorFactory implements l {
    public static final SecondaryExtractorFactory INSTANCE = new SecondaryExtractorFactory();

    @Override // com.applovin.exoplayer2.e.l
    public final h_2[] createExtractors() {
        return w.o00();
    }
}
