/*
 * Stand-in for the ExoPlayer copy bundled in the AppLovin SDK (com.applovin.exoplayer2, served
 * only inside the SDK's AAR): a factory of the extractors tried on a stream; by default
 * the response headers of the stream do not change the choice.
 */
package com.applovin.exoplayer2.e;

import android.net.Uri;

import java.util.Map;

public interface l {
    h_2[] createExtractors();

    default h_2[] a(Uri uri, Map map) {
        return createExtractors();
    }
}
