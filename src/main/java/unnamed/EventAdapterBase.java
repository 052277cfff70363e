/*
 * Base of the event adapters: keeps the three values it is made with (BaseEventAdapter gives none).
 */
package unnamed;

public abstract class EventAdapterBase {
    public final Object first;
    public final Object second;
    public final Object third;

    protected EventAdapterBase(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
