/*
 * The private sections (PrivateSections) by remote id; emptied together with them.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PrivateSectionIndex {
    private static final Map<String, Section> INDEX = new ConcurrentHashMap<>();

    public static Map<String, Section> get() {
        return INDEX;
    }
}
