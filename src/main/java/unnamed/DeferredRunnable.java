/*
 * Work posted to run later; kind 5 shows text as a toast over a running activity; kind 6 ends a
 * Custom Tab's stay in the foreground (CustomTabsNavigationCallback): the last one out posts a
 * BackgroundSignal, as a stopping activity does.
 */
package unnamed;

import android.widget.Toast;

import flipboard.activities.FlipboardActivity;

public final class DeferredRunnable implements Runnable {
    public final byte kind;
    public FlipboardActivity activity;
    public String text;
    public boolean longDuration;

    public DeferredRunnable(FlipboardActivity activity, String text, boolean longDuration, byte kind) {
        this.activity = activity;
        this.text = text;
        this.longDuration = longDuration;
        this.kind = kind;
    }

    public DeferredRunnable(byte kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            if (--RxBus.startedCount == 0) {
                RxBus.lifecycleEvents.subject.onNext(new BackgroundSignal(null));
            }
            return;
        }
        if (kind == 5 && !activity.isFinishing()) {
            Toast.makeText(activity, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }
}
