/*
 * One class stands in for many small callbacks. Each instance holds a kind byte and an untyped
 * target, and every interface method casts target to the type that its kind implies. The typed
 * constructors fix the pair, while the two-argument constructor takes both from the caller, so a
 * mismatch only shows up as a ClassCastException when a method runs. accept switches on kind to
 * run one of many UI and session handlers. The other methods ignore kind and use only the target:
 * codec queueing, WebView factory calls, spring specs, settings parsing and view bounds.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import flipboard.activities.FlipboardActivity;
import flipboard.activities.VideoActivity;
import flipboard.app.R;
import flipboard.gui.FLMediaView;
import flipboard.gui.section.item.VideoAdItemView;
import flipboard.model.FeedSectionLink;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchingWrapper implements io.reactivex.rxjava3.functions.Consumer, io.reactivex.rxjava3.functions.Function, ItemPredicate, ScrubberListener {
    /**
     * Chooses the branch of accept and marks which target type was stored. The typed constructors
     * set it to 8, 3, 18, 24 or 25; the two-argument constructor takes it from the caller.
     */
    public final byte kind;
    /**
     * Each method casts this to its own expected type, so it must agree with kind.
     */
    public Object target;

    /**
     * Leaves target null until a caller assigns the public field.
     */
    public DispatchingWrapper(byte kind) {
        this.kind = kind;
    }

    public DispatchingWrapper(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Keeps the preference store as target. The marker file lives in the no-backup directory,
     * which platform backup skips, so restored preferences come back without it.
     */
    public DispatchingWrapper(Context context) {
        this.kind = 8;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
        this.target = sharedPreferences;
        File noBackupFilesDir = context.getNoBackupFilesDir();
        File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
        // A missing marker file means the app data was restored from a backup
        if (!file.exists()) {
            try {
                // createNewFile returns false if the marker already appeared, so only the call
                // that actually creates it goes on to decide whether to clear.
                if (file.createNewFile()) {
                    boolean hasState = true;
                    String tag = "FirebaseMessaging";
                    synchronized (this) {
                        // On a fresh install the store is empty, so nothing is logged or cleared.
                        // Only a non-empty store is wiped.
                        hasState = true ^ sharedPreferences.getAll().isEmpty();
                    }
                    if (hasState) {
                        Log.i(tag, "App restored, clearing state");
                        synchronized (this) {
                            // commit writes synchronously, so the store is empty on disk before
                            // the constructor returns.
                            sharedPreferences.edit().clear().commit();
                        }
                    }
                }
            } catch (IOException e) {
                // If the marker cannot be created, the error is only logged, at debug level when
                // that is loggable. The preferences stay as they are, and the check runs again on
                // the next construction.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    StringBuilder sb = new StringBuilder("Error creating file in no backup dir: ");
                    sb.append(e.getMessage());
                    Log.d("FirebaseMessaging", sb.toString());
                }
            }
        }
    }

    public DispatchingWrapper(Field field) {
        this.kind = 3;
        this.target = field;
        // Done once here, so every later reflective access through this wrapper can reach
        // non-public fields.
        field.setAccessible(true);
    }

    /**
     * Runs the handler chosen by kind. o is the event or value for that handler and is ignored by
     * kinds 0, 5, 6, 9, 11 and 20. Every kind without its own case, including those set by the
     * typed constructors, falls into the search-field handler at the end.
     */
    /** As an error fallback (kind 16): handles the error like accept, then completes empty. */
    @Override
    public Object apply(Object o) {
        accept(o);
        return io.reactivex.rxjava3.core.Observable.empty();
    }

    @Override
    public void accept(Object o) {
        byte current = this.kind;
        int i = 0;
        int one = 1;
        switch (current) {
            case 0:
                {
                    SectionPaginator sectionPaginator = (SectionPaginator) this.target;
                    // One-shot: once ads are initialised the flag becomes FALSE, so later calls on
                    // the same paginator skip this until something sets it again.
                    if (sectionPaginator.adManager.enabled) {
                        FlipLogger log = AdController.LOG;
                        if (log.enabled) {
                            // The root channel logs under the base tag alone; any other channel
                            // uses "base: name".
                            String tag = log == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + log.name;
                            android.util.Log.d(tag, "[" + sectionPaginator.section.getTitleForDisplay() + "] consent ready is called, fetch an Ad");
                        }
                        sectionPaginator.initAdsIfReady();
                        sectionPaginator.adManager.enabled = Boolean.FALSE;
                    }
                    return;
                }
            case 13:
                {
                    String text = (String) o;
                    ToastUtils.showMessage(((MessagePresenter) this.target).host, text);
                    return;
                }
            case 5:
                {
                    SlidingImageViewHolder holder = (SlidingImageViewHolder) this.target;
                    FLMediaView mediaView = holder.mediaView;
                    View errorView = mediaView.errorView;
                    // The fallback shows only when the media view has an error view that is
                    // VISIBLE (0). A missing or hidden error view shows the media instead, and the
                    // two views are always set opposite, VISIBLE against GONE (8).
                    int showFallback = errorView == null || errorView.getVisibility() != View.VISIBLE ? 0 : one;
                    View fallbackView = holder.titleView;
                    if (showFallback != 0) {
                        fallbackView.setVisibility(View.VISIBLE);
                        mediaView.setVisibility(View.GONE);
                    } else {
                        fallbackView.setVisibility(View.GONE);
                        mediaView.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            case 6:
                ToastUtils.showToast(R.string.generic_social_error_message_generic, (FlipboardActivity) this.target);
                return;
            case 9:
                ((Reloadable) this.target).reload();
                return;
            case 11:
                TocGridTile.peekGradientOverlayView((TocGridTile) this.target).setVisibility(View.VISIBLE);
                return;
            case 16:
                {
                    // o must be a Throwable. The failure is logged first, then the session's sync
                    // state becomes SYNC_FAILED.
                    Object[] args = {(Throwable) o};
                    UserSession.log.error("GetState failure: %s", args);
                    ((UserSession) this.target).setSyncStatus(SyncStatus.SYNC_FAILED);
                    return;
                }
            case 17:
                {
                    Object event = o;
                    UserListFragment fragment = (UserListFragment) this.target;
                    ArrayList list = fragment.items;
                    // Every link whose remoteid matches the section's remote id gets the new
                    // following flag, duplicates included. This event triggers no reload.
                    if (event instanceof SectionChangedAction) {
                        Section section = ((SectionChangedAction) event).sectionItem;
                        for (; i < list.size(); i++) {
                            FeedSectionLink link = (FeedSectionLink) list.get(i);
                            if (link.remoteid.equals(section.toc.getRemoteid())) {
                                link.isFollowingAuthor = section.isFollowed();
                            }
                        }
                    } else if (event instanceof AccountChangedEvent) {
                        String service = fragment.serviceId;
                        // A fragment with a null service ignores account changes. Otherwise only a
                        // change for its own service forces the reload and the adapter refresh.
                        if (service != null && ((AccountChangedEvent) event).session.findAccountByService(service) != null) {
                            fragment.nextPageKey = null;
                            fragment.loadUsers();
                            fragment.adapter.notifyDataSetChanged();
                        }
                    }
                    return;
                }
            case 19:
                {
                    NetworkStatus event = (NetworkStatus) o;
                    VideoActivity activity = (VideoActivity) this.target;
                    // Network states other than UnmeteredNetwork are ignored.
                    if (event instanceof UnmeteredNetwork) {
                        // Load the video from scratch if playback never started, otherwise resume
                        if (activity.videoView.getCurrentPosition() <= 0) {
                            activity.startPlayback(Uri.parse(activity.videoUrl));
                        } else {
                            activity.videoView.start();
                        }
                    }
                    return;
                }
            case 20:
                VideoAdItemView.videoViewOf((VideoAdItemView) this.target).startPlayback();
                return;
            default:
                {
                    CharSequence charSequence = (CharSequence) o;
                    ViewHistoryActionBar viewHistoryActionBar = (ViewHistoryActionBar) this.target;
                    TextView searchField = viewHistoryActionBar.getSearchEditText();
                    // Slots 1 to 3 (top, right, bottom) are kept; only the left slot changes.
                    Drawable[] compoundDrawables = searchField.getCompoundDrawables();
                    // Show the search icon only while the field is empty
                    if (charSequence.length() == 0) {
                        searchField.setCompoundDrawablesWithIntrinsicBounds(viewHistoryActionBar.searchIcon, compoundDrawables[1], compoundDrawables[2],
                                compoundDrawables[3]);
                    } else {
                        searchField.setCompoundDrawablesWithIntrinsicBounds(null, compoundDrawables[1], compoundDrawables[2],
                                compoundDrawables[3]);
                    }
                    return;
                }
        }
    }

    /**
     * obj must be a SectionTimeSpentEvent. It matches when its section id equals the remote id of
     * the presenter's section.
     */
    @Override
    public boolean test(Object obj) {
        SectionTimeSpentEvent event = (SectionTimeSpentEvent) obj;
        return java.util.Objects.equals(event.getSectionId(), ((SectionPresenter) this.target).section.toc.getRemoteid());
    }
}
