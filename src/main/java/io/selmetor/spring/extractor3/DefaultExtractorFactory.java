/*
 * Exposes one shared INSTANCE whose createExtractors returns the array produced by a static call
 * on another class.
 */
package io.selmetor.spring.extractor3;

import com.applovin.exoplayer2.e.c.b;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

/**
 * Factory for creating default extractors.
 */
public final class DefaultExtractorFactory implements l {

    public static final DefaultExtractorFactory INSTANCE = new DefaultExtractorFactory();

    @Override
    public final h_2[] createExtractors() {
        return b.o00();
    }
}
