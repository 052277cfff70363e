/*
 * Reacts to each account-change event by rebinding the TOC adapter's avatar, name and info line to
 * whichever session is current; the event value itself is ignored.
 */
package flipboard.home;

import unnamed.AppSessionManager;
import unnamed.ThrowingConsumer;
import unnamed.UserSession;

public final class ProfileUpdateConsumer implements ThrowingConsumer {
    public final TocPagerAdapter adapter;

    public ProfileUpdateConsumer(TocPagerAdapter tocPagerAdapter) {
        this.adapter = tocPagerAdapter;
    }

    @Override
    public final void accept(Object obj) {
        TocPagerAdapter adapter = this.adapter;
        AppSessionManager.instance.getClass();
        UserSession userSession = AppSessionManager.instance.getCurrentAccount();
        adapter.bindAccount(userSession);
    }
}
