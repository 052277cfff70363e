/*
 * A magazine tile row of the custom-feed cover list (MultiTypeAdapter's COVER rows): the tile, its row and where it
 * stands; the adapter's host gives the tile style.
 */
package unnamed;

import android.view.ViewGroup;

public final class MagazineTileHolder extends ItemViewHolder {
    public final MultiTypeAdapter ownerAdapter;
    public final MagazineTileView tileView;
    public ValueBase item;
    public int itemPosition;

    public MagazineTileHolder(MultiTypeAdapter ownerAdapter, ViewGroup parent) {
        super(new MagazineTileView(parent.getContext()));
        this.ownerAdapter = ownerAdapter;
        this.tileView = (MagazineTileView) this.itemView;
    }
}
