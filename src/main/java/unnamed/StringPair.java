/*
 * Value pair of two non-null strings, with equality, hashing and display built from both parts.
 */
package unnamed;

public final class StringPair extends ListUtils {
    public final String first;
    public final String second;

    @Override
    public final String toDisplayString() {
        // ("a", "b") renders as "a:b".
        return this.first + ':' + this.second;
    }

    /**
     * The getClass calls throw NullPointerException for a null argument.
     */
    public StringPair(String first, String second)  {
        super((byte)15);
        first.getClass();
        second.getClass();
        this.first = first;
        this.second = second;
    }

    @Override
    public int hashCode() {
        // Equals 31 * first.hashCode() + second.hashCode(), which is consistent with equals
        // comparing both fields.
        int result = this.first.hashCode();

        result = result * 31 + this.second.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof StringPair)) return false;

        StringPair otherPair = (StringPair) other;

        if (!GsonHelper.equalsNullable(this.first, otherPair.first)) return false;

        return GsonHelper.equalsNullable(this.second, otherPair.second);
    }
}
