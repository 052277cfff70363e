/*
 * Applies a loaded page of UserListFragment on the main thread (kind 13): the users are appended,
 * the next page key kept, and the list and empty state redrawn. A null list is a failed load.
 */
package unnamed;

import java.util.List;

public final class LoadResultTask implements Runnable {
    public final UserListFragment fragment;
    public final List list;
    public final String pageKey;
    public final byte kind;

    public LoadResultTask(UserListFragment fragment, List list, String pageKey, byte kind) {
        this.fragment = fragment;
        this.list = list;
        this.pageKey = pageKey;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.loading = false;
        fragment.hasError = list == null;
        if (list != null) {
            // A first page (no key asked for) replaces what a reload left.
            if (fragment.nextPageKey == null) {
                fragment.items.clear();
            }
            fragment.items.addAll(list);
            fragment.nextPageKey = pageKey;
        }
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
        if (fragment.emptyView != null) {
            fragment.updateEmptyState();
        }
    }
}
