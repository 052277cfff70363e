/*
 * Wraps an int as a value type that compares, hashes and prints by that int alone. An instance
 * equals only another instance of this class with the same value.
 */
package unnamed;

public final class IndirectPointerPrimaryAxis {
    public final int value;

    public IndirectPointerPrimaryAxis(int i) {
        this.value = i;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof IndirectPointerPrimaryAxis) && this.value == ((IndirectPointerPrimaryAxis) obj).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return StringUtils2.format(this.value, "IndirectPointerEventPrimaryDirectionalMotionAxis(value=", ")");
    }
}
