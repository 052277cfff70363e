/*
 * The known StateKeys, in the order they were made.
 */
package unnamed;

import java.util.ArrayList;

public final class StateKeys {
    static final ArrayList<StateKey> KEYS = new ArrayList<>();

    private StateKeys() {
    }

    public static Iterable<StateKey> getAll() {
        return KEYS;
    }
}
