/*
 * Wires a package row's flip and share buttons. The constructor finds both buttons and shows or
 * hides them together. bind then points each button at the row's feed item through the shared
 * SectionItemActions.
 */
package unnamed;

import android.view.View;

import flipboard.app.R;
import flipboard.model.FeedItem;

/** The flip and share buttons of a package row (shown when showActions), acting on the row's item. */
public final class PackageActionsBinder {
    public final SectionItemActions actions;
    public final View flipButton;
    public final View shareButton;

    public PackageActionsBinder(View view, SectionItemActions actions, boolean showActions, boolean inverted) {
        this.actions = actions;
        this.flipButton = view.findViewById(R.id.package_item_actions_flip);
        this.shareButton = view.findViewById(R.id.package_item_actions_share);
        int visibility = showActions ? View.VISIBLE : View.GONE;
        flipButton.setVisibility(visibility);
        shareButton.setVisibility(visibility);
    }

    public void bind(ListItemViewModel row) {
        FeedItem item = row.item.meta.item;
        // Listeners are replaced on every bind, so a recycled view acts on the item bound last;
        // actions.request() runs at tap time, not at bind time.
        flipButton.setOnClickListener(v -> ItemActions.performFlip(actions.request(), new FlipAction(item, null, null)));
        shareButton.setOnClickListener(v -> ItemActions.performShow(actions.request(), new ShareItemAction(item)));
    }
}
