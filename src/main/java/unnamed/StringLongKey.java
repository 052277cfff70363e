/*
 * Key that pairs a name with a boxed timestamp; equality and hashing use both fields.
 */
package unnamed;

public final class StringLongKey {
    public final String name;
    public final Long timestamp;

    public StringLongKey(String str, long j) {
        this.name = str;
        // The value is boxed from a primitive, so keys made by this constructor always have a
        // non-null timestamp, and the null branches in equals and hashCode never run for them.
        this.timestamp = Long.valueOf(j);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StringLongKey)) {
            return false;
        }
        StringLongKey stringLongKey = (StringLongKey) obj;
        // name is used without a null check, so a key whose name is null throws
        // NullPointerException in equals and in hashCode.
        if (!this.name.equals(stringLongKey.name)) {
            return false;
        }
        Long timestamp = this.timestamp;
        Long otherTimestamp = stringLongKey.timestamp;
        if (timestamp != null) {
            return timestamp.equals(otherTimestamp);
        }
        if (otherTimestamp == null) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * name.hashCode() + timestamp.hashCode(); for name "a" (97) and timestamp
        // 5 that is 3007 + 5 = 3012.
        int hashCode = this.name.hashCode() * 31;
        Long l = this.timestamp;
        if (l != null) {
            return l.hashCode() + hashCode;
        }
        return hashCode + 0;
    }
}
