/*
 * Small label whose text depends on kind. Kind 2 prints Applink or Unclassified, followed by the
 * detail in parentheses when it is non-null, for example Applink(x). Other kinds fall back to
 * Object's default toString.
 */
package unnamed;

public final class ClassificationTag {
    public final byte kind;
    public final boolean isApplink;
    public final String detail;

    /**
     * The two-argument constructor always creates kind 2.
     */
    public ClassificationTag(String detail, boolean isApplink) {
        this.kind = 2;
        this.detail = detail;
        this.isApplink = isApplink;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 2: {
                String label = this.isApplink ? "Applink" : "Unclassified";
                String detail = this.detail;
                if (detail != null) {
                    return label + '(' + detail + ')';
                }
                return label;
            }
            default:
                return super.toString();
        }
    }

    public ClassificationTag(byte kind, String detail, boolean isApplink) {
        this.kind = kind;
        this.isApplink = isApplink;
        this.detail = detail;
    }
}
