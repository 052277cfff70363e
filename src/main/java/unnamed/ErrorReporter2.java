package unnamed;

import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAdView;

import flipboard.app.R;

/** Reports non-fatal errors to the log. */
public final class ErrorReporter2 {
    private ErrorReporter2() {
    }

    /** Notes that the app has no activity left. */
    public static void onLastActivityDestroyed() {
        Log.i("flipboard", "last activity destroyed");
    }

    public static void report(String message, Throwable error) {
        Log.e("flipboard", message != null ? message : "non-fatal error", error);
    }

    public static void warn(String message, Throwable error) {
        report(message, error);
    }

    /** The holder of a native ad row of the given width; a DFP ad's card goes inside a NativeAdView. */
    public static PackageHiddenViewHolder createNativeAdHolder(ViewGroup parent, AdViewBinder binder, boolean dfp, int width) {
        ConstructedNativeAdView content = new ConstructedNativeAdView(parent.getContext(), R.layout.constructed_native_ad, false, null);
        content.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        NativeAdView nativeAdView = dfp ? content.wrapInNativeAdView() : null;
        return new PackageHiddenViewHolder(content, nativeAdView, new AdVerificationState(binder.activity));
    }
}
