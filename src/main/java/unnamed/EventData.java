/*
 * The key/value data of a usage event, serialized as a JSON object.
 */
package unnamed;

import java.util.HashMap;

public class EventData extends HashMap<String, Object> {
    public EventData(int initialCapacity) {
        super(initialCapacity);
    }
}
