/*
 * Turns a paged list of items into compact rows (androidx.paging's PagingDataAdapter: its differ,
 * state-restoration policy and snapshot were pasted here by the original build; they are in
 * TinyItemAdapterLibraryKinds.java). Binding resets the reused row to default styling, then styles
 * it by item kind. visibleItems slices the loaded items by the layout manager's visible positions.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import kotlinx.coroutines.Dispatchers;

import com.flipboard.data.models.ValidSectionLink;

import flipboard.app.R;
import flipboard.model.CustomizationsRenderHints;
import flipboard.model.FeedItem;
import flipboard.model.FeedSection;
import flipboard.model.Image;

import java.util.Collections;
import java.util.List;

public final class TinyItemAdapter extends PagingDataAdapter<TinyItem, TinyViewHolder> {
    public final ItemActions actions;
    public final LinearLayoutManager layoutManager;
    public final Section section;

    public TinyItemAdapter(ItemActions actions, LinearLayoutManager layoutManager, Section sectionState3) {
        super(TinyItemAdapter.DIFF, Dispatchers.getMain(), Dispatchers.getDefault());
        this.actions = actions;
        this.layoutManager = layoutManager;
        this.section = sectionState3;
    }

    /** Rows are the same when they show the same item; their contents when also text and time agree. */
    static final DiffUtil.ItemCallback<TinyItem> DIFF = new DiffUtil.ItemCallback<TinyItem>() {
        @Override
        public boolean areItemsTheSame(TinyItem a, TinyItem b) {
            return java.util.Objects.equals(a.content.meta.id, b.content.meta.id);
        }

        @Override
        public boolean areContentsTheSame(TinyItem a, TinyItem b) {
            return areItemsTheSame(a, b) && java.util.Objects.equals(String.valueOf(a.text), String.valueOf(b.text)) && java.util.Objects.equals(a.updatedAt, b.updatedAt);
        }
    };

    // Returns the loaded items between the first and last visible positions.
    public static List visibleItems(TinyItemAdapter adapter) {
        LinearLayoutManager layoutManager = adapter.layoutManager;
        int count = adapter.getItemCount();
        // With no items, the shared empty list is returned and the layout manager is never
        // queried.
        if (count == 0) {
            return Collections.emptyList();
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        count--;
        // Both positions are clamped into 0..count-1 so subList cannot go out of bounds. With 10
        // items and positions -1 and 12, from is 0 and to is 9, and subList(0, 10) returns every
        // item, since its end index is exclusive.
        int from = Math.max(0, Math.min(first, count));
        int to = Math.max(0, Math.min(layoutManager.findLastVisibleItemPosition(), count));
        return adapter.snapshot().getItems().subList(from, to + 1);
    }

    /** The one image as a list, none when it is missing. */
    private static List listOf(Object image) {
        return image != null ? Collections.singletonList(image) : Collections.emptyList();
    }

    @Override
    public final void onBindViewHolder(TinyViewHolder holder, int position) {
        TinyItem item = getItem(position);
        // When the lookup yields null, the holder is left unchanged and keeps whatever it showed
        // before.
        if (item != null) {
            TinyViewHolder.TimeLineBinder binder = holder.binder;
            holder.item = item;
            View view = holder.itemView;
            Context context = view.getContext();
            // Rows are reused, so every bind first restores the defaults: default background,
            // primary text colour, and divider and badge hidden. Only the section-link branch
            // overrides them.
            int textColor = ToastUtils.getAttrColor(R.attr.textPrimary, context);
            view.setBackgroundColor(ToastUtils.getAttrColor(R.attr.backgroundDefault, context));
            TextView title = holder.title;
            title.setTextColor(textColor);
            TextView body = holder.body;
            body.setTextColor(textColor);
            View divider = holder.divider;
            divider.setVisibility(View.GONE);
            TextView badge = holder.badge;
            badge.setVisibility(View.GONE);
            ValidItem validItem = item.content;
            if (validItem instanceof PostRequest) {
                PostRequest post = (PostRequest) validItem;
                LinkInfo resource = post.data;
                // Posts take their header text and images from the post's resource.
                holder.bindHeader(resource.title, post.getSectionLink(), post.source.feedItem, listOf(resource.image));
            } else if (validItem instanceof FeedSourceItem) {
                FeedSourceItem sectionLink = (FeedSourceItem) validItem;
                Context viewContext = view.getContext();
                List sources = listOf(sectionLink.image);
                String validcontent = sectionLink.title;
                ValidSectionLink link = sectionLink.sectionLink;
                FeedItem feedItem = sectionLink.source.feedItem;
                holder.bindHeader(validcontent, link, feedItem, sources);
                // Section links are the only kind that show the divider, and the icon starts
                // hidden.
                divider.setVisibility(View.VISIBLE);
                View icon = holder.icon;
                icon.setVisibility(View.GONE);
                TextView subtitle = holder.subtitle;
                String customType = sectionLink.type;
                Integer backgroundColor = null;
                CharSequence subtitleText;
                if (customType != null) {
                    // Bundle and magazine also show the icon. An unknown or null type yields a
                    // null subtitle, which is passed on to setTextOrHide.
                    switch (customType) {
                        case "bundle":
                            icon.setVisibility(View.VISIBLE);
                            subtitleText = viewContext.getText(R.string.profile_metric_packages_singular);
                            break;
                        case "profile":
                            subtitleText = viewContext.getText(R.string.section_gateway_type_profile);
                            break;
                        case "magazine":
                            icon.setVisibility(View.VISIBLE);
                            subtitleText = viewContext.getText(R.string.section_gateway_type_magazine);
                            break;
                        case "topic":
                            subtitleText = viewContext.getText(R.string.section_gateway_type_topic);
                            break;
                        default:
                            subtitleText = null;
                            break;
                    }
                } else {
                    subtitleText = null;
                }

                ToastUtils.setTextOrHide(subtitle, subtitleText);
                FeedSection feedSection = feedItem.getSection();
                Image tileImage = null;
                if (feedSection != null) {
                    tileImage = feedSection.tileImage;
                }

                // The tile image's colour hint is used only when the feed item's section has a
                // tile image with a hint, and the render hints are absent or do not prefer a
                // neutral background.
                if (tileImage != null) {
                    Integer backgroundColorHint = tileImage.getBackgroundColorHint();
                    if (backgroundColorHint != null) {
                        CustomizationsRenderHints renderHints = feedItem.getItemRenderHints();
                        if (renderHints == null || !renderHints.getPrefersNeutralBackgroundColor()) {
                            backgroundColor = backgroundColorHint;
                        }
                    }
                }

                int background;
                if (backgroundColor != null) {
                    background = backgroundColor;
                } else {
                    background = ToastUtils.getAttrColor(R.attr.backgroundDefault, viewContext);
                }

                view.setBackgroundColor(background);
                int color;
                if (backgroundColor == null) {
                    color = ToastUtils.getAttrColor(R.attr.textPrimary, viewContext);
                } else {
                    // -1 is the colour int 0xFFFFFFFF, opaque white, which is used for all text
                    // over a custom background.
                    color = -1;
                }

                subtitle.setTextColor(color);
                title.setTextColor(color);
                body.setTextColor(color);
                badge.setTextColor(color);
                // The badge becomes visible only for section links, and the tint follows whether a
                // custom background was applied.
                badge.setVisibility(View.VISIBLE);
                binder.applyTint(backgroundColor != null, false);
            } else if (validItem instanceof ActivitySectionItem) {
                ActivitySectionItem profile = (ActivitySectionItem) validItem;
                List sources = listOf(profile.info.image);
                holder.bindHeader(profile.info.title, profile.getSectionLink(), profile.source.feedItem, sources);
            }

            // These steps run for every item kind once it is styled: tracking, binding the feed
            // item with its update time, and setting the body text.
            holder.shownItem = validItem;
            Long updateDate = item.updatedAt;
            binder.bind(validItem.source.feedItem, updateDate);
            body.setText(item.text);
        }

    }

    @Override
    public final TinyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false, since the RecyclerView attaches the holder
        // view itself. Each holder shares this adapter's actions and section.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.generic_item_tiny, parent, false);
        return new TinyViewHolder(this.actions, this.section, view);
    }

}
