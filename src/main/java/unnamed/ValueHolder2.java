/*
 * Holds values by key; get returns the value registered under a type key, or null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ValueHolder2 {
    public final Map<TypePair, Object> values = new HashMap<>();

    public Object get(TypePair key) {
        return values.get(key);
    }
}
