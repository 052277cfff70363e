package unnamed;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustTimeoutCallback;
import com.adjust.sdk.OnAttributionReadListener;
import com.adjust.sdk.scheduler.TimerOnce;

import java.util.ArrayList;

/**
 * Runnable that delivers one AdjustAttribution to every entry of a listener list. kind decides
 * whether the entries are plain attribution listeners or timeout callbacks. For callbacks, the
 * timer is cancelled, the wrapped listener is notified, and then it is cleared so the same
 * callback cannot deliver twice.
 */
public final class AttributionNotifier implements Runnable {
    /**
     * 0 and 2 treat the list as OnAttributionReadListener entries, while 1 and any other value
     * treat it as AdjustTimeoutCallback entries. The two branches in each pair run identical code.
     */
    public final byte kind;
    public final ArrayList listeners;

    public final AdjustAttribution attribution;

    public AttributionNotifier(ArrayList listeners, AdjustAttribution attribution, byte kind) {
        this.kind = kind;
        this.listeners = listeners;
        this.attribution = attribution;
    }

    @Override
    public void run() {
        AdjustAttribution attribution = this.attribution;
        ArrayList listeners = this.listeners;
        // size is read once before each loop, so entries appended during notification are not
        // visited.
        int i = 0;
        int size;
        switch (this.kind) {
            case 0:
                size = listeners.size();

                while (i < size) {
                    OnAttributionReadListener attributionListener = (OnAttributionReadListener) listeners.get(i);
                    i++;
                    // Null entries are skipped, and the rest of the list is still notified.
                    if (attributionListener != null) {
                        attributionListener.onAttributionRead(attribution);
                    }
                }
                break;
            case 1:
                size = listeners.size();

                while (i < size) {
                    AdjustTimeoutCallback callback = (AdjustTimeoutCallback) listeners.get(i);
                    i++;
                    if (callback != null) {
                        // Cancelling the callback's timer before delivery keeps its scheduled
                        // timeout from running once the attribution has arrived.
                        TimerOnce timeoutTimer = callback.getTimeoutTimer();
                        if (timeoutTimer != null) {
                            timeoutTimer.cancel();
                        }

                        OnAttributionReadListener onAttributionReadListener = callback.getOnAttributionReadListener();
                        if (onAttributionReadListener != null) {
                            onAttributionReadListener.onAttributionRead(attribution);
                        }

                        // Clearing the listener means a later pass over the same callback finds
                        // null and does not notify it again.
                        callback.setOnAttributionReadListener(null);
                    }
                }
                break;
            case 2:
                size = listeners.size();

                while (i < size) {
                    OnAttributionReadListener attributionListener = (OnAttributionReadListener) listeners.get(i);
                    i++;
                    if (attributionListener != null) {
                        attributionListener.onAttributionRead(attribution);
                    }
                }
                break;
            default:
                size = listeners.size();

                while (i < size) {
                    AdjustTimeoutCallback callback = (AdjustTimeoutCallback) listeners.get(i);
                    i++;
                    if (callback != null) {
                        TimerOnce timeoutTimer = callback.getTimeoutTimer();
                        if (timeoutTimer != null) {
                            timeoutTimer.cancel();
                        }

                        OnAttributionReadListener onAttributionReadListener = callback.getOnAttributionReadListener();
                        if (onAttributionReadListener != null) {
                            onAttributionReadListener.onAttributionRead(attribution);
                        }

                        callback.setOnAttributionReadListener(null);
                    }
                }
        }

    }
}
