/*
 * Exposes one shared instance whose createExtractors forwards to c.o00 and returns whatever array
 * that call produces.
 */
package io.selmetor.spring.extractor2;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.i.c;
import com.applovin.exoplayer2.e.l;

public final class TertiaryExtractorFactory implements l {
    public static final TertiaryExtractorFactory INSTANCE = new TertiaryExtractorFactory();

    @Override // com.applovin.exoplayer2.e.l
    public final h_2[] createExtractors() {
        return c.o00();
    }
}
