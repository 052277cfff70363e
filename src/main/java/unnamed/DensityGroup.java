/*
 * A group of rows on the content density settings screen, its header first.
 */
package unnamed;

import java.util.ArrayList;

public final class DensityGroup {
    public ArrayList items;
}
