/*
 * Stand-in for the ExoPlayer copy bundled in the AppLovin SDK (com.applovin.exoplayer2, served
 * only inside the SDK's AAR): a media source, with a the id of one of its periods.
 */
package com.applovin.exoplayer2.h;

public interface p {
    final class a {
    }
}
