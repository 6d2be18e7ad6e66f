package io.selmetor.spring.analytics2;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tracks the screen the user is on. Each resumed activity is a screen named after its class; a
 * screen_view event sets the screen by hand. A screen change is logged as a "_vs" event with the
 * new screen (_sn, _sc, _si) and the previous one (_pn, _pc, _pi), and the service is told the
 * current screen.
 */
public final class ConsentManager extends InitializableComponent {
    public volatile ConditionalProperty currentProperty;
    public volatile ConditionalProperty pending;
    public final Map<Activity, ConditionalProperty> screens = new ConcurrentHashMap<>();
    public final SecureRandom random = new SecureRandom();

    public ConsentManager(AnalyticsCore core) {
        super(core);
    }

    @Override
    public final boolean onInitializeImpl() {
        return false;
    }

    public final long nextScreenId() {
        return this.random.nextLong();
    }

    /** The current screen; while none is current, the last one paused when includePaused is set. */
    public final ConditionalProperty getCurrentSession(boolean includePaused) {
        ConditionalProperty current = this.currentProperty;
        return current == null && includePaused ? this.pending : current;
    }

    public final ConditionalProperty getActiveActivity(boolean includePaused) {
        return getCurrentSession(includePaused);
    }

    public final ConditionalProperty getCurrentScreen() {
        return this.currentProperty;
    }

    /** A screen set by hand from a screen_view event's screen_name and screen_class. */
    public final void logScreenView(Bundle params, long timestamp) {
        String name = params.getString("screen_name");
        String screenClass = params.getString("screen_class");
        ConditionalProperty previous = this.currentProperty;
        if (previous != null && TextUtils.equals(previous.name, name) && TextUtils.equals(previous.origin, screenClass)) {
            this.core.getLogger().getWarnLogger().log("Manual screen view is the same as the current screen");
            return;
        }
        ConditionalProperty screen = new ConditionalProperty(name, screenClass, nextScreenId(), true, timestamp);
        this.currentProperty = screen;
        this.core.getScheduler().postOnWorker(new EventDeliveryTask(this, params, previous, screen, timestamp));
    }

    public final void onActivityResumed(Activity activity) {
        ConditionalProperty screen = this.screens.get(activity);
        if (screen == null) {
            screen = new ConditionalProperty(null, activity.getClass().getCanonicalName(), nextScreenId());
            this.screens.put(activity, screen);
        }
        ConditionalProperty previous = this.currentProperty;
        this.currentProperty = screen;
        this.core.getScheduler().postOnWorker(new ScreenChangeTask(this, previous == null ? this.pending : previous, screen,
                this.core.getClock().currentTimeMillis(), false));
    }

    public final void onActivityPaused(Activity activity) {
        ConditionalProperty screen = this.currentProperty;
        this.pending = screen;
        this.currentProperty = null;
        this.core.getScheduler().postOnWorker(new ConsentTask(this, screen, this.core.getClock().elapsedRealtime()));
    }

    public final void onActivityDestroyed(Activity activity) {
        this.screens.remove(activity);
    }

    /** Ends a screen's engagement time; the screen is no longer active. */
    public static void processProperty(ConsentManager manager, ConditionalProperty screen, boolean endSession, long elapsed) {
        manager.checkThread();
        if (screen != null) {
            manager.core.getEventManager().delayedTaskHelper.schedule(elapsed, endSession);
            screen.active = false;
        }
    }

    public static void handleScreenChange(ConsentManager manager, ConditionalProperty previous, ConditionalProperty screen,
                                          long timestamp, boolean isManual, Bundle params) {
        deliverEvent(manager, params == null ? new Bundle() : params, previous, screen, timestamp);
    }

    /** Logs the "_vs" event for the change and tells the service the new screen. */
    public static void deliverEvent(ConsentManager manager, Bundle params, ConditionalProperty previous,
                                    ConditionalProperty screen, long timestamp) {
        manager.checkThread();
        if (screen == null || (previous != null && previous.creationTimestamp == screen.creationTimestamp)) {
            return;
        }
        if (previous != null) {
            processProperty(manager, previous, false, manager.core.getClock().elapsedRealtime());
        }
        Bundle event = new Bundle(params);
        event.remove("screen_name");
        event.remove("screen_class");
        EventNameValidator.applySession(screen, event, true);
        if (previous != null) {
            if (previous.name != null) {
                event.putString("_pn", previous.name);
            }
            if (previous.origin != null) {
                event.putString("_pc", previous.origin);
            }
            event.putLong("_pi", previous.creationTimestamp);
        }
        if (manager.core.getSettingsHelper().isAutomaticScreenReportingEnabled() || screen.triggerEnabled) {
            manager.core.getActivityTracker().logInternalEvent("auto", "_vs", timestamp, event);
        }
        manager.core.getUserProperties().registerEventListener(screen);
    }

    public static void setPending(ConsentManager manager, ConditionalProperty screen) {
        manager.pending = screen;
    }
}
