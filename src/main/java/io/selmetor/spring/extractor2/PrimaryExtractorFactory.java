/*
 * Exposes one shared instance whose createExtractors forwards to a.o00 and returns whatever array
 * that call produces.
 */
package io.selmetor.spring.extractor2;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.i.a;
import com.applovin.exoplayer2.e.l;

public final class PrimaryExtractorFactory implements l {
    public static final PrimaryExtractorFactory INSTANCE = new PrimaryExtractorFactory();

    @Override // com.applovin.exoplayer2.e.l
    public final h_2[] createExtractors() {
        return a.o00();
    }
}
