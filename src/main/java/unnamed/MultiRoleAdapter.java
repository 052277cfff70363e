/*
 * Plays many callback roles from one class: the byte kind picks the behavior, and the shared
 * delegate is cast to whatever type that role expects. The kind set by a constructor decides which
 * branch of accept and apply runs. The other interface methods ignore the kind and assume the
 * delegate already has the right type, so a mismatched pairing fails with ClassCastException. One
 * group of methods reads push-message parameters from a wrapped Bundle under both the short
 * "gcm.n." and long "gcm.notification." key forms. Others drive RecyclerView layout and animation,
 * lazy-list prefetch, pointer-event merging, media-session commands and screen events.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.browse.MediaBrowser;
import android.media.session.MediaController;
import android.os.Bundle;
import android.os.Parcel;
import android.service.media.MediaBrowserService;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import flipboard.activities.JsonExplorerActivity;
import flipboard.gui.MetricBar;
import flipboard.gui.board.ProfileHeaderView;
import flipboard.model.BoardsResponse;
import flipboard.widget.FlipboardWidgetMedium;
import flipboard.widget.FlipboardWidgetSmall;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.MissingFormatArgumentException;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Both fields are final, so one instance serves exactly one role for its whole lifetime.
 */
public class MultiRoleAdapter implements ThrowingConsumer, io.reactivex.rxjava3.functions.Function, io.reactivex.rxjava3.functions.Predicate, QueryListener {
    /**
     * Role selector read by accept and apply. A value matched by no case falls into the default
     * branch: Section loading in accept, error-to-stream in apply.
     */
    public final byte kind;
    /**
     * Target object of the current role. Its runtime type must match what the chosen kind or the
     * called method casts it to.
     */
    public final Object delegate;
    
    
    /**
     * General constructor. The caller must pass a delegate whose type matches what the given kind
     * and the methods it will call expect.
     */
    public MultiRoleAdapter(Object delegate, byte kind) {
        this.kind = kind;
        this.delegate = delegate;
    }
    
    
    
    
    
    
    
    @Override
    public boolean test(Object obj) { return obj.equals(delegate); }

    /**
     * Highlights matches of the query in the JSON text view. A blank query, or one shorter than
     * three characters such as "ab", leaves the text unchanged.
     */
    @Override
    public void onQueryChanged(String str) {
        JsonExplorerActivity activity = (JsonExplorerActivity) delegate;
        str.getClass();
        if (!StringUtils.isBlank(str) && str.length() >= 3) {
            TextView textView = activity.getJsonTextView();
            CharSequence text = activity.getJsonTextView().getText();
            CharSequence charSequence = null;
            // If the view has no text, it is set to null rather than highlighted.
            if (text != null) {
                int color = activity.getHighlightColor();
                charSequence = JsonExplorerActivity.highlight(text, str, color);
            }
            textView.setText(charSequence);
        }
    }

