/*
 * Immutable event holding a payload, a required priority and optional product data, with
 * value-based equality, hashing and text.
 */
package unnamed;

public final class TransportEvent {
    public final Object payload;
    public final EventPriority priority;
    public final EventProductData productData;

    public TransportEvent(Object obj, EventPriority eventPriority, EventProductData productData) {
        this.payload = obj;
        // Priority is mandatory; a null value fails at construction, so equals and hashCode can
        // call it directly, and they call payload methods directly as well, so they expect a
        // non-null payload.
        if (eventPriority == null) {
            NullChecks.nullPointer("Null priority");
            // throw null raises a NullPointerException even if nullPointer returns normally.
            throw null;
        }
        this.priority = eventPriority;
        this.productData = productData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof TransportEvent) {
                TransportEvent transportEvent = (TransportEvent) obj;
                Object obj2 = transportEvent.payload;
                Object obj3 = this.payload;
                if (obj3.equals(obj2) && this.priority.equals(transportEvent.priority)) {
                    EventProductData productData = transportEvent.productData;
                    EventProductData productData2 = this.productData;
                    // Product data may be null; two events match here only if both are null or
                    // this event's product data equals the other's.
                    if (productData2 == null) {
                        if (productData == null) {
                            return true;
                        }
                    } else if (productData2.equals(productData)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field is XORed in and the result multiplied by 1000003; null product data
        // contributes 0.
        int i = ((1000003 * 1000003 ^ this.payload.hashCode()) * 1000003 ^ this.priority.hashCode()) * 1000003;
        EventProductData productData = this.productData;
        return ((productData == null ? 0 : productData.hashCode()) ^ i) * 1000003;
    }

    @Override
    public final String toString() {
        // code and eventContext are written as a literal null because the class holds no such
        // fields.
        return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + ", productData=" + this.productData + ", eventContext=null}";
    }
}
