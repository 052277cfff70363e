/*
 * Reacts to each page flip in a section. It moves the SectionPresenter's paginator to the new
 * page, may append a synthetic rate-me item, and starts loading more when near the end. It also
 * counts the flip, reports changes of the at-start state, and on the second page may show a
 * one-time group magazine prompt. The paginator and presenter are shared with the rest of the
 * section.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.flip.FlipView;
import flipboard.model.FeedItem;
import flipboard.model.TocSection;

import com.google.android.material.snackbar.Snackbar;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class PageSelectedListener implements FlipListener {
    public final SectionPresenter flipState;

    public final FlipView flipView;

    public PageSelectedListener(SectionPresenter presenter, FlipView flipView) {
        flipState = presenter;
        this.flipView = flipView;
    }

    @Override
    public final void onPageSelected(int position, boolean atStart) {
        SectionPresenter presenter;
        presenter = flipState;
        SectionPaginator paginator = presenter.paginator;
        // currentPage is set first because the near-end check below counts the remaining pages
        // from it.
        paginator.currentPage = position;
        paginator.fetchMoreIfNeeded(position);
        paginator.placePendingAd();

        if (position > 0) {
            // Read and clear the pending rate-me flag in one step
            boolean shouldAdd;
            synchronized (AppStateFlags.class) {
                shouldAdd = AppStateFlags.showRateMe;
                AppStateFlags.showRateMe = false;
            }
            if (shouldAdd) {
                FeedItem feedItem;
                feedItem = new FeedItem();
                feedItem.setType("synthetic-rate-me");
                feedItem.setId(
                    new StringBuilder()
                        .append("synthethic-rate-me-")
                        .append(System.currentTimeMillis())
                        .toString()
                );
                // The append runs under the paginator's lock so it cannot interleave with other
                // changes to items. The new item's id ends in the current time in milliseconds.
                synchronized (paginator) {
                    List added = CollectionsKt.listOf(feedItem);
                    paginator.setUngroupedItems(CollectionsKt.plus((Collection) paginator.ungroupedItems, (Iterable) added));
                }
                // rate_launch stores the current launchCount, which defaults to 1 when it was
                // never saved, and rate_time stores the current time.
                SharedPreferences.Editor editor = AppPreferences.get().edit();
                editor.putInt("rate_launch", AppPreferences.get().getInt("launchCount", 1))
                        .putLong("rate_time", System.currentTimeMillis()).apply();
            }
        }
        // More pages load when two or fewer remain. For example, with 10 pages and position 8, 10
        // - 8 = 2, which triggers loadMore.
        if (paginator.pages.size() - paginator.currentPage <= 2) {
            SectionPaginator.refreshItemLimit(paginator);
        }
        presenter.usageTracker.getSession().setPageNumber(presenter.usageTracker.getSession().getPageNumber() + 1);
        // The incoming atStart argument is ignored and recomputed: it is true only for position 0
        // or below. The listener fires only when that value differs from presenter.firstLoad,
        // which is then updated.
        atStart = false;
        if (position <= 0) {
            atStart = true;
        }
        if (atStart != presenter.firstLoad) {
            presenter.firstLoad = atStart;
            TaskDispatcher onFirstLoadChanged;
            onFirstLoadChanged = presenter.listener;
            if (onFirstLoadChanged != null) {
                onFirstLoadChanged.invoke();
            }
        }
        FlipLogger logger = SectionPaginator.helper.log;
        SectionPaginator.helper.logPageView(position, presenter.paginator.pages);
        // The group magazine prompt is considered only on the second page, and only if the section
        // holds at least one item that is not a section cover.
        if (position == 1) {
            List items = presenter.section.items;
            if (items == null || items.isEmpty()) {
                return;
            }
            // Only continue when the section has an item that is not a cover
            Iterator it = items.iterator();
            do {
                if (!it.hasNext()) {
                    return;
                }
            } while (((FeedItem) it.next()).isSectionCover());
            TocSection toc;
            List prompt;
            FlipboardActivity act;
            Section state;
            act = ToastUtils.findActivity(flipView);
            state = presenter.section;
            state.getClass();
            toc = state.toc;
            prompt = ContributorHelper.groupMagazinePromptIds();
            if (prompt.isEmpty()) {
                return;
            }
            Iterator iterator = prompt.iterator();
            while (iterator.hasNext()) {
                // The first id matched through Intrinsics.areEqual to the section's remote id shows a prompt for
                // 5000 with a view action. That id is then removed and the remaining list is saved
                // back, so each id prompts at most once; if no id matches, nothing is saved.
                if (Intrinsics.areEqual((String) iterator.next(), toc.getRemoteid())) {
                    Snackbar magazinePrompt;
                    View view = act.findViewById(android.R.id.content);
                    ViewClickHandler action = new ViewClickHandler(act, state, (byte) 13);
                    magazinePrompt =
                        Snackbar.make(
                            view,
                            act.getString(R.string.group_magazine_prompt_message),
                            5000
                        );
                    magazinePrompt.setAction(magazinePrompt.getContext().getText(R.string.view), action);
                    magazinePrompt.show();
                    prompt.remove(toc.getRemoteid());
                    String str = String.join(",", prompt);
                    AppPreferences.get().edit().putString("group_magazine_prompt_list", str).apply();
                    return;
                }
            }
        }
    }
}
