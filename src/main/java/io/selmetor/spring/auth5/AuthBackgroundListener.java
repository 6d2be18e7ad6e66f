package io.selmetor.spring.auth5;

import com.google.android.gms.common.api.internal.BackgroundDetector;

public final class AuthBackgroundListener implements BackgroundDetector.BackgroundStateChangeListener {

    public final TokenRefresher owner;

    @Override
    public final void onBackgroundStateChanged(boolean z) {
        // Going to the background pauses and cancels refresh. Returning unpauses, and schedules
        // refresh again only when it is allowed.
        if (z) {
            this.owner.paused = true;
            this.owner.cancel();
            return;
        }
        this.owner.paused = false;
        if (this.owner.shouldRefresh()) {
            this.owner.scheduler.scheduleRefresh();
        }
    }

    public AuthBackgroundListener(TokenRefresher owner) {
        this.owner = owner;
    }
}
