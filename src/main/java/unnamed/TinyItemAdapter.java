/*
 * Turns a paged list of items into compact rows, reading from a pending list in the config when
 * one exists and from the presenter's page list otherwise. The constructor wires the config,
 * starts with state restoration prevented, and registers an observer and a restoration listener;
 * allowStateRestoration later lifts that block once. Binding reads one item under a busy flag,
 * resets the reused row to default styling, then styles it by item kind. snapshot flattens the
 * loaded items, and visibleItems slices that flattened list by the layout manager's positions.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.flipboard.data.models.ValidSectionLink;

import flipboard.app.R;
import flipboard.model.CustomizationsRenderHints;
import flipboard.model.FeedItem;
import flipboard.model.FeedSection;
import flipboard.model.Image;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class TinyItemAdapter extends AdapterDelegate {
    public final ItemActions actions;
    public final LinearLayoutManager layoutManager;
    public final Section section;
    public boolean attached;
    public final ConfigEntry config;

    public TinyItemAdapter(ItemActions actions, LinearLayoutManager layoutManager, Section sectionState3) {
        super();
        // The config must exist before the listener registration below, because addListener reads
        // the config's bridge, presenter and listener list.
        config = new ConfigEntry(new AdapterUpdateCallback(this, (byte) 5), MainDispatcherSource.dispatcher, BackgroundDispatchers.defaultDispatcher);
        // Restoration starts blocked, and the observable is notified so the new policy takes
        // effect.
        restorationPolicy = PrefetchPolicy.PREVENT;
        this.observable.notifyPolicyChanged();
        registerObserver(new AdapterObserver(this, (byte) 1));
        addListener(new RestorationStateListener(this));
        this.actions = actions;
        this.layoutManager = layoutManager;
        this.section = sectionState3;
    }

    // Allows state restoration once, unless a policy was already chosen explicitly.
    public static final void allowStateRestoration(TinyItemAdapter adapter) {
        // Acts only while the policy is still PREVENT and the flag is unset. Once it has run, the
        // flag keeps later calls from doing anything, even if the policy is set back to PREVENT.
        if (adapter.restorationPolicy == PrefetchPolicy.PREVENT && !adapter.attached) {
            PrefetchPolicy policy = PrefetchPolicy.ALLOW;
            adapter.attached = true;
            adapter.restorationPolicy = policy;
            adapter.observable.notifyPolicyChanged();
        }
    }

    // Returns the loaded items between the first and last visible positions.
    public static List visibleItems(TinyItemAdapter adapter) {
        LinearLayoutManager layoutManager = adapter.layoutManager;
        int count = adapter.getItemCount();
        // With no items, the shared empty list is returned and the layout manager is never
        // queried.
        if (count == 0) {
            return EmptyItemList.instance;
        }
        int first = layoutManager.S0();
        count--;
        // Both positions are clamped into 0..count-1 so subList cannot go out of bounds. With 10
        // items and positions -1 and 12, from is 0 and to is 9, and subList(0, 10) returns every
        // item, since its end index is exclusive.
        int from = RangeUtils.clamp(first, 0, count);
        int to = RangeUtils.clamp(layoutManager.U0(), 0, count);
        return ((ArrayList) adapter.snapshot().items).subList(from, to + 1);
    }

    @Override
    public final int getItemCount() {
        ConfigEntry config = this.config;
        PageList pending = (PageList) config.pendingList.get();
        // A pending list takes precedence over the presenter's list, and the same rule is used in
        // binding and snapshot.
        if (pending != null) {
            return pending.size();
        }
        return config.presenter.pageList.size();
    }

    @Override
    public final long getItemId(int p1) {
        // Every position reports the same id, -1.
        return -1L;
    }

    @Override
    public final void onBindViewHolder(ViewHolder p1, int p2) {
        TinyViewHolder holder = (TinyViewHolder) p1;
        ConfigEntry config = this.config;
        ValueFlow inGetItem = config.inGetItem;
        Object found;
        // The busy flag is raised while the item is read and lowered afterwards.
        try {
            Object current;
            do {
                current = inGetItem.getValue();
            } while (!inGetItem.compareAndSet(current, Boolean.TRUE));
            config.lastAccessedIndex = p2;
            PageList pending = (PageList) config.pendingList.get();
            found = pending != null ? PageLists.itemAt(pending, p2) : config.presenter.get(p2);
        } finally {
            // This runs in finally, so the flag is lowered even when the lookup throws.
            Object current;
            do {
                current = inGetItem.getValue();
            } while (!inGetItem.compareAndSet(current, Boolean.FALSE));
        }
        Item item = (Item) found;
        // When the lookup yields null, the holder is left unchanged and keeps whatever it showed
        // before.
        if (item != null) {
            ItemBinder binder = holder.binder;
            holder.item = item;
            View view = holder.itemView;
            Context context = view.getContext();
            // Rows are reused, so every bind first restores the defaults: default background,
            // primary text colour, and divider and badge hidden. Only the section-link branch
            // overrides them.
            int textColor = TypeTransformer.resolveColor(R.attr.textPrimary, context);
            view.setBackgroundColor(TypeTransformer.resolveColor(R.attr.backgroundDefault, context));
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
                ValidPostResource resource = post.content;
                // Posts take their header text and images from the post's resource.
                holder.bindHeader(resource.title, post.sectionRef.link, post.source.feedItem, resource.images);
            } else if (validItem instanceof SectionLinkItem) {
                SectionLinkItem sectionLink = (SectionLinkItem) validItem;
                Context context1 = view.getContext();
                List sources = ItemOrder.toList(sectionLink.image);
                String validcontent = sectionLink.title;
                ValidSectionLink link = sectionLink.sectionRef.link;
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
                            subtitleText = context1.getText(R.string.profile_metric_packages_singular);
                            break;
                        case "profile":
                            subtitleText = context1.getText(R.string.section_gateway_type_profile);
                            break;
                        case "magazine":
                            icon.setVisibility(View.VISIBLE);
                            subtitleText = context1.getText(R.string.section_gateway_type_magazine);
                            break;
                        case "topic":
                            subtitleText = context1.getText(R.string.section_gateway_type_topic);
                            break;
                        default:
                            subtitleText = null;
                            break;
                    }
                } else {
                    subtitleText = null;
                }

                TypeTransformer.setTextOrHide(subtitle, subtitleText);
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
                    background = TypeTransformer.resolveColor(R.attr.backgroundDefault, context1);
                }

                view.setBackgroundColor(background);
                int color;
                if (backgroundColor == null) {
                    color = TypeTransformer.resolveColor(R.attr.textPrimary, context1);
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
            } else if (validItem instanceof ProfileItem) {
                ProfileItem profile = (ProfileItem) validItem;
                List sources = ItemOrder.toList(profile.image);
                holder.bindHeader(profile.title, profile.sectionRef.link, profile.source.feedItem, sources);
            }

            // These steps run for every item kind once it is styled: tracking, binding the feed
            // item with its update time, and setting the body text.
            holder.tracker.track(validItem);
            Long updateDate = item.updatedAt;
            binder.bind(validItem.source.feedItem, updateDate);
            body.setText(item.text);
        }

    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup var1, int var2) {
        // The view is inflated with attachToRoot false, since the RecyclerView attaches the holder
        // view itself. Each holder shares this adapter's actions and section.
        View view = LayoutInflater.from(var1.getContext()).inflate(R.layout.generic_item_tiny, var1, false);
        return new TinyViewHolder(this.actions, this.section, view);
    }

    public final void addListener(StateListener listener) {
        ConfigEntry config = this.config;
        AtomicReference registered = config.registeredBridge;
        // The bridge is hooked into the presenter only once.
        if (registered.get() == null) {
            LoadStateBridge bridge = config.bridge;
            registered.set(bridge);
            StateTracker tracker = config.presenter.stateTracker;
            ((CopyOnWriteArrayList) ((ListenerHolder) tracker.listenerHolder).listeners).add(bridge);
            CombinedStates current = (CombinedStates) ((ValueFlow) tracker.state).getValue();
            if (current != null) {
                // The bridge is sent the current combined state right away, so it does not wait
                // for the next change.
                bridge.onChanged(current);
            }
        }
        // The listener itself is added on every call, not only the first.
        config.listeners.add(listener);
    }

    public final ItemSnapshot snapshot() {
        ConfigEntry config = this.config;
        PageList pending = (PageList) config.pendingList.get();
        if (pending != null) {
            int last = pending.dataCount - 1;
            ArrayList list = new ArrayList<>();
            // A dataCount of 0 makes last equal -1, so the loop is skipped and the list stays
            // empty. With dataCount 3, items 0, 1 and 2 are copied.
            if (last >= 0) {
                int index = 0;
                while (true) {
                    list.add(pending.getItem(index));
                    if (index == last) {
                        break;
                    }
                    index++;
                }
            }
            return new ItemSnapshot(list, pending.placeholdersBefore, pending.placeholdersAfter);
        }
        PageList pageList = config.presenter.pageList;
        int placeholdersBefore = pageList.placeholdersBefore;
        int placeholdersAfter = pageList.placeholdersAfter;
        ArrayList pages = pageList.pages;
        ArrayList list = new ArrayList<>();
        // Each page's data is appended in page order, and the placeholder counts are carried over
        // unchanged.
        for (Page page : (ArrayList<Page>) pages) {
            CollectionUtils.addAll(page.data, list);
        }
        return new ItemSnapshot(list, placeholdersBefore, placeholdersAfter);
    }
}
