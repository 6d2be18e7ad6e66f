/*
 * Stand-in for the ExoPlayer copy bundled in the AppLovin SDK (com.applovin.exoplayer2, served
 * only inside the SDK's AAR): a media item.
 */
package com.applovin.exoplayer2;

public class ba {
}