    @Override
    public boolean onQuerySubmitted(String str) {
        // Always reports the submission as handled; the query is only null-checked.
        str.getClass();
        return true;
    }
    
    
    /**
     * Dispatches on kind. Most cases first force a null check on obj through getClass(), so a null
     * argument throws NullPointerException before any side effect.
     */
    @Override
    public void accept(Object obj) {
        Object delegate;
        byte kind = this.kind;
        delegate = this.delegate;
        switch (kind) {
            // Kind 0: any connectivity event tells the service that the network is available.
            case 0: {
                obj.getClass();
                ((flipboard.toolbox.usage.UsageManager) delegate).networkBecameAvailable();
                return;
            }
            // Kind 1: only when no widget ids are known does it reset and request an update
            // broadcast for both widget sizes. A non-empty id set leaves the widgets alone.
            case 1: {
                ((List) obj).getClass();
                WidgetRefreshScheduler scheduler = (WidgetRefreshScheduler) delegate;
                if (scheduler.widgetIds().length == 0) {
                    scheduler.reset();
                    scheduler.requestUpdate(FlipboardWidgetMedium.class, "android.appwidget.action.APPWIDGET_UPDATE");
                    scheduler.requestUpdate(FlipboardWidgetSmall.class, "android.appwidget.action.APPWIDGET_UPDATE");
                }
                return;
            }
            // Kind 6: on a lifecycle event, destroys the host of every hosted page; pages without
            // a host are skipped.
            case 6: {
                ((LifecycleEvent) obj).getClass();
                for (TagBase page : (List<TagBase>) ((HomeCarouselAdapter) delegate).pages) {
                    if (page instanceof SectionPage) {
                        TopicSpacePage host = ((SectionPage) page).host;
                        if (host != null) host.onDestroy();
                    }
                }
                return;
            }
            // Kind 11 reacts to section events: ItemEventB removes the matching entry, and
            // ItemEventC reloads the section's boards.
            case 11: {
                ProfileMagazineList owner = (ProfileMagazineList) delegate;
                AbstractSectionEvent event = (AbstractSectionEvent) obj;
                event.getClass();
                Section section = event.sectionItem;
                if (event instanceof ItemEventB) {
                    ArrayList items = owner.items;
                    String remoteid = null;
                    if (section != null) remoteid = section.toc.getRemoteid();
                    // A null section, or a section with no remote id, leaves the list untouched.
                    if (remoteid != null) {
                        Object found = null;
                        // Takes the first SectionEntry whose remote id equals the event section's;
                        // other entry types are skipped.
                        for (Object candidate : items) {
                            ListEntry entry = (ListEntry) candidate;
                            if (entry instanceof SectionEntry && GsonHelper.equalsNullable(((SectionEntry) entry).toc.getRemoteid(), section.toc.getRemoteid())) {
                                found = entry;
                                break;
                            }
                        }
                        ListEntry match = (ListEntry) found;
                        if (match != null) {
                            items.remove(match);
                            owner.adapter.notifyDataSetChanged();
                            // The count drops by one but is clamped at zero, so a count of 0 stays
                            // 0. The listener, if set, receives the new value.
                            int count = owner.count - 1;
                            if (count < 0) count = 0;
                            owner.count = count;
                            ActionHandler3 listener = owner.countListener;
                            if (listener != null) listener.invoke(count);
                        }
                    }
                } else if (event instanceof ItemEventC) {
                    // Fetches the section's boards on the io scheduler and handles the result on
                    // the main thread. Errors go to the shared error consumer, and completion does
                    // nothing extra.
                    io.reactivex.rxjava3.core.Observable<BoardsResponse> boards = DeviceUtils.api(AppSessionManager.instance).getBoards(section.getBoardIdOrDefault());
                    io.reactivex.rxjava3.core.Observable scheduled = boards.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
                    BoardsLoadedHandler handler = new BoardsLoadedHandler(owner, section, (byte) 6);
                    io.reactivex.rxjava3.functions.Consumer onError = RxActions.ON_ERROR;
                    io.reactivex.rxjava3.functions.Action onComplete = RxActions.EMPTY;
                    scheduled.subscribe(handler, onError, onComplete);
                }
                return;
            }
            // Kind 16: the failure is logged at debug level only when that logger is enabled, then
            // forwarded to the subject's onError. The log tag is the base tag for the main logger
            // and "TAG: name" for any other logger.
            case 16: {
                Throwable th = (Throwable) obj;
                th.getClass();
                FlipLogger logger = PromotedStoryboardLoader.log;
                logger.getClass();
                if (logger.enabled) {
                    String tag = logger == FlipLogger.MAIN ? FlipLogger.TAG : FlipLogger.TAG + ": " + logger.name;
                    Log.d(tag, "promoted content FSA failed to load, dropping promoted content");
                }
                ((ResultSubject) delegate).onError(th);
                return;
            }
            // Kind 20: when the app goes to the background, the section's tracker is updated only
            // if it exists and is active. The map is read again, so the update reaches whatever
            // tracker is present at that moment.
            case 20: {
                ((BackgroundSignal) obj).getClass();
                SectionListState state = (SectionListState) delegate;
                CacheStore cache = state.getStore();
                LinkedHashMap map = cache.getHeaders();
                Section section = state.getSection();
                SectionTracker tracker = (SectionTracker) map.get(section);
                if (tracker != null && tracker.getSession().isStarted()) {
                    SectionTracker current = (SectionTracker) cache.getHeaders().get(section);
                    if (current != null) {
                        current.trackSectionView(section, state.getNavFrom());
                    }
                }
                // Placed ads the reader didn't reach are logged as impressions with the reason
                // "background", whether or not a tracker was updated.
                state.adController.flushImpressions(state.firstVisiblePosition, "background");
                return;
            }
            // Kind 24 updates the profile view according to the event type; events of any other
            // type are ignored.
            case 24: {
                UiEvent event = (UiEvent) obj;
                ProfileView profileView = (ProfileView) delegate;
                if (event instanceof AccountLoadedEvent) {
                    profileView.showAccount(((AccountLoadedEvent) event).account);
                } else if (event instanceof AccountUpdatedEvent) {
                    profileView.showAccount(((AccountUpdatedEvent) event).account);
                } else if (event instanceof SignedOutEvent) {
                    // Sign-out shows a null account.
                    profileView.showAccount(null);
                } else if (event instanceof FollowedSectionsChangedEvent) {
                    MetricBar bar = ProfileView.metricBarOf(profileView);
                    AppSessionManager manager = AppSessionManager.instance;
                    CopyOnWriteArrayList sections = manager.getUser().sections;
                    // The follow count is the user's section count minus one, so 5 sections show
                    // 4.
                    int count = sections.size() - 1;
                    bar.updateMetricValue(count, "follow", false);
                } else if (event instanceof ProfileRefreshEvent) {
                    ProfileHeaderView profileHeaderView = profileView.getProfileHeaderView();
                    Context context = profileView.getContext();
                    context.getClass();
                    profileHeaderView.bindUserProfile(context);
                } else if (event instanceof LocalStatsEvent) {
                    // Counts that were never stored default to 0, so a fresh install shows 0
                    // favorites and 0 articles.
                    MetricBar bar = ProfileView.metricBarOf(profileView);
                    SharedPreferences prefs = profileView.getLocalPrefs();
                    int likeCount = prefs.getInt("local_like_count", 0);
                    bar.updateMetricValue(likeCount, "favorite", false);
                    ProfileView.metricBarOf(profileView).updateMetricValue(prefs.getInt("local_flip_count", 0), "articles", false);
                }
                return;
            }
            // Default kind: the loaded list replaces the section's items, then the loading flag is
            // cleared.
            default: {
                List list = (List) obj;
                list.getClass();
                Section section = (Section) delegate;
                section.setItems(list);
                section.setInProgress(false);
            }
        }
    }
    
    @Override
    public Object apply(Object value) {
        Object delegate = this.delegate;
        switch (kind) {
            // Kind 10 uses the loaded drawable only for a null check and returns the bound
            // ImageView.
            case 10: {
                Drawable drawable = (Drawable) value;
                drawable.getClass();
                return (ImageView) delegate;
            }
            // Default kind maps any non-null error to the stored stream.
            default: {
                Throwable error = (Throwable) value;
                error.getClass();
                return (io.reactivex.rxjava3.core.Observable) delegate;
            }
        }
    }
    
    
    
    
    

    

    
    

    
    
    
    
    
    

}
