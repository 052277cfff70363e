/*
 * Callbacks chosen by kind. Kind 26 runs on each notification a LaunchNotifier builds: it attaches
 * the notifier's pending intent as the notification's delete intent, so dismissing it is reported.
 * Kind 29 is AppSessionManager's five-minute timer: the remote files that went stale are fetched again.
 * Kind 20 maps the home section added for a created magazine back to that magazine (PolymorphicHandler).
 */
package unnamed;

import android.app.Notification;

import io.reactivex.rxjava3.functions.Consumer;

public final class SubmitCallback implements Consumer, io.reactivex.rxjava3.functions.Function {
    public final Object target;
    public final byte kind;

    public SubmitCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 26:
                ((Notification) value).deleteIntent = ((LaunchNotifier) this.target).pendingIntent;
                return;
            case 29:
                ((AppSessionManager) this.target).pauseTimers();
                return;
        }
    }

    @Override
    public Object apply(Object value) {
        // Kind 20: the added section is only null-checked; the created magazine goes on.
        value.getClass();
        return target;
    }
}
