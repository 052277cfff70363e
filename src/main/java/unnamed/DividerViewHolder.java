package unnamed;

import android.view.View;

/** The holder of a divider row: kind 0 the package divider, kind 1 a hidden divider that takes no space. */
public final class DividerViewHolder extends FeedRowViewHolder<FeedRow> {
    public final byte kind;

    public DividerViewHolder(View view, byte kind) {
        super(view);
        this.kind = kind;
    }
}
