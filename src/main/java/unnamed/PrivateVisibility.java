/*
 * Single visibility constant named "private", with false passed as its flag.
 */
package unnamed;

public final class PrivateVisibility extends EnumBase {
    public static final PrivateVisibility PRIVATE = new PrivateVisibility("private", false);

    public PrivateVisibility(String str, boolean z) {
        super(str, z);
    }
}
