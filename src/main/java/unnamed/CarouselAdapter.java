/*
 * Items are read from the holder's avatarView each time they are needed. onCreateViewHolder builds
 * every tile as a vertical layout with the title TextView at child 0 and the FollowButton at child
 * 1, and onBindViewHolder finds both views by those positions. Taps go to holder.owner with the
 * navigation source "layout". hasFollowableSections is read at bind time, so it has to be set
 * before the items are bound to take effect.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import flipboard.gui.FollowButton;

import java.util.Collections;
import java.util.List;

/**
 * The items of a package's franchise carousel (the list PackageViewHolder binds): one tile each with its title; a
 * section tile opens the section, any other tile the item. When the carousel holds profiles or topics
 * (hasFollowableSections), their tiles also get a follow button.
 */
public final class CarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final PackageViewHolder holder;
    public boolean hasFollowableSections;

    public CarouselAdapter(PackageViewHolder holder) {
        this.holder = holder;
    }

    @SuppressWarnings("unchecked")
    private List<ValidItem> items() {
        // Anything that is not a List gives an empty list, so the count is 0 and nothing is bound.
        // The unchecked cast assumes that every element is a ValidItem.
        return holder.avatarView instanceof List ? (List<ValidItem>) holder.avatarView : Collections.emptyList();
    }

    @Override
    public int getItemCount() {
        // The size is read live from the holder, so the adapter has to be notified when the
        // holder's list changes.
        return items().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout tile = new LinearLayout(parent.getContext());
        tile.setOrientation(LinearLayout.VERTICAL);
        // The tile width is 160 dp converted to pixels and truncated to an int, for example 480 px
        // at density 3.0.
        tile.setLayoutParams(new RecyclerView.LayoutParams((int) (160 * parent.getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT));
        tile.addView(PackageTitleViewHolder.newTextView(parent.getContext(), 16, true));
        // Every tile gets a follow button, and binding then shows it or hides it.
        tile.addView(new FollowButton(parent.getContext()));
        return new RecyclerView.ViewHolder(tile) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ValidItem item = items().get(position);
        // The source is null for items that are not feed sources, and the title then comes from
        // item.meta.item.
        FeedSourceItem source = item instanceof FeedSourceItem ? (FeedSourceItem) item : null;
        LinearLayout tile = (LinearLayout) viewHolder.itemView;
        ((TextView) tile.getChildAt(0)).setText(source != null ? source.title : item.meta.item.getTitle());
        // The listener captures this bind's item and source, and a rebind replaces it.
        tile.setOnClickListener(v -> {
            if (source != null && source.sectionLink != null) {
                holder.owner.openSectionLink(source.sectionLink, "layout");
            } else {
                holder.owner.onItemClick(item, v, "layout");
            }
        });
        FollowButton followButton = (FollowButton) tile.getChildAt(1);
        // The button needs the adapter flag, a section link, and a type of exactly "profile" or
        // "topic".
        boolean followable = hasFollowableSections && source != null && source.sectionLink != null
                && ("profile".equals(source.type) || "topic".equals(source.type));
        // GONE also clears a button that a recycled tile showed for an earlier item.
        followButton.setVisibility(followable ? android.view.View.VISIBLE : android.view.View.GONE);
        if (followable) {
            followButton.setFrom("package_carousel");
            // The section is looked up or created in the current account from the tile's link.
            followButton.setSection(AppSessionManager.instance.getCurrentAccount().getOrCreateSectionFromLink(source.sectionLink));
        }
    }
}
