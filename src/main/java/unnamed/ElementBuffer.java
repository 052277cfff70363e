/*
 * Mutable holder for a count and an item list, always reporting type 0.
 */
package unnamed;

import java.util.ArrayList;

public final class ElementBuffer implements Typed {
    public int count;
    public final ArrayList items = new ArrayList(4);

    @Override
    public final int getType() {
        return 0;
    }
}
