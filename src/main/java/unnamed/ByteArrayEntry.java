/*
 * Entry pairing an id with a byte array that compares by content: equal entries need the exact
 * same class, equal ids and arrays with equal bytes, and hashCode mixes the id with
 * Arrays.hashCode so equal entries hash alike.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayEntry extends BaseEntry {
    public final byte[] data;

    public ByteArrayEntry(String id, byte[] data) {
        super(id);
        this.data = data;
    }

    public final boolean equals(Object obj) {
        boolean z;
        if (this == obj) {
            z = true;
        } else {
            z = false;
        }
        if (!z) {
            if (obj != null) {
                if (ByteArrayEntry.class == obj.getClass()) {
                    ByteArrayEntry oneShot = (ByteArrayEntry) obj;
                    // Arrays.equals compares element by element, so two distinct arrays holding
                    // the same bytes count as equal.
                    if (!this.id.equals(oneShot.id) || !Arrays.equals(this.data, oneShot.data)) {
                        return false;
                    }
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hash = HashHelper.mixString(527, 31, this.id);
        return Arrays.hashCode(this.data) + hash;
    }
}
