/*
 * A holder of one table-of-contents tile and the model it was bound with: a tap opens the tile's
 * section (ClickActionListener kind 21), a long press its menu (kind 22).
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public class TocGridTileViewHolder extends RecyclerView.ViewHolder {
    /** The tile, under the holder's own itemView name so that its section can be read. */
    public final TocGridTile itemView;
    public TocTileModel model;

    public TocGridTileViewHolder(TocGridTile tile) {
        super(tile);
        this.itemView = tile;
    }
}
