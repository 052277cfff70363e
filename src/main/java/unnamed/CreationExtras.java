/*
 * Keeps extras in an insertion-ordered map and bases equality, hashing and text on that map alone.
 * Instances of two different subclasses with equal maps therefore compare equal.
 */
package unnamed;

import java.util.LinkedHashMap;

public abstract class CreationExtras
{
    public final LinkedHashMap extras;

    public CreationExtras() {
        this.extras = new LinkedHashMap();
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof CreationExtras && this.extras.equals(((CreationExtras)o).extras)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.extras.hashCode();
    }

    @Override
    public final String toString() {
        return "CreationExtras(extras=" + this.extras + ')';
    }
}
