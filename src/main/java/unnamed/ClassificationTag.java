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
    public ClassificationTag(String str, boolean z) {
        this.kind = 2;
        this.detail = str;
        this.isApplink = z;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 2: {
                String str = this.isApplink ? "Applink" : "Unclassified";
                String str2 = this.detail;
                if (str2 != null) {
                    return str + '(' + str2 + ')';
                }
                return str;
            }
            default:
                return super.toString();
        }
    }

    public ClassificationTag(byte b, String str, boolean z) {
        this.kind = b;
        this.isApplink = z;
        this.detail = str;
    }
}
