/*
 * Taps on the home carousel cover (PackageItemViewHolder): kind 0 the section actions button,
 * 1 the main item, 2 the publisher avatar, 3 the item overflow.
 */
package unnamed;

import android.view.View;

public final class CarouselCoverClickListener implements View.OnClickListener {
    public final PackageItemViewHolder holder;
    public final byte kind;

    public CarouselCoverClickListener(PackageItemViewHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The listener supplies the actions together with its section and navFrom.
        SectionItemActions actions = holder.listener;
        // Kind 0 needs no bound item and personalizes the listener's own section.
        if (kind == 0) {
            actions.onPersonalizeClicked(actions.section, null);
            return;
        }
        ItemDisplayModel model = (ItemDisplayModel) holder.item;
        // Every other kind needs the bound model, so a tap is ignored while there is none.
        if (model == null) {
            return;
        }
        switch (kind) {
            case 1:
                actions.onItemClick(model.item, view, actions.navFrom);
                break;
            case 2:
                // An avatar tap without a section link does nothing.
                if (model.sectionLink != null) {
                    actions.openSectionLink(model.sectionLink, actions.navFrom);
                }
                break;
            // Any kind other than 0 to 2 opens the overflow menu, anchored to the tapped view, for
            // the model's inner feed item.
            default:
                CommonUtils.showItemOverflowMenu(actions.request(), new CoreActionTask(model.item.meta.item, view, false));
        }
    }
}
