/*
 * Action codes of ClickActionListener left out of the build (15, 16, 20 and 26 are back in the class). They can't
 * be built from what the tree has: 9 (TocSectionItem, TocItem, SectionClickHandler and EventStoreState: what the
 * handler does with the section can't be told), 10, 17, 18 and the default (an item-actions object with dispatch,
 * openLink and activity: the tree's ItemActions is a stateless object with other members, and ListItemViewModel
 * carries no item), 13 (ResponseActionViewExtension.finish(1)), 19 (SimilarArticleManager has no search callback),
 * 21 and 22 (a TOC grid tile holder over a section tile, MoveToTopAction, SectionMenuAction and
 * SectionMenus.showSectionMenu: the TOC menu's actions exist nowhere), 27 (CallbackDispatcher2 has no dispatch of
 * a section link). Each method is one former case of ClickActionListener.onClick, verbatim, taking the listener's
 * two slots and the view.
 */
package unnamed;

import android.view.View;

final class ClickActionListenerUnreachableKinds {
    static void kind9(Object first, Object second, View v) {
    {
        EventStoreState eventStoreState = (EventStoreState) first;
        TocSectionItem tocSectionItem = (TocSectionItem) second;
        SectionClickHandler handler = (SectionClickHandler) eventStoreState.handler;
        TocItem tocItem = tocSectionItem.item;
        // The table-of-contents item must be bound; an unset item throws instead of
        // calling the handler.
        if (tocItem == null) {
            GsonHelper.throwUninitialized("item");
            throw null;
        }
        handler.handle(tocItem.section);
        return;
    }
    }

    static void kind10(Object first, Object second, View v) {
    {
        ItemActions itemActions = (ItemActions) first;
        SectionItemHolder holder = (SectionItemHolder) second;
        ListItemViewModel listItemViewModel = holder.sectionItem;
        if (listItemViewModel != null) {
            ValidItem validItem = listItemViewModel.item;
            View holderView = holder.view;
            // The source tag "layout" is the same one that code 14 and the default branch
            // dispatch with.
            itemActions.dispatch(validItem, holderView, "layout");
            return;
        } else {
            GsonHelper.throwUninitialized("sectionItem");
            throw null;
        }
    }
    }

    static void kind13(Object first, Object second, View v) {
    {
        ResponseActionViewExtension responseActionView = (ResponseActionViewExtension) first;
        ((View.OnClickListener) second).onClick(v);
        responseActionView.finish(1);
        return;
    }
    }

    static void kind17(Object first, Object second, View v) {
    {
        ValidSectionLink sectionLink = (ValidSectionLink) first;
        LinkHolder linkHolder = (LinkHolder) second;
        if (sectionLink != null) {
            // Opens the link through the holder's actions with the same "sectionLink"
            // source used by codes 15 and 16.
            linkHolder.actions.openLink(sectionLink, "sectionLink");
        }
        return;
    }
    }

    static void kind18(Object first, Object second, View v) {
    {
        LinkHolder linkHolder = (LinkHolder) first;
        String url = (String) second;
        ItemActions actions = linkHolder.actions;
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        // Starts the intent from the actions' activity rather than from the clicked view's
        // context.
        actions.activity.startActivity(intent);
        return;
    }
    }

    static void kind19(Object first, Object second, View v) {
    {
        SearchInput searchInput = (SearchInput) first;
        SimilarArticleManager similarArticleManager = (SimilarArticleManager) second;
        String str5 = searchInput.query;
        // The stored query gates the callback, and the callback receives both the input
        // view's current text and that stored query, so the two values can differ.
        if (str5 != null) {
            ((SearchCallback) similarArticleManager.callback).invoke(searchInput.inputView.getText().toString(), str5);
        }
        return;
    }
    }

