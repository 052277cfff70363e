/*
 * Reacts to events for one SectionPresenter. Kind 0 shows the up-to-date message when a holder's
 * source is the presenter's section, and any other kind adds the time spent in an item opened from
 * the section to the section's session. Kind 2 asks for a new login when the section's feed says so,
 * and kind 3 redraws the pages when one of the section's items changes.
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
        if (kind == 2) {
            // A feed message that asks for a new login of the section's service.
            ShowReloginOrElse relogin = (ShowReloginOrElse) obj;
            AppPromptHelper.INSTANCE.reloginService(sectionPresenter.activity, sectionPresenter.section.getService(), sectionPresenter.section.toc.getRemoteid(), relogin.getMessage(), true);
            return;
        }
        if (kind == 3) {
            // An item of the presenter's section changed: its pages are drawn again. The user's
            // event bus carries other events too (section, follow, account changes): they pass by.
            SectionViewAdapter adapter = sectionPresenter.items;
            if (obj instanceof ItemUpdateEvent && ((ItemUpdateEvent) obj).section == sectionPresenter.section && adapter != null) {
                adapter.dataSetObservable.notifyChanged();
            }
            return;
        }
        // Kind 1 treats the object as a SectionTimeSpentEvent, so passing another type throws
        // ClassCastException.
        if (kind != 0) {
            SectionTimeSpentEvent updateEvent = (SectionTimeSpentEvent) obj;
            updateEvent.getClass();
            sectionPresenter.usageTracker.getSession().setPriorTime(sectionPresenter.usageTracker.getSession().getPriorTime() + updateEvent.getTimeSpentMillis());
            return;
        }
        BaseHolder holder = (BaseHolder) obj;
        holder.getClass();
        // The comparison tolerates null on either side. A holder from a different section is
        // ignored without any message.
        if (!GsonHelper.equalsNullable(sectionPresenter.section, holder.source)) {
            return;
        }
        com.google.android.material.snackbar.Snackbar.make(sectionPresenter.rootView, sectionPresenter.activity.getString(R.string.your_feed_is_up_to_date), -1).show();
    }
}
