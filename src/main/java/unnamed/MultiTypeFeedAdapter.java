/*
 * Serves seven unrelated lists through one adapter, with the mode fixed at construction in
 * viewType (0 to 6), and every override switches on it. The meaning of source and data depends on
 * the mode. In mode 0 they are the sources panel and a Context. In mode 1 they are a list of
 * SectionGroup tabs and the activity. In mode 2 they are feed items and a section. In modes 3 and 5
 * they are a presenter or navigator and an item list. In mode 4 they are the activity and an
 * ActionState. In mode 6, data is a UserListFragment set after construction. groupSections is a
 * standalone helper that builds grouped drawer rows from config sections.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import flipboard.activities.FlipboardActivity;
import flipboard.activities.TopicPickerActivity;
import flipboard.app.R;
import flipboard.gui.FLMediaView;
import flipboard.gui.FLTextView;
import flipboard.gui.FollowButton;
import flipboard.gui.TopicTagView;
import flipboard.model.ConfigSection;
import flipboard.model.ContentDrawerListItemHeader;
import flipboard.model.FeedItem;
import flipboard.model.FeedSection;
import flipboard.model.FeedSectionLink;
import flipboard.model.Image;
import flipboard.model.SuggestedSearchItem;
import flipboard.model.TopicInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class MultiTypeFeedAdapter extends RowAdapter {

    /**
     * Mode selector, fixed for the adapter's lifetime. The view-type codes returned by
     * getItemViewType are a separate numbering.
     */
    public final byte viewType;
    /**
     * Replaced from outside in several modes, since most list fields start as ItemOrder.EMPTY or
     * stay unset.
     */
    public Object source;
    public Object data;

    public MultiTypeFeedAdapter(Section section, List item) {
        super();
        viewType = 2;
        source = item;
        data = Objects.requireNonNull(section);
    }

    /**
     * Mode 6 sets neither field here, so data must hold a UserListFragment before the adapter is
     * queried.
     */
    public MultiTypeFeedAdapter() {
        super();
        viewType = 6;
    }

    public MultiTypeFeedAdapter(BagBoardSourcesPanel source, Context context) {
        super();
        viewType = 0;
        this.source = source;
        data = Objects.requireNonNull(context);
    }

    public MultiTypeFeedAdapter(FlipboardActivity flipboardActivity) {
        super();
        viewType = 1;
        source = java.util.Collections.emptyList();
        data = flipboardActivity;
    }

    public MultiTypeFeedAdapter(SearchSuggestion clientNavigator) {
        super();
        viewType = 5;
        source = clientNavigator;
        data = java.util.Collections.emptyList();
    }

    public MultiTypeFeedAdapter(SuggestionsController searchPresenter) {
        super();
        viewType = 3;
        source = searchPresenter;
        data = java.util.Collections.emptyList();
    }

    public MultiTypeFeedAdapter(TopicPickerActivity topicPickerActivity) {
        super();
        viewType = 4;
        source = topicPickerActivity;
        data = new ActionState(topicPickerActivity);
    }

    /** Mode 4: the topic picker's ActionState. */
    public Object getLoadingItem() {
        return data;
    }

    public void refreshLoadingItem() {
        notifyDataSetChanged();
    }

    public void notifyStateChanged() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        switch(viewType) {
            case 0:
                return ((BagBoardSourcesPanel) source).items.size();
            case 1:
                return ((List<SectionGroup>) source).size();
            case 2:
                return ((List) source).size();
            case 3:
                return ((List) data).size();
            case 4:
                return ((ActionState) data).getItems().size();
            case 5:
                return ((List<?>) data).size();
            default:
                final UserListFragment fragment = (UserListFragment) data;
                // The fragment's rows plus one trailing loading row while enabled. For example, 5
                // items with enabled gives 6.
                return fragment.items.size() + (fragment.enabled ? 1 : 0);
        }
    }

    @Override
    public long getItemId(int position) {
        switch(viewType) {
            case 6:
                // Mode 6 uses the position as a stable id, so a row's id changes if items shift.
                return position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public int getItemViewType(int i) {
        switch(viewType) {
            case 1:
                // Tabs whose type equals "tv" get code 1, which creates the loading holder. All
                // other tabs get code 2.
                return !((SectionGroup) ((List<?>) source).get(i)).type.equals("tv") ? 2 : 1;
            case 3:
                // Header titles get code 0 and suggestions get code 1, matching the holders chosen
                // in onCreateViewHolder.
                return !((SuggestedSearchItem) ((List<?>) data).get(i)).isHeaderTitle ? 1 : 0;
            case 4:
                return ((TopicPickerItem) ((ActionState) data).getItems().get(i)).loading ? 1 : 0;
            case 6:
                // Positions past the last item are the trailing loading row (code 1). With 5
                // items, position 5 is the loader.
                return i < ((UserListFragment) data).items.size() ? 0 : 1;
            default:
                return super.getItemViewType(i);
        }
    }

    @Override
    public final RowViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (viewType) {
            case 0:
                return new MagazineViewHolder((BagBoardSourcesPanel) this.source, (Context) this.data, viewGroup);
            case 1:
                return i == 1 ? new LoadingTabViewHolder(new ExploreLoadingView((FlipboardActivity) data, false)) :
                        new ExploreTabViewHolder((View) Objects.requireNonNull(LayoutInflater.from((FlipboardActivity) data)
                                .inflate(R.layout.fragment_discovery_explore_tab_list_view, viewGroup, false)));
            case 2:
                int holderViewType = SectionItemViewHolder.VIEW_TYPE;
                final Section section = (Section) this.data;
                // Every item uses the same section-based holder, whatever the requested view type.
                return SectionViewHolderFactory.create(section, viewGroup, true);
            case 3:
                return (i == 1) ? new SearchSuggestionViewHolder(this, viewGroup) : new SearchHeaderViewHolder(this, viewGroup);
            case 4:
                return (i == 1) ? new EmptyViewHolder(DeviceUtils.inflate(viewGroup, R.layout.user_list_row_loading, viewGroup, false)) :
                        new TopicRowViewHolder((TopicPickerActivity) this.source);
            case 5:
                return new SearchAutoSuggestViewHolder(this, viewGroup);
            case 6:
                final UserListFragment fragment = (UserListFragment) data;
                switch(i) {
                    case 0:
                        return new SectionLinkViewHolder(this, LayoutInflater.from(fragment.getContext()).inflate(R.layout.user_row, viewGroup, false));
                    case 1:
                        return new EmptyViewHolder(LayoutInflater.from(fragment.getContext()).inflate(R.layout.content_drawer_row_loading, viewGroup, false));
                    default:
                        // Codes other than 0 and 1 yield no holder in mode 6.
                        return null;
                }
            default:
                // Throws NullPointerException for a mode outside 0 to 6.
                throw null;
        }
    }

    @Override
    public final void onBindViewHolder(RowViewHolder viewHolder, int position) {
        switch (viewType) {
            case 0:
                final MagazineViewHolder holder = (MagazineViewHolder) viewHolder;
                holder.target = ((BagBoardSourceItem) ((BagBoardSourcesPanel) this.source).items.get(position));
                BagBoardSourceItem magazineTarget = holder.target;
                if (magazineTarget != null) {
                    Image image = magazineTarget.image;

                    View itemView = holder.itemView;
                    Context context = itemView.getContext();
                    context.getClass();
                    ImageRequestBuilder request = ImageLoader.from(context);

                    request.setImage(image);
                    // Without an image, the request uses the configured default magazine URL with
                    // a gray placeholder instead.
                    if (image != null) {
                        request.setImage(image);
                    } else {
                        request.fallbackUrl = AdConfig.getInstance().getDefaultMagazineImageURLString();
                        request.placeholderResId = R.color.gray40;
                    }
                    if (magazineTarget.isTopic) {
                        // Rounded targets get the same applyShape(0, -1) shape as the avatar in
                        // mode 6.
                        request.setColors(0, -1);
                    }

                    request.into((FLMediaView) holder.mediaView.getValue(holder, MagazineViewHolder.delegatedProperties[0]));
                    ((FLTextView) holder.titleView.getValue(holder, MagazineViewHolder.delegatedProperties[1])).setText(magazineTarget.title);
                    ToastUtils.setData((FLTextView) holder.authorView.getValue(holder, MagazineViewHolder.delegatedProperties[2]), magazineTarget.authorName);
                    ((View) holder.coverView.getValue(holder, MagazineViewHolder.delegatedProperties[3])).setVisibility(magazineTarget.selected ? View.VISIBLE : View.INVISIBLE);
                }
                return;

            case 1:
                final ExploreRowViewHolder exploreHolder = (ExploreRowViewHolder) viewHolder;
                // Loading tabs only refresh their loading view. Content tabs get a fresh
                // ContentDrawerAdapter on every bind, built from that tab's items and type.
                if (exploreHolder instanceof LoadingTabViewHolder) {
                    ((LoadingTabViewHolder) exploreHolder).loadingView.refresh();
                } else if (exploreHolder instanceof ExploreTabViewHolder) {
                    ArrayList exploreViewModelList = ((SectionGroup) ((List<?>) source).get(position)).items;
                    ContentDrawerAdapter adapter = new ContentDrawerAdapter((FlipboardActivity) data, exploreViewModelList, ((SectionGroup) ((List<?>) source).get(position)).type, true);
                    ((ExploreTabViewHolder) exploreHolder).listView.setAdapter(adapter);
                }
                return;
            case 2:
                final SectionItemViewHolder sectionHolder = (SectionItemViewHolder) viewHolder;
                final FeedItem feedItem = (FeedItem) ((List<?>) source).get(position);
                Section itemSection = null;
                final FeedSection feedSection = feedItem.getSection();
                // A row binds only when the item's section has a remote id and the current account
                // resolves a section for it. Otherwise the recycled holder keeps whatever it
                // showed before.
                if (feedSection != null) {
                    final String remoteid = feedSection.remoteid;
                    if (remoteid != null) {
                        itemSection = AppSessionManager.instance.getCurrentAccount()
                                .getSection(remoteid, feedItem.getFeedType(), feedItem.getTitle(), feedItem.getService(),
                                        feedItem.getImageUrl());
                    }
                }
                if (itemSection != null) {
                    final String title = feedItem.getTitle();
                    // A null item title is passed as an empty string. The click action wraps the
                    // resolved section and this holder.
                    SectionItemViewHolder.bind(sectionHolder, feedItem, sectionHolder.section, title == null ? "" : title, itemSection,
                            "magazine", null, null, feedItem.getSection().image, null, false, "pagebox",
                            new SectionAction(itemSection, sectionHolder, (byte) 19), 288);
                }
                return;
            case 3:
                if(viewHolder instanceof SearchHeaderViewHolder) {
                    final SearchHeaderViewHolder headerHolder = (SearchHeaderViewHolder) viewHolder;
                    final String text = ((SuggestedSearchItem) ((List<?>) data).get(position)).itemText;
                    text.getClass();
                    headerHolder.titleView.setText(text);
                    // The clear control shows only on the header whose text equals the localized
                    // recent-searches string, and is hidden on every other header.
                    headerHolder.clearView.setVisibility((text.equals(((Context)((SuggestionsController) headerHolder.adapter.source).getContext()).getString(R.string.recent_searches))) ? View.VISIBLE : View.GONE);
                } else if(viewHolder instanceof SearchSuggestionViewHolder) {
                    final SearchSuggestionViewHolder suggestionHolder = (SearchSuggestionViewHolder) viewHolder;
                    final SuggestedSearchItem suggestedSearchItem = ((SuggestedSearchItem) ((List<?>) data).get(position));
                    suggestedSearchItem.getClass();
                    suggestionHolder.textView.setText(suggestedSearchItem.itemText);
                    // Suggestions of the recent type report "recent_search" as their origin. Every
                    // other type, including a null type, reports "trending_search".
                    suggestionHolder.navFrom = (GsonHelper.equalsNullable(suggestedSearchItem.type, SuggestedSearchItem.TYPE_RECENT)) ? "recent_search" : "trending_search";
                }
                return;
            case 4:
                if(viewHolder instanceof TopicRowViewHolder) {
                    final TopicRowViewHolder topicTopHolder = (TopicRowViewHolder) viewHolder;
                    final Object item = ((ActionState) data).getItems().get(position);
                    item.getClass();
                    final ArrayList<TopicInfo> topics = ((TopicRowItem) item).topics;
                    final Iterable topicsIterable = topicTopHolder.tagViews;
                    final TopicPickerActivity topicPickerActivity = topicTopHolder.activity;
                    int index = 0;
                    // Fills the holder's tag views in order with this row's topics. For example, 4
                    // views and 2 topics show two tags and hide the last two.
                    for (final Object object : topicsIterable) {
                        final int nextIndex = index + 1;
                        if (index < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        final TopicTagView view = (TopicTagView) object;
                        if (index < topics.size()) {
                            final TopicInfo model = topics.get(index);
                            // Each displayed topic is recorded as seen by remote id, and its
                            // selected state is read from selectedTopics using the same key.
                            topicPickerActivity.getViewModel().seenTopicIds.add(model.remoteid);
                            view.setTag(model);
                            final String title = model.title;
                            title.getClass();
                            view.setTopicText(title);
                            view.setSelected(topicPickerActivity.getViewModel().selectedTopics.containsKey(model.remoteid));
                            view.setVisibility(View.VISIBLE);
                        } else {
                            // Surplus views are cleared as well as hidden, so no stale text
                            // survives recycling.
                            view.setText(null);
                            view.setVisibility(View.GONE);
                        }
                        index = nextIndex;
                    }
                }
                return;
            case 5:
                final SearchAutoSuggestViewHolder suggestHolder = (SearchAutoSuggestViewHolder) viewHolder;
                final AutoSuggestItem autoSuggestItem = (AutoSuggestItem) ((List<?>) data).get(position);
                final String text2 = autoSuggestItem.text;
                ((TextView) suggestHolder.itemTextView.getValue(suggestHolder, SearchAutoSuggestViewHolder.delegatedProperties[0])).setText(text2);
                return;
            case 6:
                // Only user rows (code 0) are bound. The trailing loading row needs no data.
                if(viewHolder.getItemViewType() == 0) {
                    final SectionLinkViewHolder linkHolder = (SectionLinkViewHolder) viewHolder;
                    final FeedSectionLink feedSectionLink;
                    if(position < ((UserListFragment) data).items.size()) {
                        feedSectionLink = ((FeedSectionLink)((UserListFragment) data).items.get(position));
                    } else {
                        feedSectionLink = null;
                    }
                    linkHolder.sectionLink = feedSectionLink;
                    linkHolder.titleView.setText(linkHolder.sectionLink.title);
                    linkHolder.titleView.setVerifiedType(linkHolder.sectionLink.verifiedType);
                    ToastUtils.setData(linkHolder.descriptionView, linkHolder.sectionLink.description);
                    ImageView iv = linkHolder.avatarView;
                    ImageRequestBuilder request;
                    request = ImageLoader.from(iv.getContext());
                    request.setColors(0, -1);
                    // Avatars load with the same applyShape(0, -1) shape as rounded magazine
                    // images, over this placeholder resource.
                    request.placeholderResId = 2131230874;
                    request.setImage(linkHolder.sectionLink.image);
                    request.loadInto(iv);
                    FollowButton followButton = linkHolder.followButton;
                    followButton.setSection(AppSessionManager.instance.getCurrentAccount().getOrCreateSectionFromFeedLink(linkHolder.sectionLink));
                    // The follow button gets the account's section for this link and, as its
                    // origin, the holder owner's source read as a String.
                    followButton.setFrom((String) linkHolder.owner.source);
                }
                return;
            default:
                return;
        }
    }

    /**
     * Builds drawer rows from config sections. Sections with a brick are collected under the key
     * "", filtered and placed first in config order. Every other subhead group
     * follows in first-seen order, keeps only sections with a remote id, and gets an uppercased
     * header when its subhead is non-empty. For example, A (brick), B ("news", id), C ("news", no
     * id) and D (null subhead, id) give A, NEWS header, B, D.
     */
    public static ArrayList<Object> groupSections(List<ConfigSection> list) {
        ArrayList<Object> arrayList = new ArrayList<>();
        LinkedHashMap<String, List<ConfigSection>> linkedHashMap = new LinkedHashMap<>();
        for (ConfigSection configSection : list) {
            // Sections without a brick whose subhead is "" also land in this group, but the brick
            // filter below drops them.
            String str = configSection.brick == null ? configSection.subhead : "";
            List<ConfigSection> arrayList2 = linkedHashMap.get(str);
            if (arrayList2 == null) {
                arrayList2 = new ArrayList<>();
                linkedHashMap.put(str, arrayList2);
            }
            arrayList2.add(configSection);
        }
        List<ConfigSection> bricks = linkedHashMap.remove("");
        if (bricks != null) {
            ArrayList arrayList3 = new ArrayList();
            for (Object obj : bricks) {
                if (((ConfigSection) obj).brick != null) {
                    arrayList3.add(obj);
                }
            }
            if (!arrayList3.isEmpty()) {
                ArrayList sorted = new ArrayList(arrayList3);
                arrayList.addAll(sorted);
            }
        }
        for (Map.Entry entry : linkedHashMap.entrySet()) {
            String subhead = (String) entry.getKey();
            List<ConfigSection> groups = (List) entry.getValue();
            ArrayList arrayList4 = new ArrayList();
            for (Object configSection : groups) {
                if (((ConfigSection) configSection).remoteid != null) {
                    arrayList4.add(configSection);
                }
            }
            if (!arrayList4.isEmpty()) {
                // Null or empty subheads add their sections without a header row.
                if (!(subhead == null || subhead.length() <= 0)) {
                    Locale locale = Locale.getDefault();
                    locale.getClass();
                    String upperCase = subhead.toUpperCase(locale);
                    upperCase.getClass();
                    subhead = upperCase;
                    arrayList.add(new ContentDrawerListItemHeader(subhead, null));
                }
                arrayList.addAll(arrayList4);
            }
        }
        return arrayList;
    }

}
