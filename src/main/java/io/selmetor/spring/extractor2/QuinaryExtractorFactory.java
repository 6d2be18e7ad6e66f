/*
 * Exposes one shared instance whose createExtractors forwards to ac.o00 and returns whatever array
 * that call produces.
 */
package io.selmetor.spring.extractor2;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.i.ac;
import com.applovin.exoplayer2.e.l;

public final class QuinaryExtractorFactory implements l {
    public static final QuinaryExtractorFactory INSTANCE = new QuinaryExtractorFactory();

    @Override // com.applovin.exoplayer2.e.l
    public final h_2[] createExtractors() {
        return ac.o00();
    }
}
