/*
 * A Runnable that shows a toast about the next ad fetch. The text joins the owner's
 * pages-since-last-ad count with the prep and pacing counts captured at construction.
 */
package unnamed;

import android.content.Context;

public final class AdFetchTask implements Runnable {
    public final AdController owner;
    public final Context context;
    public final int prepCount;
    public final int pacingCount;

    public AdFetchTask(AdController owner, Context context, int prepCount, int pacingCount) {
        this.owner = owner;
        this.context = context;
        this.prepCount = prepCount;
        this.pacingCount = pacingCount;
    }

    @Override
    public final void run() {
        AdController manager = this.owner;
        Context ctx = this.context;
        int prep = this.prepCount;
        int pacing = this.pacingCount;
        StringBuilder sb = new StringBuilder("Fetching next ad after ");
        // The page count is read when the task runs, not when it is built, so it reflects the
        // owner's state at that moment.
        int pages = manager.pagesShownSinceLastAd;
        sb.append(pages).append(" pages since last ad, Ad Prep=").append(prep).append(" Ad Pacing=");
        sb.append(pacing);
        String msg = sb.toString();
        android.widget.Toast.makeText(ctx, msg, android.widget.Toast.LENGTH_SHORT).show();
    }
}
