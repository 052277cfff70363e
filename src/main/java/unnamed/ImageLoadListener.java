/*
 * Long-press listener that a view hands to its child views. Kind 1: PostCoverView's image forwards
 * a long press to the cover itself; kind 2: ItemPostTabletView's image, to the card.
 */
package unnamed;

import android.view.View;

public final class ImageLoadListener implements View.OnLongClickListener {
    public final Object owner;
    public final byte kind;

    public ImageLoadListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        return ((View) this.owner).performLongClick();
    }
}
