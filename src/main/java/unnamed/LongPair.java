/*
 * Immutable pair of longs with value equality: first is compared through PackedValues.areEqual,
 * second with ==, and the hash is 31 * hash(first) + hash(second).
 */
package unnamed;

public final class LongPair {
    public final long first;
    public final long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || ((other instanceof LongPair) && PackedValues.areEqual(this.first, ((LongPair) other).first) && this.second == ((LongPair) other).second);
    }

    @Override
    public final int hashCode() {
        int hashCode = Long.hashCode(this.first);
        return Long.hashCode(this.second) + (hashCode * 31);
    }
}
