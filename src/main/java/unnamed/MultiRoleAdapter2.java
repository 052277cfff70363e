/*
 * One class plays many unrelated roles, and a `kind` byte set by each constructor decides which
 * role an instance has. Two untyped slots, `target` and `extra`, hold that role's state. The roles
 * include a linked queue for many producers and one consumer, a Reed-Solomon encoder that caches
 * generator polynomials, a seeker over a program stream, rollout-state assembly from JSON
 * metadata, and media-session, database and messenger helpers. Most of the remaining methods pass
 * type-system questions straight to `ListUtils`. Only the methods that match the constructor used
 * are valid, because each method casts `target` and `extra` to the types that role stored.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Movie;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.widget.ImageView;

import androidx.preference.Preference;
import androidx.work.impl.WorkDatabase_Impl;

import flipboard.activities.SectionActivity;
import flipboard.app.R;
import flipboard.gui.MetricBar;
import flipboard.model.BoardsResponse;
import flipboard.model.ConfigEdition;
import flipboard.model.Metric;
import flipboard.model.SidebarGroup;
import flipboard.model.TocSection;
import flipboard.preference.PreferenceWithContextualHelp;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MultiRoleAdapter2 implements ThrowingConsumer, io.reactivex.rxjava3.functions.Function {
    /**
     * Chosen by the constructor and never changed. `accept`, `apply(Object)` and `cancel` switch
     * on it, and it tells which casts of `target` and `extra` are valid.
     */
    public final byte kind;
    /**
     * The main collaborator for the current role. Its type varies by role: the producer-end
     * reference for the queue, a `GaloisField` for the encoder, a `PtsClock` for seeking, a
     * database, a messenger and so on.
     */
    public Object target;
    /**
     * The second slot for the current role. Examples are the consumer-end reference for the queue,
     * the cached generator list for the encoder, and the scratch `ByteBuffer2` for seeking.
     */
    public Object extra;

    /**
     * The kind chooses both how `value` is cast and what `target` and `extra` are. Kinds 6, 13, 23
     * and 24 are handled explicitly, and every other kind is treated as a section event.
     */
    @Override
    public void accept(Object value) {
        byte kind = this.kind;
        Object found = null;
        switch (kind) {
            case 6:
                {
                    BoardsResponse response = (BoardsResponse) value;
                    // Uses only the first result, which may be null when the response has no
                    // results.
                    TocSection section = (TocSection) kotlin.collections.CollectionsKt.firstOrNull(response.getResults());
                    BoardsAdapter adapter = (BoardsAdapter) this.target;
                    ArrayList items = adapter.items;
                    Section current = (Section) this.extra;
                    // Finds the first row whose section has the same remote id as the current
                    // section, compared with `areEqual`.
                    for (Object item : items) {
                        BoardItem boardItem = (BoardItem) item;
                        if (boardItem instanceof BoardRow && GsonHelper.areEqual(((BoardRow) boardItem).section.getRemoteid(), current.toc.getRemoteid())) {
                            found = item;
                            break;
                        }
                    }
                    BoardItem match = (BoardItem) found;
                    int index = items.indexOf(match);
                    // `indexOf` is computed before this check. The update happens only when a
                    // matching row exists, so the -1 from a failed lookup is never used.
                    if (match != null) {
                        items.set(index, new BoardRow(section));
                        // The row is replaced in place, and the delegate is refreshed so the
                        // change shows.
                        adapter.listDelegate.refresh();
                    }
                    return;
                }
            case 13:
                {
                    AdHolder companionAd = (AdHolder) value;
                    AdHolder holder = (AdHolder) this.target;
                    // The companion ad is attached to the holder's item before emission, so
                    // subscribers always receive the holder with the ad set.
                    holder.ad.dfp_companion_ad = companionAd;
                    ResultSubject emitter = (ResultSubject) this.extra;
                    // Emits exactly once and then completes.
                    emitter.onNext(holder);
                    emitter.onComplete();
                    return;
                }
            case 23:
                {
                    Preference preference = (PreferenceWithContextualHelp) this.target;
                    MainSettingsFragment fragment = (MainSettingsFragment) this.extra;
                    MainSettingsFragment.Companion companion = MainSettingsFragment.Companion;
                    ConfigEdition edition = EditionRegistry.currentEdition;
                    String displayName;
                    // The name of the current edition is used when present. A missing edition or a
                    // missing name falls back to the "none" string resource.
                    if (edition == null || (displayName = edition.displayName) == null) {
                        displayName = fragment.getString(R.string.settings_content_guide_none);
                    }
                    // The chosen name is handed to `preference.setSummary`.
                    preference.setSummary(displayName);
                    return;
                }
            case 24:
                {
                    Iterable groups = (List) value;
                    ProfilePresenter presenter = (ProfilePresenter) this.target;
                    MetricBar metricBar = presenter.metricBar;
                    // Picks the first group that has a non-null metrics list and ignores later
                    // ones.
                    for (Object candidate : groups) {
                        if (((SidebarGroup) candidate).metrics != null) {
                            found = candidate;
                            break;
                        }
                    }
                    SidebarGroup group = (SidebarGroup) found;
                    if (group != null) {
                        List<Metric> metrics = group.metrics;
                        if (metrics != null) {
                            kotlin.sequences.Sequence source = kotlin.collections.CollectionsKt.asSequence(metrics);
                            MetricMapper mapper = new MetricMapper(presenter, (byte) 1);
                            // Maps metrics through `MetricMapper`, filters them, and keeps at most
                            // four. Example: seven metrics of which five pass give a list of the
                            // first four that pass.
                            List list = kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.take(kotlin.sequences.SequencesKt.filterNot(source, mapper), 4));
                            // For one specific service, a placeholder view is removed from the bar
                            // and from its map before the real metrics are set.
                            if (((Section) this.extra).getService().equals("flipboard")) {
                                LinkedHashMap views = metricBar.metricViews;
                                if (views.containsKey("placeholder")) {
                                    metricBar.removeView((MetricItemView) views.get("placeholder"));
                                    views.remove("placeholder");
                                }
                            }
                            // "articles" is selected after the metrics are installed, so that
                            // metric must already exist in the bar when the selection is made.
                            metricBar.setMetrics(list, new ProfileMetricFilter((byte) 7));
                            metricBar.setSelectedMetric("articles");
                        }
                    }
                    return;
                }
            default:
                {
                    AbstractOption event = (AbstractOption) value;
                    // Only two event types trigger deep-link handling with the stored extras. Any
                    // other event is ignored.
                    if (event instanceof FeedItemContext || event instanceof LoadEnded) {
                        SectionActivity activity = (SectionActivity) this.target;
                        Bundle extras = (Bundle) this.extra;
                        SectionActivity.Companion companion = SectionActivity.Companion;
                        activity.onSectionLoaded(extras);
                    }
                    return;
                }
        }
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 3:
                {
                    // Kind 3 ignores `value` and loads the stored image request into the stored
                    // view.
                    ((ImageRequestBuilder) this.target).loadInto((ImageView) this.extra);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    // Default path: decodes an animated `Movie` from the HTTP body, using `target`
                    // as the movie source and `extra` as the URL.
                    okhttp3.ResponseBody body = (okhttp3.ResponseBody) value;
                    okio.BufferedSource source = body.source();
                    MovieStream stream = new MovieStream((GifLoadingState) this.target, body, source);
                    okio.BufferedSource buffered = okio.Okio.buffer(stream);
                    Movie movie = Movie.decodeStream(buffered.inputStream());
                    // The body is closed whether or not decoding succeeded. A close failure is
                    // only printed, so the decoded movie is still used.
                    try {
                        body.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MovieDrawable drawable;
                    // A null movie or one with zero duration counts as invalid, logs a warning and
                    // yields null.
                    if (movie != null && movie.duration() > 0) {
                        android.util.LruCache<String, Object> cache = ImageLoader.movieCache;
                        String url = (String) this.extra;
                        // Writes to the shared cache are synchronized on the cache itself. The
                        // cache keeps only a weak reference, so the movie can be collected once no
                        // drawable holds it.
                        synchronized (cache) {
                            FlipLogger log = ImageLoader.logger;
                            if (log.enabled) {
                                // The default log config uses the bare tag, and any other config
                                // appends ": " and its name.
                                Log.d(log == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + log.name,
                                        "Saving Movie to weak cache for url: ".concat(url));
                            }
                            cache.put(url, new WeakReference<>(movie));
                        }
                        drawable = new MovieDrawable(movie);
                    } else {
                        Log.w(FlipLogger.LOG_TAG, "Invalid movie");
                        drawable = null;
                    }
                    return drawable;
                }
        }
    }

    // Reed-Solomon: appends ecBytes error-correction codewords to the data at the start of toEncode.

    /**
     * Generic role: the caller supplies the kind and both slots and must match the casts that
     * kind's methods perform.
     */
    public MultiRoleAdapter2(Object target, Object extra, byte kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

}
