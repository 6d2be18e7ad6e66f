/*
 * Stand-in for the ExoPlayer copy bundled in the AppLovin SDK (com.applovin.exoplayer2, served
 * only inside the SDK's AAR): the data that one load brought.
 */
package com.applovin.exoplayer2.h;

public class m {
}
