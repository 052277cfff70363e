/*
 * Passes usage events that are also meant for Firebase Analytics (UsageManager.submit) on to it, each as an event
 * named after its category and action.
 */
package unnamed;

import flipboard.toolbox.usage.UsageEvent;

public final class FirebaseSink {
    public void sendToFirebase(UsageEvent event) {
        AppSessionManager.instance.getFirebaseAnalytics().logEvent(event.event_category + "_" + event.event_action, null);
    }
}
