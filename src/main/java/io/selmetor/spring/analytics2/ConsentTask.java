/*
 * Runnable that passes a saved property and timestamp to ConsentManager.processProperty with the
 * flag false. It then empties the manager's current property and registers a null event listener
 * on the core's user properties.
 */
package io.selmetor.spring.analytics2;

public final class ConsentTask implements Runnable {
    public final ConditionalProperty event;
    public final ConsentManager owner;
    public final long timestamp;

    public ConsentTask(ConsentManager consentManager, ConditionalProperty property, long timestamp) {
        this.owner = consentManager;
        this.event = property;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        // currentProperty is cleared only after processProperty returns, so it is untouched while
        // processing runs.
        ConsentManager.processProperty(this.owner, this.event, false, this.timestamp);
        ConsentManager consentManager = this.owner;
        consentManager.currentProperty = null;
        consentManager.core.getUserProperties().registerEventListener(null);
    }
}
