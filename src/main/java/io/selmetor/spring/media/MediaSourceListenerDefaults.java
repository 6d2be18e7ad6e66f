/*
 * Static no-op versions of the load-event callbacks. Each takes a listener and event data and does
 * nothing with them, so calling one has no effect.
 */
package io.selmetor.spring.media;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.h.j;
import com.applovin.exoplayer2.h.m;
import com.applovin.exoplayer2.h.p;
import com.applovin.exoplayer2.h.q;

import java.io.IOException;

public final class MediaSourceListenerDefaults {
    public static void onLoadStarted(q listener, @Nullable int windowIndex, p.a mediaPeriodId, j loadEventInfo, m mediaLoadData) {}

    /**
     * error and wasCanceled are dropped like every other argument, and nothing is rethrown.
     */
    public static void onLoadError(q listener, @Nullable int windowIndex, p.a mediaPeriodId, j loadEventInfo, m mediaLoadData, IOException error, boolean wasCanceled) {}

    public static void onUpstreamDiscarded(q listener, @Nullable int windowIndex, p.a mediaPeriodId, m mediaLoadData) {}

    public static void onLoadCompleted(q listener, @Nullable int windowIndex, p.a mediaPeriodId, j loadEventInfo, m mediaLoadData) {}

    public static void onLoadCanceled(q listener, @Nullable int windowIndex, p.a mediaPeriodId, j loadEventInfo, m mediaLoadData) {}
}
