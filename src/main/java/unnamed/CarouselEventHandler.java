/*
 * Watches the user comms ids marked shown for the home carousel cover (kind 11): the
 * personalize_for_you comm shows as a tooltip on the cover's actions button.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import io.reactivex.rxjava3.functions.Consumer;

public final class CarouselEventHandler implements Consumer<String> {
    public final byte kind;
    public final ViewGroup parent;
    public final PackageItemViewHolder holder;
    public final Section section;
    public final boolean flag;

    public CarouselEventHandler(byte kind, ViewGroup parent, PackageItemViewHolder holder, Section section, boolean flag) {
        this.kind = kind;
        this.parent = parent;
        this.holder = holder;
        this.section = section;
        this.flag = flag;
    }

    @Override
    public void accept(String id) {
        View anchor = (View) holder.actionsView;
        if ("personalize_for_you".equals(id) && anchor.getVisibility() == View.VISIBLE && anchor.isAttachedToWindow()) {
            UserCommsDisplay.showTooltip(anchor.getContext(), id, anchor, null, null, null);
        }
    }
}
