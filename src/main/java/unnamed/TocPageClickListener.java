/*
 * Taps on the header of the tablet TOC page (TocPagerAdapter): the account (0) opens the profile, search (1) the
 * explore drawer over the TOC, where search lives, and notifications (2) the notifications.
 */
package unnamed;

import android.view.View;

import flipboard.activities.FlipboardActivity;
import flipboard.home.TocPagerAdapter;

public final class TocPageClickListener implements View.OnClickListener {
    public final TocPagerAdapter adapter;
    public final byte kind;

    public TocPageClickListener(TocPagerAdapter adapter, byte kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        FlipboardActivity activity = adapter.activity;
        switch (kind) {
            case 0:
                LinkHelper.openProfile(activity, "toc");
                return;
            case 1:
                ToastUtils.openContentGuide(activity, null, "toc");
                return;
            default:
                LinkHelper.openNotifications(activity, null, "toc");
        }
    }
}
