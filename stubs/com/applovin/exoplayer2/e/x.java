/*
 * Stand-in for the ExoPlayer copy bundled in the AppLovin SDK (com.applovin.exoplayer2, served
 * only inside the SDK's AAR): the output that an extractor writes sample data to.
 */
package com.applovin.exoplayer2.e;

import com.applovin.exoplayer2.k.g;
import com.applovin.exoplayer2.l.y;

import java.io.IOException;

public interface x {
    int a(g input, int length, boolean allowEndOfInput, int sampleDataPart) throws IOException;

    void a(y data, int length, int sampleDataPart);
}
