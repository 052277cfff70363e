/*
 * Gathers unrelated helpers: static methods that cast objects to Android framework types or build
 * a message and throw, and instance callbacks for several interfaces, set up by the kind byte.
 * Only createDecorators branches on kind in a way that changes the result; the ad click logger
 * does the same for every kind, and the other callbacks ignore it.
 */
package unnamed;

import android.app.RemoteAction;
import android.media.metrics.LogSessionId;
import android.util.Log;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.textclassifier.TextClassifier;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class DeviceCompatHelper implements NativeCustomFormatAd.OnCustomClickListener, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
    public final byte kind;

    public DeviceCompatHelper(byte b) {
        this.kind = b;
    }

    /**
     * Unchecked cast: an object of another type throws ClassCastException, and null passes through
     * as null.
     */
    public static RemoteAction toRemoteAction(Object obj) {
        return (RemoteAction) obj;
    }

    public static LogSessionId emptySessionId() {
        return LogSessionId.LOG_SESSION_ID_NONE;
    }

    public static AutofillManager toAutofillManager(Object obj) {
        return (AutofillManager) obj;
    }

    public static TextClassifier toTextClassifier(Object obj) {
        return (TextClassifier) obj;
    }

    public static void throwWithIndex(int index, String prefix) {
        // The index goes right after prefix with no separator, so ("size ", 3) gives "size 3".
        String message = new StringBuilder(prefix).append(index).toString();
        throw new IllegalStateException(message);
    }

    public static void throwWithValue(Object value) {
        // A null value makes toString throw NullPointerException before any IllegalStateException
        // is built.
        throw new IllegalStateException(value.toString());
    }

    public static void throwWithPrefix(Object value, String prefix) {
        // StringBuilder.append(Object) writes "null" for a null value, so a null still yields
        // IllegalStateException with the prefix followed by null.
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalStateException(message.toString());
    }

    public static void throwWithParts(String prefix, Object part1, Object part2, Object part3, Object part4) {
        // The four parts follow prefix with no separators.
        String message = new StringBuilder(prefix).append(part1).append(part2).append(part3).append(part4).toString();
        throw new IllegalStateException(message.toString());
    }

    public static void throwAppended(StringBuilder builder, Object first, Object second) {
        // The caller's builder is changed in place before the throw, so it still holds first and
        // second afterwards.
        builder.append(first);
        builder.append(second);
        String message = builder.toString();
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwWrapped(Throwable cause) {
        // The cause is kept, and the message becomes the cause's toString, or null when cause is
        // null.
        throw new IllegalArgumentException(cause);
    }

    public static Class autofillManagerClass() {
        return AutofillManager.class;
    }

    @Override
    public void onCustomClick(NativeCustomFormatAd nativeCustomFormatAd, String str) {
        // Every kind, the default included, logs the same debug line with the tapped asset label,
        // and only when AdController.LOG is enabled.
        switch (this.kind) {
            case 5: {
                FlipLogger log = AdController.LOG;
                if (log.enabled) {
                    // The MAIN log uses the bare tag; any other log uses the tag, a colon and its
                    // own name.
                    Log.d(log == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", log.name),
                            "DFP tap on custom template, label: ".concat(str));
                }
                return;
            }
            case 6: {
                FlipLogger log = AdController.LOG;
                if (log.enabled) {
                    Log.d(log == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", log.name),
                            "DFP tap on custom template, label: ".concat(str));
                }
                return;
            }
            case 7: {
                FlipLogger log = AdController.LOG;
                if (log.enabled) {
                    Log.d(log == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", log.name),
                            "DFP tap on custom template, label: ".concat(str));
                }
                return;
            }
            case 8: {
                FlipLogger log = AdController.LOG;
                if (log.enabled) {
                    Log.d(log == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", log.name),
                            "DFP tap on custom template, label: ".concat(str));
                }
                return;
            }
            case 9: {
                FlipLogger log = AdController.LOG;
                if (log.enabled) {
                    Log.d(log == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", log.name),
                            "DFP tap on custom template, label: ".concat(str));
                }
                return;
            }
            case 10: {
                FlipLogger log = AdController.LOG;
                if (log.enabled) {
                    Log.d(log == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", log.name),
                            "DFP tap on custom template, label: ".concat(str));
                }
                return;
            }
            default: {
                FlipLogger log = AdController.LOG;
                if (log.enabled) {
                    Log.d(log == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", log.name),
                            "DFP tap on custom template, label: ".concat(str));
                }
                return;
            }
        }
    }

    @Override
    public void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab tabView, int i) {
        // Position i selects the NotificationTab entry whose title resource is shown.
        NotificationTab notificationTab = (NotificationTab) ((java.util.List) NotificationTab.getEntries()).get(i);
        int tabTitleResId = notificationTab.getTabTitleResId();
        View view = tabView.view;
        // A tab whose view is null is not attached, so it throws and no title is
        // set.
        if (view != null) {
            tabView.setText(view.getResources().getText(tabTitleResId));
        } else {
            throw new IllegalArgumentException("Tab not attached to a TabLayout");
        }
    }
}
