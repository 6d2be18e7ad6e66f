/*
 * Stand-in for the ExoPlayer copy bundled in the AppLovin SDK (com.applovin.exoplayer2, served
 * only inside the SDK's AAR): a container of extractor-side types, of which f is used.
 */
package com.applovin.exoplayer2.e;

public final class a_2 {
    public interface f {
    }
}
