/*
 * Stand-in for the ExoPlayer copy bundled in the AppLovin SDK (com.applovin.exoplayer2, served
 * only inside the SDK's AAR): a byte array read from front to back.
 */
package com.applovin.exoplayer2.l;

public class y {
}
