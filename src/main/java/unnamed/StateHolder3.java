/*
 * Holds an ah7 owner and an AtomicReference current that starts null.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class StateHolder3 {
    public final ah7 owner;

    public final AtomicReference current;

    public StateHolder3(ah7 owner) {
        this.owner = owner;
        this.current = new AtomicReference(null);
    }
}
