package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

/** Shared consumers of bus events. */
public final class EventConsumers {
    public static final FlipLogger log = FlipLogger.forName("firstlaunch");

    /** Logs the bus events the first-launch cover receives. */
    public static final Consumer<Object> coverEventHandler = event -> log.debug("cover event %s", event);

    private EventConsumers() {
    }
}
