package io.selmetor.spring.extractor;

import com.applovin.exoplayer2.e.a_2;

/**
 * Static helper only; its single method leaves the target untouched.
 */
public final class ExtractorDefaultsA {

    /** Default implementation of the interface method; does nothing. */
    public static void applyDefault(a_2.f target) {
    }
}
