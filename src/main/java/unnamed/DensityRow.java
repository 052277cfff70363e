/*
 * One row of the content density settings screen: a header, or an option that opens the density
 * picker for its scope.
 */
package unnamed;

public abstract class DensityRow {
    public String title;

    /** Runs when the row is tapped. */
    public abstract void activate();

    /** The second line of the row, or null for none. */
    public String summary() {
        return null;
    }
}
