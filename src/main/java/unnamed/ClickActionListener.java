/*
 * Routes a view click to one of many handlers, chosen by a byte action code, so one listener class
 * serves search results, section links, carousel covers, table-of-contents tiles, topic pickers
 * and video items. Each code fixes the runtime types of the two captured objects, which onClick
 * casts before use, so a pair that doesn't match its code fails with a ClassCastException at click
 * time rather than at construction. Most handlers read a bound item off a view holder, then either
 * skip it or throw when it is unset, and otherwise forward it to an adapter callback, an
 * item-action dispatcher or a navigator.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipboard.data.models.ValidSectionLink;

import flipboard.activities.FlipboardActivity;
import flipboard.activities.TopicPickerActivity;
import flipboard.app.R;
import flipboard.flip.FlipView;
import flipboard.gui.board.TopicPickerCloud;
import flipboard.model.FeedSectionLink;
import flipboard.model.Magazine;
import flipboard.model.SearchResultItem;
import flipboard.model.TopicInfo;
import flipboard.preference.CheckBoxPreferenceWithContextualHelp;
import flipboard.preference.PreferenceWithContextualHelp;
import flipboard.toolbox.usage.UsageEvent;

import java.util.Objects;

/**
 * Shared click listener; the action code picks which handler runs and how
 * the two captured objects are interpreted.
 */
