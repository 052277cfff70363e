/*
 * An immutable pair of transformed text and its matching offset mapping, compared by value.
 */
package unnamed;

public final class TransformedTextData {
    public final AnnotatedString text;
    public final OffsetMapping offsetMapping;

    public TransformedTextData(AnnotatedString annotatedString, OffsetMapping offsetMapping) {
        this.text = annotatedString;
        this.offsetMapping = offsetMapping;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;

        if (object instanceof TransformedTextData) {
            TransformedTextData other = (TransformedTextData) object;
            // Text is compared with a null-tolerant helper, but offsetMapping is dereferenced, so
            // it must not be null here.
            return GsonHelper.equalsNullable(this.text, other.text)
                    && this.offsetMapping.equals(other.offsetMapping);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the same two fields as equals, so equal objects always hash alike.
        return this.offsetMapping.hashCode() + this.text.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "TransformedText(text=" + this.text + ", offsetMapping=" + this.offsetMapping + ")";
    }
}
