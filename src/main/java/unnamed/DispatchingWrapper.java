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

import androidx.appcompat.widget.Toolbar;

import com.google.ads.interactivemedia.v3.internal.zzdf;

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

public final class DispatchingWrapper implements BufferEnqueuer, EventConsumer, ItemPredicate, ResultConsumer, MenuCallback, AnimationSpecs, WebViewFactory, PostMessageListener, ScrubberListener {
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
     * Builds one spring spec per vector dimension, all sharing the damping ratio and stiffness.
     * For example, a 3-element vector yields specs[0..2], each given that element's value, and
     * get(i) later indexes this array.
     */
    public DispatchingWrapper(float dampingRatio, float stiffness, AnimationVector animationVector) {
        this.kind = 18;
        int size = animationVector.size();
        SpringFloatSpec[] specs = new SpringFloatSpec[size];
        for (int i = 0; i < size; i++) {
            specs[i] = new SpringFloatSpec(dampingRatio, stiffness, animationVector.get(i));
        }
        this.target = specs;
    }

    public DispatchingWrapper(HashMap map) {
        this.kind = 24;
        // Stores whatever ExceptionHelper.copyMap returns, not the map passed in.
        this.target = ExceptionHelper.copyMap(map);
    }

    public DispatchingWrapper() {
        this.kind = 25;
        // Two-slot scratch buffer for getLocationOnScreen. Every getViewBounds call on this
        // instance reuses it.
        this.target = new int[2];
    }

    /**
     * Works only with the no-argument constructor, whose int[2] target receives the on-screen x
     * and y. Width and height come from the view's last layout. A null view gives all-zero bounds.
     * For example, a 200x50 view at screen (10, 300) gives build(10, 300, 200, 50).
     */
    public JSONObject getViewBounds(View view) {
        int[] location = (int[]) this.target;
        if (view == null) {
            return ViewStateJson.build(0, 0, 0, 0);
        }
        int width = view.getWidth();
        int height = view.getHeight();
        view.getLocationOnScreen(location);
        return ViewStateJson.build(location[0], location[1], width, height);
    }

    /**
     * Only settings_version 3 gets the V3 transform. Any other value, for example 2, is logged and
     * served by the default transform, so parsing still returns settings. A missing or non-integer
     * version makes getInt throw JSONException. The target must be a TimeProvider.
     */
    public CrashSettings parseSettings(JSONObject object) throws JSONException {
        int version = object.getInt("settings_version");
        SettingsTransform transform;
        if (version != 3) {
            Log.e("FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version " + version
                    + ". Using default settings values.", null);
            transform = new DefaultSettingsTransform((byte) 21);
        } else {
            transform = new SettingsV3Transform();
        }
        return transform.transform((TimeProvider) this.target, object);
    }

    /**
     * Offset is always 0, and the framework crypto info comes from cryptoData. The call goes
     * straight to the MediaCodec target on the caller's thread.
     */
    @Override
    public void queueSecureInputBuffer(int index, CryptoData cryptoData, long timeUs, int flags) {
        ((MediaCodec) this.target).queueSecureInputBuffer(index, 0, cryptoData.frameworkInfo, timeUs, flags);
    }

    @Override
    public void setParameters(Bundle bundle) {
        ((MediaCodec) this.target).setParameters(bundle);
    }

    /**
     * Reorders the arguments into MediaCodec's order (index, offset, size, time, flags) with
     * offset 0, so the data must start at the beginning of the input buffer.
     */
    @Override
    public void queueInputBuffer(int index, int size, int flags, long timeUs) {
        ((MediaCodec) this.target).queueInputBuffer(index, 0, size, timeUs, flags);
    }

    /**
     * This and the three lifecycle hooks below do nothing. Buffers go straight to the codec in the
     * calls above, and this wrapper keeps no queue of its own.
     */
    @Override
    public void awaitQueued() {
    }

    @Override
    public void flush() {
    }

    @Override
    public void shutdown() {
    }

    @Override
    public void start() {
    }

    /**
     * Indexes the array built by the spring constructor. i must be below the vector size used
     * there, or ArrayIndexOutOfBoundsException is thrown.
     */
    @Override
    public FloatSpec get(int i) {
        return ((SpringFloatSpec[]) this.target)[i];
    }

