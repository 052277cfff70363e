/*
 * A named StateKey; each one made is known to StateKeys.
 */
package unnamed;

public final class StateKeyImpl implements StateKey {
    public final String name;

    public StateKeyImpl(String name) {
        this.name = name;
        StateKeys.KEYS.add(this);
    }
}
