/*
 * A no-argument callback whose work is chosen by kind, on the object it was built with.
 * 9: a section page placeholder shows that the section has no content.
 * 10: a community's view model reloads after its invite was verified (SwitchRunnable 16).
 * 18: a notifications page scrolled near its end loads more, as its load-more row does.
 * 20: a curated page's "back to top" goes to its first position.
 * 28: copies a profile header's username to the clipboard.
 */
package unnamed;

import flipboard.gui.board.ProfileHeaderView;

import kotlin.Unit;

public final class TocCallback implements Action, Runnable {
    public final Object target;
    public final byte kind;

    public TocCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 9:
                ((PlaceholderPageView) target).noContentView.setLoading(false);
                break;
            case 10:
                // A community's invite was verified: its view model loads the community again.
                ((InviteViewModel) target).refresh();
                break;
            case 18:
                NotificationsViewHolder holder = (NotificationsViewHolder) target;
                new NotificationsLoadListener(holder, holder.adapter).onLoadMore();
                break;
            case 20:
                ((UndoScrollToTopHost) target).setScrollable(false);
                break;
            case 28:
                ProfileHeaderView.copyUsername((ProfileHeaderView) target);
                break;
        }
        return Unit.INSTANCE;
    }

    @Override
    public void run() {
        invoke();
    }
}
