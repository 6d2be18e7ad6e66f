/*
 * Stand-in for the ExoPlayer copy bundled in the AppLovin SDK (com.applovin.exoplayer2, served
 * only inside the SDK's AAR): a source of bytes that an extractor reads.
 */
package com.applovin.exoplayer2.k;

public interface g {
}
