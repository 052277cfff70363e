/*
 * Carries one int and two object slots and implements two unrelated callbacks. Each callback casts
 * the slots to the types it expects, so a caller must build the object with matching arguments and
 * then invoke only the matching method. The consent callback records that the region lookup
 * finished, then either ends the flow or shows a consent form; run refreshes a home-screen widget.
 * The library callbacks the original build merged in are in MultiCallback2LibraryKinds (left out).
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RemoteViews;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;

public final class MultiCallback2 implements io.reactivex.rxjava3.functions.Action, ConsentInformation.OnConsentInfoUpdateSuccessListener {

    public final int kind;
    public final Object second;
    public final Object first;
    /** Each widget's views of its latest item draw, by widget id; every later draw removes them (ShaderProgram.accept). */
    public static final Map<Integer, RemoteViews> latestViews = Collections.synchronizedMap(new HashMap<>());

    @Override
    public final void onConsentInfoUpdateSuccess() {
        // The slots must hold a ConsentInformation and a FlipboardActivity, or these casts throw.
        ConsentInformation consentInfo = (ConsentInformation) this.first;
        FlipboardActivity activity = (FlipboardActivity) this.second;

        int i = kind;
        // Ignore results of requests that have since been superseded
        if (i != ConsentManager.requestCount) {
            return;
        }
        // The region flag is stored before the status check, so it is written on both paths; apply
        // saves it asynchronously.
        SharedPreferences preferences = ConsentManager.getConsentPreferences();
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean("fl_cmp_region_resolved", true);
        edit.apply();

        // Any status other than 2 runs the first-launch action on the main thread and ends the
        // flow; only status 2 goes on to load the form.
        if (consentInfo.getConsentStatus() != 2) {
            AppSessionManager.instance.runOnMain(new FirstLaunchAction(activity, (byte) 0));
            ConsentManager.onConsentFlowComplete();
            return;
        }
        // Both listeners carry the same request number, so a later request can tell their results
        // are stale.
        ConsentFormListener successListener = new ConsentFormListener(i, activity);
        ConsentFormListener failureListener = new ConsentFormListener(i, activity);
        UserMessagingPlatform.loadConsentForm(activity, successListener, failureListener);
    }

    @Override
    public final void run() {
        RemoteViews views = (RemoteViews) this.first;
        AppWidgetManager appWidgetManager = (AppWidgetManager) this.second;

        // The progress bar is hidden before the views are pushed, and kind serves as the widget
        // id. The picture load of a draw that a later draw of the widget has superseded is dropped.
        synchronized (latestViews) {
            if (latestViews.get(kind) != views) return;
            views.setViewVisibility(R.id.widget_progress_bar, View.GONE);
            appWidgetManager.updateAppWidget(kind, views);
        }
    }

    /**
     * The two constructors differ only in argument order; both fill the same fields.
     */
    public MultiCallback2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public MultiCallback2(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }
}
