/*
 * A magazine tile row of the custom-feed cover list (MultiTypeAdapter's COVER rows; a move sends its target).
 */
package unnamed;

import flipboard.model.Magazine;

public final class TocItem extends ValueBase {
    public final Magazine magazine;

    public TocItem(Magazine magazine) {
        super(1);
        this.magazine = magazine;
    }
}
