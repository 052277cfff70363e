/*
 * A store contract: validity check, reset, title, and options, params and headers maps.
 */
package unnamed;

import java.util.LinkedHashMap;

public interface CacheStore {

    boolean isValid();

    LinkedHashMap getOptions();

    void reset();

    LinkedHashMap getParams();

    LinkedHashMap getHeaders();

    String getTitle();
}
