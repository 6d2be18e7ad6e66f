/*
 * Fixed answers for any source, null included: a single window and no media item.
 */
package io.selmetor.spring.media;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.ba;
import com.applovin.exoplayer2.h.p;

public final class RefreshScheduler {
    public static boolean isSingleWindow(p source) {
        return true;
    }

    @Nullable
    public static ba getMediaItem(p source) {
        return null;
    }
}
