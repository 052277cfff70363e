/*
 * Immutable holder that pairs a key with a required controller and an optional tab.
 */
package unnamed;

public final class ContentRequest {
    public final String key;
    public final CarouselLifecycle controller;
    public final AudioRoutingMonitor tab;

    public ContentRequest(String key, CarouselLifecycle controller, AudioRoutingMonitor tab) {
        // Throws NullPointerException when controller is null; key and tab are stored without any
        // check.
        controller.getClass();
        this.key = key;
        this.controller = controller;
        this.tab = tab;
    }
}
