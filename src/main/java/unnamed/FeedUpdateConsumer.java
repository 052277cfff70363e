/*
 * Reacts to events for one SectionPresenter. Kind 0 shows the up-to-date message when a holder's
 * source is the presenter's section, and any other kind adds an update event's count to the usage
 * counter total.
 */
package unnamed;

import flipboard.app.R;

/**
 * Handles section events: shows an up-to-date notice or adds to the usage counter.
 */
public final class FeedUpdateConsumer implements ThrowingConsumer {
    public final byte kind;
    public final SectionPresenter owner;

    public FeedUpdateConsumer(SectionPresenter sectionPresenter, byte kind) {
        this.kind = kind;
        this.owner = sectionPresenter;
    }

    @Override
    public final void accept(Object obj) {
        byte kind = this.kind;
        SectionPresenter sectionPresenter = this.owner;
        // Every nonzero kind treats the object as an UpdateEvent, so passing another type throws
        // ClassCastException.
        if (kind != 0) {
            UpdateEvent updateEvent = (UpdateEvent) obj;
            updateEvent.getClass();
            sectionPresenter.usageTracker.counters.total += updateEvent.count;
            return;
        }
        BaseHolder holder = (BaseHolder) obj;
        holder.getClass();
        // The comparison tolerates null on either side. A holder from a different section is
        // ignored without any message.
        if (!GsonHelper.equalsNullable(sectionPresenter.section, holder.source)) {
            return;
        }
        ResponseAction.make(sectionPresenter.rootView, sectionPresenter.activity.getString(R.string.your_feed_is_up_to_date), -1).show();
    }
}
