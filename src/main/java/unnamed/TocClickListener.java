/*
 * Click handling for a TocViewController's buttons; kind picks the button: refresh (0 and 5), the
 * all-feeds and custom-feeds tabs (1, 2), the make-a-feed panel (3), closing the search (4) and
 * the filter button (6).
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import flipboard.app.R;

public final class TocClickListener implements View.OnClickListener {
    public final TocViewController controller;
    public final byte kind;

    public TocClickListener(TocViewController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        TocViewController controller = this.controller;
        // Kinds 0 and 5, and any kind not listed, fall to the default branch, which resets and
        // refreshes the sections.
        switch (kind) {
            case 1:
                controller.updateFilterMode(true);
                return;
            case 2:
                controller.updateFilterMode(false);
                return;
            case 3:
                ComposeBridgeLauncher.openCustomFeeds(controller.getActivity(), "toc");
                return;
            case 4:
                // The search text is cleared before updateSearchState(false), so leaving search
                // also drops the typed query.
                controller.getSearchBar().setText("");
                controller.updateSearchState(false);
                return;
            case 6:
                showFilterDialog(controller);
                return;
            default:
                controller.resetAndRefreshSections();
        }
    }

    /** Lets the user pick which sections show; the neutral button switches the sort order. */
    private static void showFilterDialog(TocViewController controller) {
        // The state is read here for the checked row and the other sort order. The click lambdas
        // read the filter, query and order again when tapped, so they apply the values current at
        // that time.
        TocState state = controller.getTocState();
        TocFilter[] filters = TocFilter.values();
        // other is the order not in use: ALPHABETICAL gives USER_DEFINED, and USER_DEFINED gives
        // ALPHABETICAL. The neutral button's label names it, and a tap applies it while keeping
        // the filter and query.
        TocSortOrder other = state.currentTocSortOrder() == TocSortOrder.ALPHABETICAL ? TocSortOrder.USER_DEFINED : TocSortOrder.ALPHABETICAL;
        // The list's checked row is the current filter's ordinal, so the rows of toc_filter_labels
        // must follow TocFilter's order.
        new AlertDialog.Builder(controller.getActivity())
                .setTitle(R.string.toc_filter_title)
                .setSingleChoiceItems(R.array.toc_filter_labels, state.currentTocFilter().ordinal(), (dialog, which) -> {
                    // which is the tapped row's index, mapped to TocFilter by position: row 2
                    // gives PROFILES.
                    controller.applyFilter(filters[which], state.currentTocQuery(), state.currentTocSortOrder(), true);
                    // Only the list choice dismisses explicitly, because an AlertDialog's neutral
                    // button closes the dialog on its own.
                    dialog.dismiss();
                })
                .setNeutralButton(other == TocSortOrder.ALPHABETICAL ? R.string.toc_sort_alphabetical : R.string.toc_sort_user_defined,
                        (dialog, which) -> controller.applyFilter(state.currentTocFilter(), state.currentTocQuery(), other, true))
                .show();
    }
}
