/*
 * Stand-in for the ExoPlayer copy bundled in the AppLovin SDK (com.applovin.exoplayer2, served
 * only inside the SDK's AAR): an extractor of one container format; o00() gives the
 * extractors its factory tries, a new instance of this one.
 */
package com.applovin.exoplayer2.e.a;

import com.applovin.exoplayer2.e.h_2;

public final class a implements h_2 {
    public static h_2[] o00() {
        return new h_2[]{new a()};
    }
}