public final class ClickActionListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; codes 0 through 27 each have their own case, and every
     * other byte value, negatives included, runs the default branch (28: a package's video tile).
     */
    public final byte action;
    /**
     * Its type depends on action: for code 7 it is the URL string, for code 4 the
     * SeeAllViewHolder, for code 13 the ResponseActionViewExtension.
     */
    public final Object first;
    /**
     * Also typed by action; for code 13 it is the wrapped listener that runs before the response
     * view finishes.
     */
    public final Object second;

    /**
     * Stores the pair without checking it against action, so a mismatched pair only surfaces when
     * onClick casts it.
     */
    public ClickActionListener(Object first, Object second, byte action) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                // The holder's videoItem must be set before a click can arrive; a null value
                // throws through GsonHelper instead of binding nothing.
                ItemBinder binder = (ItemBinder) this.first;
                VideoItemViewHolder viewHolder = (VideoItemViewHolder) this.second;
                VideoItem videoItem = viewHolder.videoItem;
                if (videoItem != null) {
                    binder.bind(videoItem);
                } else {
                    GsonHelper.throwUninitialized("videoItem");
                    // Ends the branch even if throwUninitialized were to return, so control never
                    // reaches the break with an unset item.
                    throw null;
                }
                break;
            }
            case 1: {
                View view = (View) this.first;
                // A plain or a checkbox preference with contextual help.
                String helpText = this.second instanceof CheckBoxPreferenceWithContextualHelp
                        ? ((CheckBoxPreferenceWithContextualHelp) this.second).getHelpText()
                        : ((PreferenceWithContextualHelp) this.second).getHelpText();
                // Help needs an Activity; a view whose context is not an Activity instance, such
                // as a wrapped context, shows nothing and the click is dropped.
                Context context = view.getContext();
                Activity activity;
                if (context instanceof Activity) {
                    activity = (Activity) context;
                } else {
                    activity = null;
                }
                if (activity != null) {
                    ComposeLogger.showHelp(activity, helpText);
                }
                break;
            }
            case 2: {
                SearchResultGeneralViewHolder account_search = (SearchResultGeneralViewHolder) this.first;
                SearchResultsAdapter eventSink = (SearchResultsAdapter) this.second;
                // Rows with no bound item yet are ignored; otherwise the adapter's event sink
                // receives the row position and the wrapped item.
                ResultItemWrapper resultItemWrapper = account_search.boundItem;
                if (resultItemWrapper != null) {
                    eventSink.eventSink.invoke(account_search.position, resultItemWrapper.item);
                }
                break;
            }
            case 3: {
                SearchResultViewHolder searchResultViewHolder = (SearchResultViewHolder) this.first;
                SearchResultsAdapter searchResultsAdapter = (SearchResultsAdapter) this.second;
                SearchResultItem searchResultItem = searchResultViewHolder.resultItem;
                if (searchResultItem != null) {
                    searchResultsAdapter.eventSink.invoke(searchResultViewHolder.position, searchResultItem);
                }
                break;
            }
            case 4: {
                SeeAllViewHolder seeAllViewHolder = (SeeAllViewHolder) this.first;
                SearchResultsAdapter searchResultsAdapter = (SearchResultsAdapter) this.second;
                SeeAllItem item = seeAllViewHolder.item;
                if (item != null) {
                    String sectionName = item.title;
                    // Items not marked openInApp update the section by id, title and row position;
                    // in-app items instead fire the image-loader callback and bind the remote id
                    // only when one is present.
                    if (!item.openInApp) {
                        SearchRepository sectionRepository = searchResultsAdapter.sectionRepository;
                        String sectionId = item.sectionId;
                        sectionRepository.updateSection(sectionId, sectionName, seeAllViewHolder.position);
                    } else {
                        searchResultsAdapter.imageLoader.invoke(sectionName, seeAllViewHolder.position);
                        String remoteId = item.remoteId;
                        if (remoteId != null) {
                            searchResultsAdapter.itemBinder.bind(remoteId);
                        }
                    }
                }
                break;
            }
            case 5: {
                SeeAllTopicViewHolder seeAllTopicViewHolder = (SeeAllTopicViewHolder) this.first;
                SearchResultsAdapter searchResultsAdapter = (SearchResultsAdapter) this.second;
                SeeAllTopicItem item = seeAllTopicViewHolder.item;
                if (item != null) {
                    // Only the topic id is passed on; the holder's position is not used.
                    searchResultsAdapter.navigator.invoke(item.topicId);
                }
                break;
            }
            case 6: {
                TopicViewHolder topicViewHolder = (TopicViewHolder) this.first;
                SearchResultsAdapter searchResultsAdapter = (SearchResultsAdapter) this.second;
                SearchResultItem searchResultItem = topicViewHolder.item;
                if (searchResultItem != null) {
                    searchResultsAdapter.eventSink.invoke(topicViewHolder.position, searchResultItem);
                }
                break;
            }
            case 7: { //Go To Website
                String link = (String) this.first;
                View view = (View) this.second;
                // ACTION_VIEW lets the system pick an app for the URI; if no installed app handles
                // it, startActivity throws ActivityNotFoundException.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
                view.getContext().startActivity(intent);
                break;
            }
            case 8: {
                Section section = (Section) this.first;
                View view = (View) this.second;
                // Branch order matters: a section matching several tests gets only the first
                // action, with magazine ahead of board, then cover or topic or board feed, then
                // dynamic feed; any other section ignores the click.
                if (section.isMagazine()) {
                    AppSessionManager appSessionManager = AppSessionManager.instance;
                    Magazine magazine = appSessionManager.getCurrentAccount().findMagazineByTarget(section.getMeta().getMagazineTarget());
                    // A magazine target that is missing from the current account's list shows no
                    // menu.
                    if (magazine != null) {
                        MagazineSectionActions.showMagazineSettingsMenu(section, ToastUtils.forView(view), magazine, UsageEvent.MethodEventData.overflow_menu, "home_carousel");
                    }
                    break;
                } else if (section.isBoardWithoutRoot()) {
                    BoardDialogs.showEditMagazineDialog(section, ToastUtils.forView(view), UsageEvent.MethodEventData.cover, "home_carousel");
                    break;
                } else if (section.isCoverStories() || section.isTopicFeed() || section.isBoardFeed()) {
                    BottomSheetHelper.showSheet(ToastUtils.forView(view), section, UsageEvent.MethodEventData.cover, "home_carousel", null, 112);
                    break;
                } else if (section.getMeta().getDynamicFeed()) {
                    // Dynamic feeds get a one-entry sheet anchored to the clicked view, offering
                    // to hide the section permanently.
                    ActionSheet actionSheet = new ActionSheet(ToastUtils.forView(view), Objects.requireNonNull(v));
                    actionSheet.addItem(R.string.hide_permanently, new HideSectionAction(section, (byte) 3), true);
                    actionSheet.show();
                    break;
                } else {
                    break;
                }
            }
            case 9: {
                EventStoreState eventStoreState = (EventStoreState) this.first;
                TocSectionViewHolder tocSectionItem = (TocSectionViewHolder) this.second;
                SectionClickHandler handler = (SectionClickHandler) eventStoreState.handler;
                TocSectionItem tocItem = tocSectionItem.item;
                // The table-of-contents item must be bound; an unset item throws instead of
                // calling the handler.
                if (tocItem == null) {
                    GsonHelper.throwUninitialized("item");
                    throw null;
                }
                handler.handle(tocItem.section);
                break;
            }
            case 10: {
                SectionItemActions itemActions = (SectionItemActions) this.first;
                SectionItemHolder holder = (SectionItemHolder) this.second;
                ListItemViewModel listItemViewModel = holder.sectionItem;
                if (listItemViewModel != null) {
                    ValidItem validItem = listItemViewModel.item;
                    View holderView = holder.view;
                    // The source tag "layout" is the same one that code 14 and the default branch
                    // dispatch with.
                    itemActions.onItemClick(validItem, holderView, "layout");
                    break;
                } else {
                    GsonHelper.throwUninitialized("sectionItem");
                    throw null;
                }
            }
            case 11: {
                SectionPageView sectionPageView = (SectionPageView) this.first;
                MenuItem menuItem = (MenuItem) this.second;
                // Forwards the menu item captured at construction, not anything derived from the
                // clicked view.
                sectionPageView.getMenuListener().onMenuItemClick(menuItem);
                break;
            }
            case 12: {
                SectionPresenter sectionPresenter = (SectionPresenter) this.first;
                FlipView flipView = (FlipView) this.second;
                SectionViewAdapter mSectionViewAdapter = sectionPresenter.items;
                if (mSectionViewAdapter != null) {
                    // Passes the last group index, so five groups give 4; nothing happens while
                    // the presenter has no adapter.
                    flipView.flipTo(mSectionViewAdapter.groups.size() - 1, true);
                }
                break;
            }
            case 13: {
                ResponseActionViewExtension responseActionView = (ResponseActionViewExtension) this.first;
                ((View.OnClickListener) this.second).onClick(v);
                responseActionView.finish(1);
                break;
            }
            case 14: {
                PackageItemViewHolder packageItemViewHolder = (PackageItemViewHolder) this.first;
                View view = (View) this.second;
                SectionItemActions itemActions = packageItemViewHolder.listener;
                // The holder's item is cast to StatusItemViewModel, and a null value throws just
                // as it does in code 10.
                StatusItem statusItem = (StatusItem) packageItemViewHolder.item;
                if (statusItem != null) {
                    itemActions.onItemClick(statusItem.item, view, "layout");
                    break;
                } else {
                    GsonHelper.throwUninitialized("statusItem");
                    throw null;
                }
            }
            case 15: {
                ValidSectionLink target = (ValidSectionLink) first;
                View view = (SectionLinkView) second;
                // A null link turns the click into a no-op; codes 15 and 16 differ only in which
                // view type supplies the context.
                if (target != null) {
                    SectionNavigator navigator = SectionNavigatorFactory.create(target, null, null);
                    Context context = view.getContext();
                    SectionNavigator.startSection(navigator, context, "sectionLink", null, null, null, null, 124);
                }
                return;
            }
            case 16: {
                ValidSectionLink target = (ValidSectionLink) first;
                View view = (SectionLinkRowView) second;
                if (target != null) {
                    SectionNavigator navigator = SectionNavigatorFactory.create(target, null, null);
                    Context context = view.getContext();
                    SectionNavigator.startSection(navigator, context, "sectionLink", null, null, null, null, 124);
                }
                return;
            }
            case 17: {
                ValidSectionLink sectionLink = (ValidSectionLink) this.first;
                LinkHolder linkHolder = (LinkHolder) this.second;
                if (sectionLink != null) {
                    // Opens the link through the holder's actions with the same "sectionLink"
                    // source used by codes 15 and 16.
                    linkHolder.actions.openSectionLink(sectionLink, "sectionLink");
                }
                break;
            }
            case 18: {
                LinkHolder linkHolder = (LinkHolder) this.first;
                String url = (String) this.second;
                SectionItemActions actions = linkHolder.actions;
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                // Starts the intent from the actions' activity rather than from the clicked view's
                // context.
                actions.activity.startActivity(intent);
                break;
            }
            case 19: {
                SearchInput searchInput = (SearchInput) this.first;
                SuggestionsController similarArticleManager = (SuggestionsController) this.second;
                String query = searchInput.query;
                // The stored query gates the callback, and the callback receives both the input
                // view's current text and that stored query, so the two values can differ.
                if (query != null) {
                    ((SearchViewListener) similarArticleManager.getListener()).invoke(searchInput.inputView.getText().toString(), query);
                }
                break;
            }
            case 20: {
                LoadingItem loadingItem = (LoadingItem) first;
                ItemBinder binder = (ItemBinder) second;
                // The loading flag is set before binding, so the item is already marked as loading
                // when the binder receives it.
                loadingItem.setLoading(true);
                binder.bind(loadingItem.getItem());
                return;
            }
            case 21: {
                TocGridTileViewHolder tocGridTileViewHolder = (TocGridTileViewHolder) this.first;
                TocViewController tocViewController = (TocViewController) this.second;
                Section section = tocGridTileViewHolder.itemView.getSection();
                // Tiles with no section do nothing; the controller's tocId is passed as the
                // navigation source.
                if (section != null) {
                    SectionNavigator.startSection(SectionNavigatorFactory.fromSection(section), tocViewController.getActivity(), tocViewController.getTocId(), null, null, null, null, 124);
                }
                break;
            }
            case 22: {
                TocGridTileViewHolder tocGridTileViewHolder3 = (TocGridTileViewHolder) this.first;
                Section section2 = (Section) this.second;
                TocTileModel model = tocGridTileViewHolder3.model;
                final TocViewController controller = model.controller;
                ActionSheet actionSheet2 = new ActionSheet(controller.getActivity(), v);
                final FlipboardActivity activity3 = controller.getActivity();
                boolean includeFirstSection = controller.getIncludeFirst();
                boolean reorderable = model.canMoveToTop;
                // Move to top needs a reorderable model and a position past the leading rows: with
                // includeFirst the threshold is 2, so positions 0 and 1 never offer it, while
                // without it only position 0 is excluded.
                boolean canMoveToTop = reorderable && tocGridTileViewHolder3.getPosition() >= (includeFirstSection ? 2 : 1);
                // The entry is also withheld while the table-of-contents list is shown filtered.
                if (controller.getTocState().isActive() && canMoveToTop) {
                    actionSheet2.addItem(R.string.action_sheet_move_to_top, new ActionDispatcher3(controller, tocGridTileViewHolder3, (byte) 6), true);
                }
                if (section2.isBoardWithoutRoot()) {
                    String editLabel = activity3.getString(R.string.action_sheet_edit_section_format, section2.getTitleForDisplay());
                    actionSheet2.addOption(editLabel, new SectionMenuAction(controller, section2, (byte) 0));
                }
                // The standard section entries go between the edit entry and unfollow, which fixes
                // the order of the sheet.
                SectionMenus.showSectionMenu(actionSheet2, activity3, section2, UsageEvent.MethodEventData.overflow_menu, "toc", model.sourceName, 192);
                if (model.isFollowing) {
                    // Unfollow is always listed for followed sections but is enabled only when the
                    // section count exceeds the threshold; with includeFirst and 2 sections, 2 > 2
                    // is false, so it stays disabled.
                    boolean enabled = model.sections.size() > (includeFirstSection ? 2 : 1);
                    actionSheet2.addItem(R.string.unfollow_button, new SectionMenuAction(controller, section2, (byte) 1), enabled);
                }
                actionSheet2.show();
                break;
            }
            case 23: {
                TopicPickerActivity topicPickerActivity = (TopicPickerActivity) this.first;
                MultiTypeFeedAdapter adapter = (MultiTypeFeedAdapter) this.second;
                topicPickerActivity.loadBoards(adapter, true);
                break;
            }
            case 24: {
                TopicMagazineViewHolder topicPickerItem = (TopicMagazineViewHolder) this.first;
                TopicInfo topicInfo = (TopicInfo) this.second;
                // Hands the listener the item's check view, read through delegated property index
                // 3, together with the captured topic.
                topicPickerItem.listener.invoke((ImageView) topicPickerItem.checkProperty.getValue(topicPickerItem, TopicMagazineViewHolder.PROPERTIES[3]), topicInfo);
                break;
            }
            case 25: {
                TopicEntry topicToggle = (TopicEntry) this.first;
                TopicPickerCloud topicPickerCloud = (TopicPickerCloud) this.second;
                String entryKind = topicToggle.kind;
                ExpandState topicItem = topicToggle.expandState;
                // Kind "topic" expands or collapses the topics and any other kind the magazines;
                // either way the flag changes only when the list exists, so with no list the
                // click changes nothing.
                if (entryKind.equals("topic")) {
                    final TopicListAdapter pickerList = topicPickerCloud.getTopicPickerList();
                    if (pickerList != null) {
                        topicItem.topicExpanded = !topicItem.topicExpanded;
                        pickerList.update(topicItem);
                    }
                } else {
                    final TopicListAdapter recommendedList = topicPickerCloud.getTopicPickerList();
                    if (recommendedList != null) {
                        topicItem.magazineExpanded = !topicItem.magazineExpanded;
                        recommendedList.update(topicItem);
                    }
                }
                break;
            }
            case 26: {
                SearchSuggestion searchSuggestion = (SearchSuggestion) first;
                SearchAutoSuggestViewHolder searchAutoSuggestViewHolder = (SearchAutoSuggestViewHolder) second;
                ((SearchViewListener) searchSuggestion.listener).invoke(((TextView) searchAutoSuggestViewHolder.itemTextView.getValue(searchAutoSuggestViewHolder, SearchAutoSuggestViewHolder.delegatedProperties[0])).getText().toString(), "typeahead_search");
                return;
            }
            case 27: {
                FeedSectionLinkItem sectionLinkItem = (FeedSectionLinkItem) this.first;
                SectionLinkAdapter dispatcherHolder = (SectionLinkAdapter) this.second;
                FeedSectionLink sectionLink2 = sectionLinkItem.sectionLink;
                // Either a null section link or a null dispatcher skips the dispatch.
                if (sectionLink2 != null) {
                    ActionHandler3 dispatcher = dispatcherHolder.itemClickListener;
                    if (dispatcher != null) {
                        dispatcher.invoke(sectionLink2);
                    }
                }
                break;
            }
            // Catches every code without its own case (28: PackageVideoViewHolder's row); a pair that
            // is not a PackageVideoViewHolder and a View fails the casts here.
            default: {
                PackageVideoViewHolder videoTile = (PackageVideoViewHolder) this.first;
                View view = (View) this.second;
                SectionItemActions itemActions = videoTile.actions;
                ListItemViewModel listItemViewModel = videoTile.videoItem;
                // An unset videoItem throws, the same as in code 0.
                if (listItemViewModel != null) {
                    itemActions.onItemClick(listItemViewModel.item, view, "layout");
                } else {
                    GsonHelper.throwUninitialized("videoItem");
                    throw null;
                }
            }
        }
    }
}
