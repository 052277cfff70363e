/*
 * Scroll listener of the franchise carousel list (PackageViewHolder, kind 0). Nothing in the
 * code says what it reacts to, so it keeps RecyclerView's default (no-op) callbacks.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class CarouselScrollListener extends RecyclerView.OnScrollListener {
    public final PackageViewHolder holder;
    public final byte kind;

    public CarouselScrollListener(PackageViewHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }
}
