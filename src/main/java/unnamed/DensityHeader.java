/*
 * The title row of a group on the content density settings screen; tapping it does nothing.
 */
package unnamed;

public final class DensityHeader extends DensityRow {
    public boolean isHeader;

    @Override
    public void activate() {
    }
}
