/*
 * Exposes one shared instance whose createExtractors forwards to e.o00 and returns whatever array
 * that call produces.
 */
package io.selmetor.spring.extractor2;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.i.e;
import com.applovin.exoplayer2.e.l;

public final class QuaternaryExtractorFactory implements l {
    public static final QuaternaryExtractorFactory INSTANCE = new QuaternaryExtractorFactory();

    @Override // com.applovin.exoplayer2.e.l
    public final h_2[] createExtractors() {
        return e.o00();
    }
}
