/*
 * An answer to the flag-inappropriate dialog of an item's report sheet (FlagActionHandler). Kind 1,
 * confirmed: the item is flagged to the service with the reason, and the report is logged as done;
 * kind 0, dismissed: the report is logged as not done.
 */
package unnamed;

import flipboard.model.FeedItem;

import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagResultCallback implements Function0<Unit> {
    public final FeedItem item;
    public final Section section;
    public final String reason;
    public final String navFrom;
    public final byte kind;

    public FlagResultCallback(FeedItem item, Section section, String reason, String navFrom, byte kind) {
        this.item = item;
        this.section = section;
        this.reason = reason;
        this.navFrom = navFrom;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (kind == 1) {
            DeviceUtils.apiClientFor(AppSessionManager.instance)
                    .flagItem(item.getSocialActivityId(), section.toc.getRemoteid(), item.getSourceURL(), reason)
                    .subscribeOn(Schedulers.io()).subscribe(new ErrorReportingObserver((byte) 0));
        }
        FeedItemShowLess.INSTANCE.logShowLessEvent(item, section, kind == 1, reason, null, navFrom);
        return Unit.INSTANCE;
    }
}
