/*
 * Stand-in for the ExoPlayer copy bundled in the AppLovin SDK (com.applovin.exoplayer2, served
 * only inside the SDK's AAR): a listener of a media source's load events.
 */
package com.applovin.exoplayer2.h;

public interface q {
}
