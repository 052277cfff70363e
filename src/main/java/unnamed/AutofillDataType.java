/*
 * Value type wrapping one autofill type code, compared and hashed by that code alone.
 */
package unnamed;

public final class AutofillDataType {
    public final byte androidAutofillType;

    public AutofillDataType(int i) {
        // Only the low 8 bits of i are kept, so new AutofillDataType(257) equals new
        // AutofillDataType(1).
        this.androidAutofillType = (byte) i;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof AutofillDataType) && this.androidAutofillType == ((AutofillDataType) obj).androidAutofillType;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.androidAutofillType);
    }

    @Override
    public final String toString() {
        return StringUtils2.format(this.androidAutofillType, "AndroidContentDataType(androidAutofillType=", ")");
    }
}
