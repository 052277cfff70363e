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

public final class DeviceCompatHelper implements Transformer, ValueConsumer, ExtractorFactory, NativeCustomFormatAd.OnCustomClickListener, TabConfigurator, CodeMatcher, EventSink {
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

    public static void throwUnknownField(int index) {
        // Always throws; the message is built by StringUtils2.appendNumber from the index and the
        // given prefix text.
        throw new UnknownFieldError(StringUtils2.appendNumber(index, "An unknown field for index "));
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
    public void onEvent(StateEvent event) {
    }

    @Override
    public boolean isCommonCode(int i, int i2, int i3, int i4, int i5) {
        // True when the middle three codes are 67, 79, 77 and either i5 is 77 or i is 2, or when
        // they are 77, 76, 76 and either i5 is 84 or i is 2; (2, 67, 79, 77, 0) gives true, while
        // (1, 67, 79, 77, 0) gives false.
        if (i2 == 67 && i3 == 79 && i4 == 77) {
            if (i5 == 77 || i == 2) {
                return true;
            }
            return false;
        } else if (i2 != 77 || i3 != 76 || i4 != 76) {
            return false;
        } else {
            if (i5 == 84 || i == 2) {
                return true;
            }
            return false;
        }
    }

    @Override
    public Object apply(Object obj) {
        EncodablePayload payload = (EncodablePayload) obj;
        MessageEncoder encoder = DefaultEncoders.INSTANCE;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            // Encodes with the shared DefaultEncoders.INSTANCE; if encodeTo throws IOException,
            // the bytes written before it are still returned.
            encoder.encodeTo(payload, stream);
        } catch (IOException unused) {
        }
        return stream.toByteArray();
    }

    /**
     * Only casts and unboxes the value: null throws NullPointerException and a non-Boolean throws
     * ClassCastException; the result is not used.
     */
    @Override
    public void accept(Object value) {
        ((Boolean) value).booleanValue();
    }

    @Override
    public void onCustomClick(NativeCustomFormatAd nativeCustomFormatAd, String str) {
        // Every kind, the default included, logs the same debug line with the tapped asset label,
        // and only when AdController.LOG is enabled.
        switch (this.kind) {
            case 5: {
                AppLog log = AdController.LOG;
                if (log.enabled) {
                    // The MAIN log uses the bare tag; any other log uses the tag, a colon and its
                    // own name.
                    Log.d(log == AppLog.MAIN ? AppLog.TAG : StringUtils2.concat(AppLog.TAG, ": ", log.name),
                            "DFP tap on custom template, label: ".concat(str));
                }
                return;
            }
            case 6: {
                AppLog log = AdController.LOG;
                if (log.enabled) {
                    Log.d(log == AppLog.MAIN ? AppLog.TAG : StringUtils2.concat(AppLog.TAG, ": ", log.name),
                            "DFP tap on custom template, label: ".concat(str));
                }
                return;
            }
            case 7: {
                AppLog log = AdController.LOG;
                if (log.enabled) {
                    Log.d(log == AppLog.MAIN ? AppLog.TAG : StringUtils2.concat(AppLog.TAG, ": ", log.name),
                            "DFP tap on custom template, label: ".concat(str));
                }
                return;
            }
            case 8: {
                AppLog log = AdController.LOG;
                if (log.enabled) {
                    Log.d(log == AppLog.MAIN ? AppLog.TAG : StringUtils2.concat(AppLog.TAG, ": ", log.name),
                            "DFP tap on custom template, label: ".concat(str));
                }
                return;
            }
            case 9: {
                AppLog log = AdController.LOG;
                if (log.enabled) {
                    Log.d(log == AppLog.MAIN ? AppLog.TAG : StringUtils2.concat(AppLog.TAG, ": ", log.name),
                            "DFP tap on custom template, label: ".concat(str));
                }
                return;
            }
            case 10: {
                AppLog log = AdController.LOG;
                if (log.enabled) {
                    Log.d(log == AppLog.MAIN ? AppLog.TAG : StringUtils2.concat(AppLog.TAG, ": ", log.name),
                            "DFP tap on custom template, label: ".concat(str));
                }
                return;
            }
            default: {
                AppLog log = AdController.LOG;
                if (log.enabled) {
                    Log.d(log == AppLog.MAIN ? AppLog.TAG : StringUtils2.concat(AppLog.TAG, ": ", log.name),
                            "DFP tap on custom template, label: ".concat(str));
                }
                return;
            }
        }
    }

    @Override
    public ContainerExtractor[] createDecorators() {
        // Kind 3 gets a TrackExtractor with the default config and 16; every other kind gets a
        // FallbackExtractor, each call in a new one-element array.
        switch (kind) {
            case 3:
                return new ContainerExtractor[]{new TrackExtractor(ExtractorConfig.DEFAULT, 16)};
            default:
                return new ContainerExtractor[]{new FallbackExtractor()};
        }
    }

    @Override
    public void onConfigureTab(TabView tabView, int i) {
        // Position i selects the NotificationTab entry whose title resource is shown.
        NotificationTab notificationTab = (NotificationTab) ((ArrayEntryList) NotificationTab.getEntries()).get(i);
        int tabTitleResId = notificationTab.getTabTitleResId();
        View view = tabView.view;
        // A tab whose view is null is not attached, so ErrorHelper.fail is called and no title is
        // set.
        if (view != null) {
            tabView.setTitle(view.getResources().getText(tabTitleResId));
        } else {
            ErrorHelper.fail("Tab not attached to a TabLayout");
        }
    }
}
