/*
 * Carries one int and two object slots and implements five unrelated callback interfaces. Each
 * callback method casts the slots to the types it expects, so a caller must build the object with
 * matching arguments and then invoke only the matching method. Otherwise the casts throw
 * ClassCastException. The consent callback records that the region lookup finished, then either
 * ends the flow or shows a consent form. The other methods forward a playback discontinuity,
 * deliver a session result, notify an item at the next position, or refresh a home-screen widget.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RemoteViews;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.common.util.concurrent.ListenableFuture;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;

import java.util.Queue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class MultiCallback2 implements EventCallback, ValueListener, TabLayout2, ItemPresenter3, WorkItem, ConsentInformation.OnConsentInfoUpdateSuccessListener {

    public final int kind;
    public final Object second;
    public final Object first;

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
    public final void dispatch(Object listener) {
        PlaybackPosition oldState = (PlaybackPosition) this.first;
        PlaybackPosition newState = (PlaybackPosition) this.second;
        PlayerListener playerListener = (PlayerListener) listener;
        int i = kind;

        // Each listener gets both overloads, the reason-only one first.
        playerListener.onDiscontinuity(i);
        playerListener.onDiscontinuity(oldState, newState, i);
    }

    @Override
    public final void accept(Object obj) {
        SessionOwner session = (SessionOwner) this.first;
        ControllerHandle controller = (ControllerHandle) this.second;
        int i = kind;

        Future<SessionOperationResult> future = (ListenableFuture<SessionOperationResult>) obj;
        SessionOperationResult result;
        try {
            result = future.get();
            Preconditions.checkNotNull(result, "SessionResult must not be null");
        } catch (CancellationException e) {
            Logger2.warn("MediaSessionStub", "Session operation cancelled", e);
            // A cancelled operation becomes result code 1.
            result = new SessionOperationResult(1);
        } catch (ExecutionException | InterruptedException e) {
            Logger2.warn("MediaSessionStub", "Session operation failed", e);
            // Failure becomes -6 when the cause is UnsupportedOperationException, otherwise -1.
            result = new SessionOperationResult(e.getCause() instanceof UnsupportedOperationException ? -6 : -1);
        }
        // A result is sent on every path, whichever branch produced it.
        SessionStubHelper.sendResult(session, controller, i, result);
    }

    @Override
    public final Object call() {
        CallbackHolder sharedMediaLiveData = (CallbackHolder) this.first;
        ItemContext context = (ItemContext) this.second;

        ((CommentaryCallback) sharedMediaLiveData.callback).notifyItem(context, kind + 1, false);
        return null;
    }

    @Override
    public final void run() {
        RemoteViews views = (RemoteViews) this.first;
        AppWidgetManager appWidgetManager = (AppWidgetManager) this.second;

        // The progress bar is hidden before the views are pushed, and kind serves as the widget
        // id.
        views.setViewVisibility(R.id.widget_progress_bar, View.GONE);
        appWidgetManager.updateAppWidget(kind, views);
    }

    /**
     * The three constructors differ only in argument order; all fill the same fields.
     */
    public MultiCallback2(int i, Object obj, Object obj2) {
        kind = i;
        first = obj;
        second = obj2;
    }

    public MultiCallback2(Object obj, Object obj2, int i) {
        first = obj;
        second = obj2;
        kind = i;
    }

    public MultiCallback2(RawTimedData rawTimed, int i, TimedTextData timedText) {
        first = rawTimed;
        kind = i;
        second = timedText;
    }
}