    static void kind21(Object first, Object second, View v) {
    {
        TocGridTileViewHolder tocGridTileViewHolder = (TocGridTileViewHolder) first;
        TocViewController tocViewController = (TocViewController) second;
        Section section = tocGridTileViewHolder.itemView.getSection();
        // Tiles with no section do nothing; the controller's tocId is passed as the
        // navigation source.
        if (section != null) {
            SectionNavigator.startSection(SectionNavigatorFactory.fromSection(section), tocViewController.activity, tocViewController.tocId, null, null, null, null, 124);
        }
        return;
    }
    }

    static void kind22(Object first, Object second, View v) {
    {
        TocGridTileViewHolder tocGridTileViewHolder3 = (TocGridTileViewHolder) first;
        Section section2 = (Section) second;
        TocTileModel model = tocGridTileViewHolder3.model;
        final TocViewController controller = model.controller;
        ActionSheet actionSheet2 = new ActionSheet(controller.activity, v);
        final FlipboardActivity activity3 = controller.activity;
        boolean includeFirstSection = controller.includeFirst;
        boolean reorderable = model.canMoveToTop;
        // Move to top needs a reorderable model and a position past the leading rows: with
        // includeFirst the threshold is 2, so positions 0 and 1 never offer it, while
        // without it only position 0 is excluded.
        boolean canMoveToTop = reorderable && tocGridTileViewHolder3.getPosition() >= (includeFirstSection ? 2 : 1);
        // The entry is also withheld until the table-of-contents state reports that it has
        // loaded.
        if (controller.tocState.isLoaded() && canMoveToTop) {
            actionSheet2.addAction(R.string.action_sheet_move_to_top, new MoveToTopAction(controller, tocGridTileViewHolder3, (byte) 6), true);
        }
        if (section2.isBoardWithoutRoot()) {
            String str7 = activity3.getString(R.string.action_sheet_edit_section_format, section2.getTitleForDisplay());
            actionSheet2.addTextAction(str7, new SectionMenuAction(controller, section2, (byte) 0));
        }
        // The standard section entries go between the edit entry and unfollow, which fixes
        // the order of the sheet.
        SectionMenus.showSectionMenu(actionSheet2, activity3, section2, UsageEvent.MethodEventData.overflow_menu, "toc", model.sourceName, 192);
        if (model.isFollowing) {
            // Unfollow is always listed for followed sections but is enabled only when the
            // section count exceeds the threshold; with includeFirst and 2 sections, 2 > 2
            // is false, so it stays disabled.
            boolean enabled = model.sections.size() > (includeFirstSection ? 2 : 1);
            actionSheet2.addAction(R.string.unfollow_button, new SectionMenuAction(controller, section2, (byte) 1), enabled);
        }
        actionSheet2.show();
        return;
    }
    }

    static void kind27(Object first, Object second, View v) {
    {
        SectionLinkItem sectionLinkItem = (SectionLinkItem) first;
        DispatcherHolder dispatcherHolder = (DispatcherHolder) second;
        FeedSectionLink sectionLink2 = sectionLinkItem.sectionLink;
        // Either a null section link or a null dispatcher skips the dispatch.
        if (sectionLink2 != null) {
            CallbackDispatcher2 dispatcher = (CallbackDispatcher2) dispatcherHolder.dispatcher;
            if (dispatcher != null) {
                dispatcher.dispatch(sectionLink2);
            }
        }
        return;
    }
    }

    static void defaultKind(Object first, Object second, View v) {
    // Catches every code without its own case; a pair that is not a VideoTile and a View
    // fails the casts here.
    {
        VideoTile videoTile = (VideoTile) first;
        View view7 = (View) second;
        ItemActions itemActions3 = videoTile.actions;
        ListItemViewModel listItemViewModel3 = videoTile.videoItem;
        // An unset videoItem throws, the same as in code 0.
        if (listItemViewModel3 != null) {
            itemActions3.dispatch(listItemViewModel3.item, view7, "layout");
        } else {
            GsonHelper.throwUninitialized("videoItem");
            throw null;
        }
    }
    }
}
