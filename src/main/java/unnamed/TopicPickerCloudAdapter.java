/*
 * Serves three different lists through one adapter, with the mode fixed by the `type` byte that
 * each constructor sets. Mode 0 shows a TopicPickerCloud's rows: topic tag rows, headers, magazine
 * cards and more/less toggles. Mode 1 shows a video list and asks for more items near its end.
 * Mode 2 shows page box items. The untyped fields source, helper and viewPool mean different
 * things in each mode, and every method switches on type before casting them, so a constructor and
 * a cast that disagree throw ClassCastException. getItemViewType feeds onCreateViewHolder, which
 * picks a holder class, and onBindViewHolder calls getItemViewType again to cast that holder back.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import flipboard.app.R;
import flipboard.gui.TopicTagView;
import flipboard.gui.board.TopicPickerCloud;
import flipboard.model.TopicInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class TopicPickerCloudAdapter extends AdapterDelegate {
    // 0: topic picker cloud, 1: video list, 2: page box items
    public final byte type;
    /**
     * In mode 0 this is the TopicPickerCloud. In modes 1 and 2 it is the ArrayList that
     * getItemCount and onBindViewHolder index.
     */
    public final Object source;
    /**
     * Mode 0: the TaggedClickListener handed to tag rows. Mode 1: the TvVideoFeed given to
     * the current-video holder and used for paging. Mode 2: the Section passed to the page
     * box factory.
     */
    public final Object helper;
    /**
     * Mode 0: the MagazineCardHelper shared by magazine holders. Mode 1: the ItemBinder for video
     * item holders. Mode 2: the TvVideoFeed used when binding page box items.
     */
    public final Object viewPool;

    /**
     * Builds the listener and the card helper once, so every holder created later shares the same
     * two instances.
     */
    public TopicPickerCloudAdapter(TopicPickerCloud cloud) {
        type = 0;
        source = cloud;
        helper = new TaggedClickListener(cloud, (byte) 2);
        viewPool = new MagazineCardHelper(cloud, (byte) 29);
    }

    /**
     * The list starts empty and nothing in this class adds to it, so getItemCount returns 0 until
     * entries reach this ArrayList.
     */
    public TopicPickerCloudAdapter(TvVideoFeed videoFeedContext, ItemBinder videoBinder) {
        type = 1;
        helper = videoFeedContext;
        viewPool = videoBinder;
        source = new ArrayList();
    }

    public TopicPickerCloudAdapter(Section sectionState, TvVideoFeed videoFeedContext, ArrayList moreLikeThisInSection) {
        type = 2;
        // These getClass() calls act as null checks: a null argument throws NullPointerException
        // before any field is stored.
        sectionState.getClass();
        videoFeedContext.getClass();
        helper = sectionState;
        viewPool = videoFeedContext;
        source = moreLikeThisInSection;
    }

    @Override
    public final int getItemCount() {
        byte type = this.type;
        Object source = this.source;

        switch (type) {
            case 0: {
                final TopicListAdapter topicListAdapter = ((TopicPickerCloud) source).getTopicPickerList();
                // The count is 0 while the cloud has no list yet, which keeps the adapter empty
                // rather than failing.
                return topicListAdapter == null ? 0 : topicListAdapter.getItems().size();
            }
            case 1:
                return ((ArrayList) source).size();
            default:
                // The default branch covers mode 2, the page box list.
                return ((ArrayList) source).size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        byte type = this.type;
        Object source = this.source;

        switch (type) {
            case 0: {
                final TopicListAdapter topicListAdapter = ((TopicPickerCloud) source).getTopicPickerList();
                if (topicListAdapter != null) {
                    final Typed visibleRow = (Typed) topicListAdapter.getItems().get(position);
                    if (visibleRow != null) {
                        // The entry reports its own row kind. A null entry or a missing list falls
                        // back to 0, the topic tag row.
                        return visibleRow.getType();
                    }
                }
                return 0;
            }
            case 1:
                // The enum ordinal is the view type, and onCreateViewHolder turns it back through
                // getEntries().get, so the order of the enum constants must stay the same on both
                // sides.
                return ((PlayerItem) ((ArrayList) source).get(position)).type.ordinal();
            default:
                // Mode 2 keeps the base class's view type.
                return super.getItemViewType(position);
        }
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        byte type = this.type;
        Object source = this.source;
        Object helper = this.helper;
        Object viewPool = this.viewPool;
        ItemViewHolder viewHolder;

        switch (type) {
            case 0: {
                final TopicPickerCloud cloud = (TopicPickerCloud) source;
                // Types 0 to 3 match the row kinds bound in onBindViewHolder: 0 tags, 1 header, 2
                // magazine, 3 more toggle.
                switch (viewType) {
                    case 0: {
                        View v = LayoutInflater.from(parent.getContext())
                                .inflate(cloud.getTopicRowLayoutResId(), parent, false);
                        return new TopicTagsViewHolder(cloud, Objects.requireNonNull(v), (TaggedClickListener) helper);
                    }
                    case 1: {
                        View v = DeviceUtils.inflate(parent, R.layout.board_related_topic_row_header, parent, false);
                        return new TopicHeaderViewHolder(cloud, Objects.requireNonNull(v));
                    }
                    case 2: {
                        View v = DeviceUtils.inflate(parent, R.layout.board_related_magazine_item, parent, false);
                        return new TopicMagazineViewHolder(cloud, Objects.requireNonNull(v), (MagazineCardHelper) viewPool);
                    }
                    case 3: {
                        View v = DeviceUtils.inflate(parent, R.layout.board_related_topic_more_toggle, parent, false);
                        return new MoreToggleViewHolder(cloud, Objects.requireNonNull(v));
                    }
                }

                // Any other view type falls back to a magazine card. This matches
                // onBindViewHolder, whose default branch binds everything except 0, 1 and 3 as a
                // magazine.
                View v = DeviceUtils.inflate(parent, R.layout.board_related_magazine_item, parent, false);
                return new TopicMagazineViewHolder(cloud, Objects.requireNonNull(v), (MagazineCardHelper) viewPool);
            }
            case 1:
                // An ordinal outside the enum's range throws from get before any branch runs.
                switch ((VideoListItemType) VideoListItemType.getEntries().get(viewType)) {
                    case VIDEO_ITEM:
                        viewHolder = new VideoItemViewHolder(parent, (ItemBinder) viewPool);
                        break;
                    case HEADER:
                        viewHolder = new HeaderViewHolder(parent);
                        break;
                    case NO_MORE_VIDEOS:
                        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                        viewHolder = new NoMoreVideosViewHolder(
                                Objects.requireNonNull(inflater.inflate(R.layout.tv_player_no_more_videos, parent, false)));
                        break;
                    case CURRENT_VIDEO_INFO:
                        viewHolder = new CurrentVideoInfoViewHolder(parent, (TvVideoFeed) helper);
                        break;
                    default:
                        // Reached only for a constant without a case here; viewHolder stays null
                        // only if noWhenBranchMatched returns.
                        Errors.noWhenBranchMatched();
                        viewHolder = null;
                        break;
                }
                return viewHolder;
            default: {
                int pageBoxViewType = PageBoxItemHolder.VIEW_TYPE;
                // The page box holder is built from the section state alone; parent and the false
                // flag pass through as they are.
                return PageBoxItemHolderFactory.create((Section) helper, parent, false);
            }
        }
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        byte type = this.type;
        Object source = this.source;
        // Starts false on every bind, so the check mark is shown only when the current magazine is
        // selected.
        boolean checkVisible = false;

        switch (type) {
            case 0: {
                final TopicPickerCloud cloud = (TopicPickerCloud) source;

                final TopicListAdapter topicListAdapter = cloud.getTopicPickerList();
                // With no list there is nothing to bind, and the holder keeps whatever it showed
                // before.
                if (topicListAdapter == null) {
                    return;
                }

                // Uses the same type that onCreateViewHolder received, so each cast below matches
                // the holder it built. Case 3 is written after default, but Java still matches it,
                // so default gets only the remaining types, in practice 2.
                switch (getItemViewType(position)) {
                    case 0: {
                        TopicTagsViewHolder topicTagsViewHolder = (TopicTagsViewHolder) holder;
                        ArrayList topics = ((ElementBuffer) topicListAdapter.getItems().get(position)).items;
                        List tagViews = (List) topicTagsViewHolder.tagViewsProperty
                                .getValue(topicTagsViewHolder, TopicTagsViewHolder.PROPERTIES[0]);

                        int index = 0;
                        // A row holder has a fixed set of tag views. The first topics.size() of
                        // them are filled and the rest are hidden. For example, 5 views and 3
                        // topics leave views 0 to 2 visible and views 3 and 4 GONE. Topics beyond
                        // the number of views are neither shown nor recorded.
                        for (Object tagView : tagViews) {
                            TopicTagView topicTagView = (TopicTagView) tagView;
                            if (index < topics.size()) {
                                TopicInfo topic = (TopicInfo) topics.get(index);
                                // Records each displayed topic's remoteid in the cloud's shown
                                // set; a topic without a remoteid throws here.
                                topicTagsViewHolder.cloud.getShownTopicsSet().add((String) Objects.requireNonNull(topic.remoteid));
                                // The TopicInfo is stored as the view's tag, together with its
                                // title and selection state.
                                topicTagView.setTag(topic);
                                topicTagView.setTopicText((String) Objects.requireNonNull(topic.title));
                                topicTagView.setSelected(topic.isSelected);
                                topicTagView.setVisibility(View.VISIBLE);
                            } else {
                                topicTagView.setVisibility(View.GONE);
                            }
                            index++;
                        }
                        break;
                    }
                    case 1: {
                        TopicHeaderViewHolder topicHeaderViewHolder = (TopicHeaderViewHolder) holder;
                        HeaderEntry header = (HeaderEntry) topicListAdapter.getItems().get(position);
                        topicHeaderViewHolder.getTitleView().setText(header.title);

                        // Picks the top padding. Locked at position 0 gives spacing_24. Locked
                        // elsewhere gives spacing_12. Unlocked at position 0 gives spacing_10.
                        // Unlocked elsewhere gives spacing_32.
                        int padding = (!cloud.getSelectionLocked() || position != 0)
                                ? (cloud.getSelectionLocked() ? R.dimen.spacing_12
                                : (position == 0 ? R.dimen.spacing_10 : R.dimen.spacing_32))
                                : R.dimen.spacing_24;

                        // Only the top padding changes. Left, right and bottom are read back so
                        // they stay as they are.
                        topicHeaderViewHolder.getTitleView().setPadding(
                                topicHeaderViewHolder.getTitleView().getPaddingLeft(),
                                topicHeaderViewHolder.headerView.getResources().getDimensionPixelSize(padding),
                                topicHeaderViewHolder.getTitleView().getPaddingRight(),
                                topicHeaderViewHolder.getTitleView().getPaddingBottom()
                        );
                        break;
                    }
                    default: {
                        TopicMagazineViewHolder magazineViewHolder = (TopicMagazineViewHolder) holder;

                        String string;
                        TopicInfo magazine = ((MagazineEntry) topicListAdapter.getItems().get(position)).topicInfo;

                        // Holders are reused, so a new listener replaces the last one on every
                        // bind to point at this magazine.
                        magazineViewHolder.itemView.setOnClickListener(
                                new ClickActionListener(magazineViewHolder, magazine, (byte) 24)
                        );

                        ((TextView) magazineViewHolder.titleProperty.getValue(
                                magazineViewHolder, TopicMagazineViewHolder.PROPERTIES[1]
                        )).setText((String) magazine.title);

                        ((TextView) magazineViewHolder.bylineProperty.getValue(
                                magazineViewHolder, TopicMagazineViewHolder.PROPERTIES[2]
                        )).setText(
                                magazine.author != null && magazine.author.length() != 0
                                ? magazineViewHolder.itemView.getContext().getString(
                                        R.string.toc_magazine_byline_lowercase, magazine.author)
                                : ""
                        );

                        // The byline is set just above. When author is null or empty it becomes
                        // the empty string, not the formatted byline.
                        TextView textView = (TextView) magazineViewHolder.followersProperty.getValue(
                                magazineViewHolder, TopicMagazineViewHolder.PROPERTIES[4]
                        );
                        // A missing or empty follower count gives a null string instead of a
                        // formatted one.
                        if (magazine.followersFormatted == null || magazine.followersFormatted.length() == 0) {
                            string = null;
                        } else {
                            string = magazineViewHolder.itemView.getContext().getString(
                                    R.string.follower_header_view_placeholder_format, magazine.followersFormatted);
                        }
                        ToastUtils.setData(textView, string);

                        // Loads the magazine's tile image into the holder's image view.
                        ImageRequestBuilder with = ImageLoader.with(magazineViewHolder.contentView.getContext());
                        with.setImage(magazine.tileImage);
                        with.loadInto((ImageView) magazineViewHolder.imageProperty.getValue(
                                magazineViewHolder, TopicMagazineViewHolder.PROPERTIES[0]
                        ));

                        ImageView imageView = (ImageView) magazineViewHolder.checkProperty.getValue(
                                magazineViewHolder, TopicMagazineViewHolder.PROPERTIES[3]
                        );
                        if (magazine.isSelected) {
                            checkVisible = true;
                        }
                        // 0 and 8 are View.VISIBLE and View.GONE. The check mark shows only for a
                        // selected magazine.
                        imageView.setVisibility(checkVisible ? 0 : 8);
                        break;
                    }
                    case 3: {
                        MoreToggleViewHolder moreToggleViewHolder = (MoreToggleViewHolder) holder;

                        TextView moreToggleLabel = (TextView) moreToggleViewHolder.labelProperty.getValue(
                                moreToggleViewHolder, MoreToggleViewHolder.PROPERTIES[0]);

                        TopicEntry moreTopics = (TopicEntry) topicListAdapter.getItems().get(position);
                        ExpandState expandedState = moreTopics.expandState;
                        String kind = moreTopics.kind;
                        int followedCount = moreTopics.followedCount;
                        boolean followed = moreTopics.followed;

                        View itemView = moreToggleViewHolder.itemView;
                        Context context = itemView.getContext();
                        // The kind "topic" reads the topic expansion flag. Every other kind reads
                        // the magazine flag.
                        boolean isExpanded = kind.equals("topic")
                                ? expandedState.topicExpanded : expandedState.magazineExpanded;

                        int expandIcon = isExpanded ? R.drawable.ic_expand_less_small : R.drawable.ic_expand_more_small;
                        // The icon goes at the end in relative layout. The label set next is
                        // chosen in this order: expanded shows tune_show_less; a followed topic
                        // shows the followed-topics count; a topic shows more_topics; a followed
                        // magazine shows the followed-magazines count; anything else shows
                        // more_magazines. For example, kind "magazine", not expanded, followed and
                        // followedCount 4 gives view_all_number_followed_magazines with "4".
                        moreToggleLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                null, null, (Drawable) Objects.requireNonNull(DrawableLoader.getDrawable(expandIcon, context)), null
                        );

                        ((TextView) moreToggleViewHolder.labelProperty.getValue(
                                moreToggleViewHolder, MoreToggleViewHolder.PROPERTIES[0]
                        )).setText(
                                (kind.equals("topic") ? expandedState.topicExpanded : expandedState.magazineExpanded)
                                        ? context.getString(R.string.tune_show_less)
                                        : (kind.equals("topic") && followed)
                                        ? context.getString(R.string.view_all_number_followed_topics, String.valueOf(followedCount))
                                        : (kind.equals("topic") ? context.getString(R.string.more_topics)
                                        : (kind.equals("magazine") && followed)
                                        ? context.getString(R.string.view_all_number_followed_magazines, String.valueOf(followedCount))
                                        : context.getString(R.string.more_magazines))
                        );

                        // Holders are reused, so the click listener is replaced on every bind with
                        // one built from this entry and the cloud.
                        itemView.setOnClickListener(
                                new ClickActionListener(moreTopics, moreToggleViewHolder.cloud, (byte) 25)
                        );
                        break;
                    }
                }
            }
                break;
            case 1: {
                final BaseViewHolder videoListViewHolder = (BaseViewHolder) holder;
                final ArrayList video = (ArrayList) source;

                videoListViewHolder.bind((PlayerItem) video.get(position));
                // Asks for more items once the bound position is within the last six. With 20
                // entries, positions 14 to 19 qualify because 14 + 5 >= 19. Every bind in that
                // window calls loadMoreItems again.
                if (position + 5 >= video.size() - 1) {
                    FeedSectionUpdater.loadMoreItems(((TvVideoFeed) helper).getSection(), true);
                }

                break;
            }
            default: {
                final PageBoxItemHolder pageBoxItemHolder = (PageBoxItemHolder) holder;
                final PageBoxItem item = (PageBoxItem) ((ArrayList) source).get(position);

                // In mode 2 viewPool holds the TvVideoFeed, not a view pool.
                TvVideoFeed feedContext = (TvVideoFeed) this.viewPool;

                // Binds the wrapped item with the "pagebox" label and a false flag.
                pageBoxItemHolder.bind(item.item, feedContext, false, "pagebox");
                break;
            }
        }
    }
}
