/*
 * Converts an event's list of key/value pairs into a map and hands it with the event name to the
 * tracker. A blank name sends nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public abstract class ExtraParams {
    public static final ArrayList excludedKeys = new ArrayList<>(Arrays.asList(new String[]{"app_version", "sdk_version", "os_version", "device_model", "push_token"}));

    public static void sendWithParams(final String name, final ArrayList extraParams, final EventTracker ec) {
        if (TableInfoReader.isNullOrEmpty(name)) {
            return;
        }
        // A null or empty list still leads to a tracked event, with an empty map.
        final ArrayList params = TableInfoReader.isNullOrEmptyList(extraParams) ? new ArrayList<>() : extraParams;
        HashMap stringMap = new HashMap<>();
        // When two pairs share a key, the later pair's value overwrites the earlier one.
        for (Pair pair : (ArrayList<Pair>) params) {
            stringMap.put((String) pair.first, pair.second);
        }
        ec.track(stringMap, name);
    }
}
