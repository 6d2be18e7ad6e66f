/*
 * Stand-in for the ExoPlayer copy bundled in the AppLovin SDK (com.applovin.exoplayer2, served
 * only inside the SDK's AAR): an extractor of one container format.
 */
package com.applovin.exoplayer2.e;

public interface h_2 {
}
