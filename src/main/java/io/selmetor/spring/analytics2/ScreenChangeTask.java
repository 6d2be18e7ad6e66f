/*
 * Captures one screen transition (old screen, new screen, time and whether it was manual) so it
 * can run later as a Runnable.
 */
package io.selmetor.spring.analytics2;

public final class ScreenChangeTask
        implements Runnable {
    public final ConsentManager owner;
    public final ConditionalProperty oldScreen;
    public final ConditionalProperty newScreen;
    public final long timestamp;
    public final boolean isManual;

    public ScreenChangeTask(ConsentManager owner, ConditionalProperty oldScreen, ConditionalProperty newScreen, long timestamp, boolean isManual) {
        this.owner = owner;
        this.oldScreen = oldScreen;
        this.newScreen = newScreen;
        this.timestamp = timestamp;
        this.isManual = isManual;
    }

    @Override
    public final void run() {
        // Calls the static handler with the captured values and null as the final argument; the
        // task keeps no result.
        ConsentManager.handleScreenChange(this.owner, this.oldScreen, this.newScreen, this.timestamp, this.isManual, null);
    }
}
