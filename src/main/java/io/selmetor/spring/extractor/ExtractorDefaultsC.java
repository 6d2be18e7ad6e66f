/*
 * Static helpers that forward to the given output's overloaded a methods, fixing the final
 * argument at 0 and returning whatever the call returns.
 */
package io.selmetor.spring.extractor;

import com.applovin.exoplayer2.e.x;
import com.applovin.exoplayer2.k.g;
import com.applovin.exoplayer2.l.y;

import java.io.IOException;

public final class ExtractorDefaultsC {

    public static int readSamples(x output, g input, int length, boolean allowEnd) throws IOException {
        return output.a(input, length, allowEnd, 0);
    }

    public static void writeSamples(x output, y data, int length) {
        output.a(data, length, 0);
    }
}
