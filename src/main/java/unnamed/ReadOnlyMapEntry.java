/*
 * An immutable Map.Entry holding a key and a value. With variant 0 it follows the Map.Entry
 * contract for equality, hashing and "key=value" text. Any other variant falls back to Object's
 * identity-based equals, hashCode and toString, and setValue always throws.
 */
package unnamed;

import java.util.Map;

public class ReadOnlyMapEntry implements Map.Entry, MapEntryMarker {

    public final byte variant;
    public final Object key;
    public final Object value;

    public ReadOnlyMapEntry(Object obj, Object obj2, byte b) {
        this.variant = b;
        this.key = obj;
        this.value = obj2;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        switch (this.variant) {
            case 0:
                Map.Entry entry = obj instanceof Map.Entry ? (Map.Entry) obj : null;
                // Equal only to another Map.Entry whose key and value both match null-safely;
                // non-entries and null give false.
                return entry != null && Checks.equalsNullable(entry.getKey(), this.key) && Checks.equalsNullable(entry.getValue(), getValue());
            default:
                return super.equals(obj);
        }
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        switch (variant) {
            case 0:
                return this.key;
            default:
                return this.key;
        }
    }

    @Override // java.util.Map.Entry
    public Object getValue() {
        switch (variant) {
            case 0:
                return this.value;
            default:
                return this.value;
        }
    }

    @Override // java.lang.Object
    public int hashCode() {
        switch (variant) {
            case 0:
                Object obj = this.key;
                int hashCode = obj != null ? obj.hashCode() : 0;
                Object value = getValue();
                // Uses the java.util.Map.Entry formula: the key's hash XOR the value's hash, with
                // null counting as 0. For example, key hash 6 with a null value gives 6, so equal
                // entries hash alike across map types.
                return (value != null ? value.hashCode() : 0) ^ hashCode;
            default:
                return super.hashCode();
        }
    }

    @Override // java.util.Map.Entry
    public Object setValue(Object obj) {
        switch (variant) {
            case 0:
            default:
                // Both branches throw, so every variant is read-only.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    @Override // java.lang.Object
    public String toString() {
        switch (variant) {
            case 0:
                return this.key + "=" + getValue();
            default:
                return super.toString();
        }
    }
}
