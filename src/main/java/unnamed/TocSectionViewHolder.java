/*
 * The holder of one section tile of a table-of-contents list; its item is bound before a tap can
 * arrive (ClickActionListener kind 9).
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class TocSectionViewHolder extends ItemViewHolder {
    public TocSectionItem item;

    public TocSectionViewHolder(View itemView) {
        super(itemView);
    }

    /** The section's tile in a TOC list (MultiTypeAdapter's TOMARAMA rows); a tap hands the section to the host. */
    public MagazineTileView tileView;

    public TocSectionViewHolder(EventStoreState host, ViewGroup parent) {
        this(new MagazineTileView(parent.getContext()));
        this.tileView = (MagazineTileView) this.itemView;
        this.itemView.setOnClickListener(new ClickActionListener(host, this, (byte) 9));
    }
}
