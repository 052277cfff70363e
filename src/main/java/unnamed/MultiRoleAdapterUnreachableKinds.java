/*
 * Parts of MultiRoleAdapter that stay out of the build, verbatim; nothing builds them. The JSON explorer's search-box
 * members (QueryListener, JsonExplorerCompanion): JsonExplorerActivity's JsonSearchListener does that job. accept 1
 * (WidgetUpdater), 11 (a profile's magazine list: InnerDispose0, ListEntry, SectionEntry, ItemEventB/C,
 * BoardsLoadedHandler; built only by AttachStateListenerUnreachableKinds), 20 (HomeCarouselAdapterState) and 24
 * (ProfileView's account/metric events): those classes exist nowhere. apply 3: RxJava's two-argument array adapter
 * (Functions.Array2Func over a BiMapper: library code). (apply 10 is back.)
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

final class MultiRoleAdapterUnreachableKinds {
    /**
     * Highlights matches of the query in the JSON text view. A blank query, or one shorter than
     * three characters such as "ab", leaves the text unchanged.
     */
    @Override
    public void onQueryChanged(String str) {
        JsonExplorerActivity activity = (JsonExplorerActivity) delegate;
        str.getClass();
        if (!StringUtils.isBlank(str) && str.length() >= 3) {
            JsonExplorerCompanion companion = JsonExplorerActivity.Companion;
            TextView textView = activity.getJsonTextView2();
            CharSequence text = activity.getJsonTextView2().getText();
            CharSequence charSequence = null;
            // If the view has no text, it is set to null rather than highlighted.
            if (text != null) {
                int color = ((Number) activity.highlightColor.getValue()).intValue();
                companion.getClass();
                charSequence = JsonExplorerCompanion.highlight(text, str, color);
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
    // Kind 1: only when no widget ids are known does it reset and request an update
    // broadcast for both widget sizes. A non-empty id set leaves the widgets alone.
    static void kind1(Object obj, Object delegate) {
        ((List) obj).getClass();
        WidgetUpdater tp = (WidgetUpdater) delegate;
        if (tp.widgetIds.isEmpty()) {
            tp.reset();
            tp.requestUpdate(FlipboardWidgetMedium.class, "android.appwidget.action.APPWIDGET_UPDATE");
            tp.requestUpdate(FlipboardWidgetSmall.class, "android.appwidget.action.APPWIDGET_UPDATE");
        }
        return;
    }

    // Kind 20: when the app goes to the background, the section's tracker is updated only
    // if it exists and is active. The map is read again, so the update reaches whatever
    // tracker is present at that moment.
    static void kind20(Object obj, Object delegate) {
        ((BackgroundEvent) obj).getClass();
        HomeCarouselAdapterState z = (HomeCarouselAdapterState) delegate;
        CacheHolder cache = z.cache;
        LinkedHashMap map = cache.getTrackers();
        Section section = z.section;
        SectionTracker tracker = (SectionTracker) map.get(section);
        if (tracker != null && tracker.state.active) {
            SectionTracker current = (SectionTracker) cache.getTrackers().get(section);
            if (current != null) {
                current.update(section, z.itemTracker);
            }
        }
        // Visible items are filtered and logged as impressions with the reason
        // "background", whether or not a tracker was updated.
        LinkedHashSet set = z.impressionFilter.collect(z.visibleItems, "background");
        z.impressionLogger.logImpressions(set);
        return;
    }

    // Kind 24 updates the profile view according to the event type; events of any other
    // type are ignored.
    static void kind24(Object obj, Object delegate) {
        UiEvent event = (UiEvent) obj;
        ProfileView lr = (ProfileView) delegate;
        if (event instanceof AccountLoadedEvent) {
            lr.showAccount(((AccountLoadedEvent) event).account);
        } else if (event instanceof AccountUpdatedEvent) {
            lr.showAccount(((AccountUpdatedEvent) event).account);
        } else if (event instanceof SignedOutEvent) {
            // Sign-out shows a null account.
            lr.showAccount(null);
        } else if (event instanceof ItemList2) {
            MetricBar bar = ProfileView.metricBarOf(lr);
            AppSessionManager manager = AppSessionManager.instance;
            CopyOnWriteArrayList sections = manager.getUser().sections;
            // The follow count is the user's section count minus one, so 5 sections show
            // 4.
            int count = sections.size() - 1;
            int style = MetricBar.DEFAULT_STYLE;
            bar.setCount(count, "follow", false);
        } else if (event instanceof ProfileRefreshEvent) {
            ProfileHeaderView profileHeaderView = lr.getProfileHeaderView();
            Context c1 = lr.getContext();
            c1.getClass();
            profileHeaderView.bind(c1);
        } else if (event instanceof LocalStatsEvent) {
            // Counts that were never stored default to 0, so a fresh install shows 0
            // favorites and 0 articles.
            MetricBar bar = ProfileView.metricBarOf(lr);
            SharedPreferences prefs = lr.prefs;
            int likeCount = prefs.getInt("local_like_count", 0);
            int style = MetricBar.DEFAULT_STYLE;
            bar.setCount(likeCount, "favorite", false);
            ProfileView.metricBarOf(lr).setCount(prefs.getInt("local_flip_count", 0), "articles", false);
        }
        return;
    }

    // Kind 3 adapts a two-argument mapper to an array: {a, b} yields mapper(a, b). Any
    // other length is reported and null is returned, so a three-element array gives null.
    static void kind3(Object obj, Object delegate) {
        Object[] values = (Object[]) objArr;
        Object result;
        if (values.length == 2) {
            result = ((BiMapper) delegate).apply(values[0], values[1]);
        } else {
            result = null;
            ConfigHelper.reportBadSize(values.length, "Array of size 2 expected but got ");
        }
        return result;
    }

    // Kind 11 reacts to section events: ItemEventB removes the matching entry, and
    // ItemEventC reloads the section's boards.
    static void accept11(Object delegate, Object obj) {
        InnerDispose0 ox = (InnerDispose0) delegate;
        AbstractSectionEvent no = (AbstractSectionEvent) obj;
        no.getClass();
        Section section = no.sectionItem;
        if (no instanceof ItemEventB) {
            ArrayList e = ox.items;
            String remoteid = null;
            if (section != null) remoteid = section.toc.getRemoteid();
            // A null section, or a section with no remote id, leaves the list untouched.
            if (remoteid != null) {
                Object found = null;
                // Takes the first SectionEntry whose remote id equals the event section's;
                // other entry types are skipped.
                for (Object m : e) {
                    Object hx;
                    hx = m;
                    hx = (ListEntry) hx;
                    if (hx instanceof SectionEntry && Equality.equalsNullable(((SectionEntry) hx).toc.getRemoteid(), section.toc.getRemoteid())) {
                        found = hx;
                        break;
                    }
                }
                ListEntry m = (ListEntry) found;
                if (m != null) {
                    e.remove(m);
                    ox.adapter.notifyChanged();
                    // The count drops by one but is clamped at zero, so a count of 0 stays
                    // 0. The listener, if set, receives the new value.
                    int count = ox.count - 1;
                    if (count < 0) count = 0;
                    ox.count = count;
                    ActionHandler3 c = ox.countListener;
                    if (c != null) c.handle(count);
                }
            }
        } else if (no instanceof ItemEventC) {
            // Fetches the section's boards on the io scheduler and handles the result on
            // the main thread. Errors go to the shared error consumer, and completion does
            // nothing extra.
            ObservableStream<BoardsResponse> boards = DeviceUtils.api(AppSessionManager.instance).getBoards(section.getBoardId());
            ObservableStream scheduled = boards.subscribeOn(BackgroundSchedulers.io).observeOn(MainScheduler.get());
            BoardsLoadedHandler handler = new BoardsLoadedHandler(ox, section, (byte) 6);
            ErrorConsumer onError = RxCallbacks.ON_ERROR;
            CompletionAction onComplete = RxCallbacks.NO_ACTION;
            scheduled.doOnEach(handler, onError, onComplete, onComplete).subscribe();
        }
        return;
    }
}
