/*
 * Work posted to run later; kind 5 shows text as a toast over a running activity.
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

    @Override
    public void run() {
        if (kind == 5 && !activity.isFinishing()) {
            Toast.makeText(activity, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }
}
