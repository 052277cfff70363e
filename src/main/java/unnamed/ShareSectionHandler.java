/*
 * The Invite button of a magazine's cover (HostClickListener 0): once the magazine is opened, its
 * contributor invite goes out through the share chooser (ContributorHelper.invite).
 */
package unnamed;

import flipboard.activities.FlipboardActivity;
import flipboard.service.Account;

import io.reactivex.rxjava3.functions.Consumer;

public final class ShareSectionHandler implements Consumer<Object> {
    public final FlipboardActivity activity;
    public final Account account;
    public final String title;
    public final Section section;

    public ShareSectionHandler(FlipboardActivity activity, Account account, String title, Section section) {
        this.activity = activity;
        this.account = account;
        this.title = title;
        this.section = section;
    }

    @Override
    public void accept(Object opened) {
        Section shared = opened instanceof Section ? (Section) opened : this.section;
        ContributorHelper.invite(this.activity, shared, "magazine_cover");
    }
}
