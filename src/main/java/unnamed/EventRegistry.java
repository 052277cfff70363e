/*
 * The one registry of the events that JsonEventBuilders make.
 */
package unnamed;

public final class EventRegistry {
    private static final EventRegistry INSTANCE = new EventRegistry();

    public static EventRegistry getInstance() {
        return INSTANCE;
    }
}
