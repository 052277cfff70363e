/*
 * Shows or hides the TOC notifications badge on every event it receives, based on the shared
 * unread count rather than on the event value.
 */
package flipboard.home;

import android.view.View;

import unnamed.AppPrefsHub;
import unnamed.NotificationRepository;
import unnamed.ThrowingConsumer;

public final class NotificationBadgeConsumer implements ThrowingConsumer {
    public final TocPagerAdapter adapter;

    public NotificationBadgeConsumer(TocPagerAdapter tocPagerAdapter) {
        this.adapter = tocPagerAdapter;
    }

    @Override
    public final void accept(Object obj) {
        TocPagerAdapter adapter = this.adapter;
        // 8 is View.GONE and 0 is View.VISIBLE, so the badge shows only when unreadCount is above
        // zero.
        int i = 8;
        View badge = adapter.notificationsBadge;
        if (NotificationRepository.instance.getTotal() > 0) {
            i = 0;
        }
        badge.setVisibility(i);
    }
}