    /**
     * The target is the WebView provider factory. Each raw result goes through
     * BoundaryReflection.castTo, so callers receive the typed boundary interface.
     */
    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return (WebViewProviderBoundaryInterface) BoundaryReflection.castTo(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).createWebView(webView));
    }

    @Override
    public ProfileStoreBoundaryInterface getProfileStore() {
        return (ProfileStoreBoundaryInterface) BoundaryReflection.castTo(ProfileStoreBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getProfileStore());
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) BoundaryReflection.castTo(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getStatics());
    }

    @Override
    public String[] getSupportedFeatures() {
        // A plain String array, returned without any castTo step.
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    /**
     * Runs the handler chosen by kind. o is the event or value for that handler and is ignored by
     * kinds 0, 5, 6, 9, 11 and 20. Every kind without its own case, including those set by the
     * typed constructors, falls into the search-field handler at the end.
     */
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
            case 5:
                {
                    SlidingImageViewHolder holder = (SlidingImageViewHolder) this.target;
                    FLMediaView mediaView = holder.mediaView;
                    View errorView = mediaView.errorView;
                    // The fallback shows only when the media view has an error view that is
                    // VISIBLE (0). A missing or hidden error view shows the media instead, and the
                    // two views are always set opposite, VISIBLE against GONE (8).
                    int showFallback = errorView == null || errorView.getVisibility() != 0 ? 0 : one;
                    View fallbackView = holder.fallbackView;
                    if (showFallback != 0) {
                        fallbackView.setVisibility(0);
                        mediaView.setVisibility(8);
                    } else {
                        fallbackView.setVisibility(8);
                        mediaView.setVisibility(0);
                    }
                    return;
                }
            case 6:
                ToastUtils.showToast(R.string.generic_social_error_message_generic, (FlipboardActivity) this.target);
                return;
            case 9:
                ((SimilarArticleManager) this.target).reload();
                return;
            case 11:
                TocGridTile.overlayOf((TocGridTile) this.target).setVisibility(0);
                return;
            case 13:
                {
                    String text = (String) o;
                    ToastUtils.showText(((MessagePresenter) this.target).host, text);
                    return;
                }
            case 16:
                {
                    // o must be a Throwable. The failure is logged first, then the session's sync
                    // state becomes SYNC_FAILED.
                    Object[] args = {(Throwable) o};
                    UserSession.log.error("GetState failure: %s", args);
                    ((UserSession) this.target).setSyncState(SyncState.SYNC_FAILED);
                    return;
                }
            case 17:
                {
                    UiEvent event = (UiEvent) o;
                    UserListFragment fragment = (UserListFragment) this.target;
                    ArrayList list = fragment.links;
                    // Every link whose remoteid matches the section's remote id gets the new
                    // following flag, duplicates included. This event triggers no reload.
                    if (event instanceof FollowChangedEvent) {
                        Section section = ((FollowChangedEvent) event).sectionItem;
                        for (; i < list.size(); i++) {
                            FeedSectionLink link = (FeedSectionLink) list.get(i);
                            if (link.remoteid.equals(section.toc.getRemoteid())) {
                                link.isFollowingAuthor = section.isFollowing();
                            }
                        }
                    } else if (event instanceof AccountChangedEvent) {
                        String service = fragment.service;
                        // A fragment with a null service ignores account changes. Otherwise only a
                        // change for its own service forces the reload and the adapter refresh.
                        if (service != null && service.equals(((AccountChangedEvent) event).sectionItem.toc.getService())) {
                            fragment.needsReload = true;
                            fragment.reload();
                            fragment.adapter.notifyChanged();
                        }
                    }
                    return;
                }
            case 19:
                {
                    PlayerEvent event = (PlayerEvent) o;
                    VideoActivity activity = (VideoActivity) this.target;
                    // Player events other than PlayerReadyEvent are ignored.
                    if (event instanceof PlayerReadyEvent) {
                        // Load the video from scratch if playback never started, otherwise resume
                        if (activity.videoView.getCurrentPosition() <= 0) {
                            activity.playVideo(Uri.parse(activity.videoUrl));
                        } else {
                            activity.videoView.start();
                        }
                    }
                    return;
                }
            case 20:
                VideoAdItemView.playerOf((VideoAdItemView) this.target).restart();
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
     * Menu providers prepare the menu only when there is no presenter or its overflow is not
     * showing. The change is then forwarded to the k0 listener whenever one is set.
     */
    @Override
    public void onMenuModeChange(ge6 menu) {
        Toolbar toolbar = (Toolbar) this.target;
        OverflowPresenter presenter = toolbar.a.M;
        if (presenter == null || !presenter.isOverflowShowing()) {
            for (MenuProviderEntry provider : (CopyOnWriteArrayList<MenuProviderEntry>) toolbar.c0.b) {
                ((FragmentMenuProvider) provider).host.prepareMenu(menu);
            }
        }
        MenuModeListener listener = toolbar.k0;
        if (listener != null) {
            listener.onMenuModeChange(menu);
        }
    }

    @Override
    public boolean onMenuItemSelected(ge6 menu, MenuItem item) {
        return false;
    }

    /**
     * obj must be a SectionTimeSpentEvent. It matches when its section id equals the remote id of
     * the presenter's section.
     */
    @Override
    public boolean test(Object obj) {
        SectionTimeSpentEvent event = (SectionTimeSpentEvent) obj;
        return Checks.areEqual(event.getSectionId(), ((SectionPresenter) this.target).section.toc.getRemoteid());
    }

    /**
     * Expects JSON such as {"method":"finishSession","data":{"adSessionId":"s1"}}. adSessionId is
     * read before the method is checked, so any message without it fails to parse. startSession
     * starts a session; finishSession finishes and removes a known one and ignores unknown ids;
     * other methods are dropped.
     */
    @Override
    public void onPostMessage(WebView webView, PostedMessage message, Uri uri, boolean isMainFrame, ReplyProxy replyProxy) {
        ActionState actionState = (ActionState) this.target;
        String data = message.getData();
        try {
            JSONObject jSONObject = new JSONObject(data);
            String method = jSONObject.getString("method");
            String sessionId = jSONObject.getJSONObject("data").getString("adSessionId");
            if (!method.equals("startSession")) {
                if (method.equals("finishSession")) {
                    HashMap sessions = (HashMap) actionState.sessions;
                    AdSession adSession = (AdSession) sessions.get(sessionId);
                    if (adSession != null) {
                        adSession.finish();
                        sessions.remove(sessionId);
                    }
                }
                return;
            }
            actionState.startSession(sessionId);
            return;
        } catch (JSONException e) {
            // Malformed or incomplete messages are only logged, and no session changes.
            zzdf.a("Error parsing JS message in JavaScriptSessionService.", e);
            return;
        }
    }
}
