/*
 * Consumer that logs one usage event for the given section, event type, method data and label each
 * time it receives a value; the value itself is only checked for null.
 */
package unnamed;

import flipboard.toolbox.usage.UsageEvent;

public final class SortOrderCallback implements ThrowingConsumer {
    public final Section section;
    public final String label;
    public final UsageEvent.MethodEventData methodData;

    public final UsageEvent.EventDataType eventType;

    public SortOrderCallback(Section section, UsageEvent.EventDataType eventType, UsageEvent.MethodEventData methodData, String label) {
        this.section = section;
        this.eventType = eventType;
        this.methodData = methodData;
        this.label = label;
    }

    @Override
    public final void accept(Object obj) {
        // Throws NullPointerException on a null value, so nothing is logged in that case.
        obj.getClass();
        // Passes a fixed 1 as the last argument on every call.
        MagazineSectionActions.submitMagazineEditEvent(this.section, this.eventType, this.methodData, this.label, 1);
    }
}
