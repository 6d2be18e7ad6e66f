package io.selmetor.spring.auth5;

import android.os.Handler;
import android.os.HandlerThread;

import io.selmetor.spring.registry.AppRegistry;
import io.selmetor.spring.time.Clock;

/**
 * Runs a TokenRefreshTask shortly before the token expires. A call made while backoffMillis is
 * set (after a failed refresh) waits that backoff instead, and each such call doubles it.
 */
public final class RefreshScheduler {
    static final long REFRESH_MARGIN_MILLIS = 5 * 60 * 1000L;
    static final long FIRST_BACKOFF_MILLIS = 30 * 1000L;
    static final long MAX_BACKOFF_MILLIS = 16 * 60 * 1000L;

    public volatile long expirationTimeMillis;
    public volatile long backoffMillis = -1L;
    public final Handler handler;
    public final Runnable refreshTask;

    public RefreshScheduler(AppRegistry app) {
        HandlerThread thread = new HandlerThread("TokenRefresher");
        thread.start();
        this.handler = new Handler(thread.getLooper());
        this.refreshTask = new TokenRefreshTask(this, app.getName());
    }

    public final void scheduleRefresh() {
        cancel();
        long delay;
        if (backoffMillis == -1L) {
            delay = Math.max(expirationTimeMillis - Clock.getInstance().currentTimeMillis() - REFRESH_MARGIN_MILLIS, 0L);
            backoffMillis = FIRST_BACKOFF_MILLIS;
        } else {
            delay = backoffMillis;
            backoffMillis = Math.min(backoffMillis * 2, MAX_BACKOFF_MILLIS);
        }
        handler.postDelayed(refreshTask, delay);
    }

    public final void cancel() {
        handler.removeCallbacks(refreshTask);
    }
}
