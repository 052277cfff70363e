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
public class MultiRoleAdapter implements ThrowingConsumer, ResultCallback, Sink, QueryListener, BinaryFunction, ViewHelper, ItemFilter2 {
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
     * Kind 22 gets a fresh MutableState built with a null argument, the map type that mergeDelta
     * reads and writes. Every other kind gets the empty ImmutableList.
     */
    public MultiRoleAdapter(byte kind) {
        this.kind = kind;
        Object delegate;
        switch (kind) {
            case 22: {
                delegate = new MutableState(null);
                break;
            }
            default: delegate = ImmutableList.emptyList();
        }
        this.delegate = delegate;
    }
    
    /**
     * General constructor. The caller must pass a delegate whose type matches what the given kind
     * and the methods it will call expect.
     */
    public MultiRoleAdapter(Object delegate, byte kind) {
        this.kind = kind;
        this.delegate = delegate;
    }
    
    /**
     * Kind 18 wraps a shallow copy of the push data, so later changes to the caller's Bundle are
     * not seen by the parameter getters.
     */
    public MultiRoleAdapter(Bundle bundle) {
        kind = 18;
        delegate = new Bundle(bundle);
    }
    
    /**
     * Kind 19 keeps the owner itself as the delegate.
     */
    public MultiRoleAdapter(SourceOwner owner) {
        kind = 19;
        this.delegate = owner;
        OwnedResource resource = owner.resource;
    }
    
    /**
     * True only when the flag key holds exactly "1" under either the short name "gcm.n.e" or its
     * long form "gcm.notification.e". Any other value, including "true" or a missing key, gives
     * false.
     */
    public static boolean hasNotificationFlag(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e")) ||
            "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }
    
    /**
     * Schedules prefetching of one lazy-list item. Layout info is read between makeCurrent and
     * restore, and restore runs in finally, so the previous snapshot is put back even if getValue
     * throws. With no handle provider nothing is scheduled and the shared no-op handle is
     * returned.
     */
    public static PrefetchHandle schedulePrefetch(MultiRoleAdapter adapter, int index) {
        LazyLayoutState state = (LazyLayoutState) adapter.delegate;
        StateSnapshot snapshot = SnapshotSupport.current();
        ActionHandler3 readObserver;
        if (snapshot != null) readObserver = snapshot.getReadObserver();
        else readObserver = null;
        StateSnapshot previous = SnapshotSupport.makeCurrent(snapshot);
        LayoutInfo info;
        try {
            info = (LayoutInfo) state.layoutInfo.getValue();
        } finally {
            SnapshotSupport.restore(snapshot, previous, readObserver);
        }
        PrefetchState p = state.prefetchState;
        // Child constraints and the priority flag are taken from the state at call time; the
        // request info pairs the index with the layout info just read.
        long constraints = info.childConstraints;
        boolean highPriority = state.highPriority;
        PrefetchRequestInfo requestInfo = new PrefetchRequestInfo(index, info);
        PrefetchHandleProvider provider = p.handleProvider;
        if (provider != null) {
            ItemContentFactory itemFactory = p.itemFactory;
            PrefetchExecutor executor = (PrefetchExecutor) provider.executor;
            boolean isHandlerExecutor = executor instanceof HandlerPrefetchExecutor;
            PrefetchRequest request = new PrefetchRequest(provider, index, itemFactory, requestInfo);
            request.constraints = new Constraints(constraints);
            // A handler-based executor queues the request with priority 1 when the state is high
            // priority, otherwise 0. It posts itself to its handler only when not already posted,
            // so repeated calls before it runs just add to the queue.
            if (isHandlerExecutor) {
                if (highPriority) {
                    HandlerPrefetchExecutor queueExecutor = (HandlerPrefetchExecutor) executor;
                    queueExecutor.queue.add(new QueuedPrefetch(1, request));
                    if (!queueExecutor.posted) {
                        queueExecutor.posted = true;
                        queueExecutor.handler.post(queueExecutor);
                    }
                } else {
                    HandlerPrefetchExecutor queueExecutor = (HandlerPrefetchExecutor) executor;
                    queueExecutor.queue.add(new QueuedPrefetch(0, request));
                    if (!queueExecutor.posted) {
                        queueExecutor.posted = true;
                        queueExecutor.handler.post(queueExecutor);
                    }
                }
            } else {
                // Any other executor type receives the request directly.
                executor.schedule(request);
            }

            // Records the index as a trace value; the request itself is then returned as the
            // handle.
            TraceUtil.traceValue(index, "compose:lazy:schedule_prefetch:index");
            return request;
        }
        return NoopPrefetchHandle.INSTANCE;
    }
    
    /**
     * Falls back from the short prefix to the long one. For "gcm.n.title", if the Bundle lacks
     * that key but has "gcm.notification.title", the long key's value is returned. Keys without
     * the short prefix, or keys present as given, are read unchanged, and a missing key gives
     * null.
     */
    public String getStringParam(String str) {
        Bundle b = (Bundle) delegate;
        if (!b.containsKey(str) && str.startsWith("gcm.n.")) {
            String replace;
            if (!str.startsWith("gcm.n.")) replace = str;
            else replace = str.replace("gcm.n.", "gcm.notification.");
            
            if (b.containsKey(replace)) str = replace;
        }
        return b.getString(str);
    }
    
    /**
     * Drops the six-character "gcm.n." prefix for log messages, so "gcm.n.body" becomes "body"; a
     * key in the long form is returned as is.
     */
    public static String stripNotificationPrefix(String str) {
        return str.startsWith("gcm.n.") ? str.substring(6) : str;
    }
    
    @Override
    public boolean test(Object obj) { return obj.equals(delegate); }
    
    /**
     * Returns a pixel position, not an index: the child's decorated left edge minus its left
     * margin. For example, a decorated left of 40 with a margin of 8 gives 32.
     */
    @Override
    public int indexOfChild(View child) {
        LayoutParamsBase params = (LayoutParamsBase) child.getLayoutParams();
        return LayoutManagerBase.getDecoratedLeft(child) - params.leftMargin;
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
                ((ConnectivityEvent) obj).getClass();
                ((NetworkAwareService) delegate).networkBecameAvailable();
                return;
            }
            // Kind 1: only when no widget ids are known does it reset and request an update
            // broadcast for both widget sizes. A non-empty id set leaves the widgets alone.
            case 1: {
                ((List) obj).getClass();
                WidgetUpdater tp = (WidgetUpdater) delegate;
                if (tp.widgetIds.isEmpty()) {
                    tp.reset();
                    tp.requestUpdate(FlipboardWidgetMedium.class, "android.appwidget.action.APPWIDGET_UPDATE");
                    tp.requestUpdate(FlipboardWidgetSmall.class, "android.appwidget.action.APPWIDGET_UPDATE");
                }
                return;
            }
            // Kind 6: on a lifecycle event, destroys the host of every hosted page; pages without
            // a host are skipped.
            case 6: {
                ((LifecycleEvent) obj).getClass();
                for (TagBase page : (List<TagBase>) ((HomeCarouselAdapter) delegate).pages) {
                    if (page instanceof SectionPage) {
                        UndoScrollToTopHost host = ((SectionPage) page).host;
                        if (host != null) host.onDestroy();
                    }
                }
                return;
            }
            // Kind 11 reacts to section events: ItemEventB removes the matching entry, and
            // ItemEventC reloads the section's boards.
            case 11: {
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
            // Kind 16: the failure is logged at debug level only when that logger is enabled, then
            // forwarded to the subject's onError. The log tag is the base tag for the main logger
            // and "TAG: name" for any other logger.
            case 16: {
                Throwable th = (Throwable) obj;
                th.getClass();
                FlipLogger w = FeedLogs.promoted;
                w.getClass();
                if (w.enabled) {
                    String tag = w == FlipLogger.MAIN ? FlipLogger.TAG : TextJoiner.join(FlipLogger.TAG, ": ", w.name);
                    Log.d(tag, "promoted content FSA failed to load, dropping promoted content");
                }
                ((ResultSubject) delegate).onError(th);
                return;
            }
            // Kind 20: when the app goes to the background, the section's tracker is updated only
            // if it exists and is active. The map is read again, so the update reaches whatever
            // tracker is present at that moment.
            case 20: {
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
            case 24: {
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
            // Default kind: the loaded list replaces the section's items, then the loading flag is
            // cleared.
            default: {
                List list = (List) obj;
                list.getClass();
                Section section = (Section) delegate;
                section.setItems(list);
                section.isLoading = false;
            }
        }
    }
    
    @Override
    public Object apply(Object objArr) {
        Object delegate = this.delegate;
        switch (kind) {
            // Kind 3 adapts a two-argument mapper to an array: {a, b} yields mapper(a, b). Any
            // other length is reported and null is returned, so a three-element array gives null.
            case 3: {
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
            // Kind 10 uses the loaded drawable only for a null check and returns the bound
            // ImageView.
            case 10: {
                Drawable drawable = (Drawable) objArr;
                drawable.getClass();
                return (ImageView) delegate;
            }
            // Default kind maps any non-null error to the stored stream.
            default: {
                Throwable th2 = (Throwable) objArr;
                th2.getClass();
                return (ObservableStream) delegate;
            }
        }
    }
    
    /**
     * Delivers a permission result to the fragment that asked for it. Keys become the permission
     * names, and each Boolean becomes 0 when granted and -1 when denied, so {A=true, B=false}
     * gives [0, -1]. Both arrays follow the map's iteration order, which keeps names and results
     * aligned.
     */
    @Override
    public void onResult(Object obj) {
        Map map = (Map) obj;
        FragmentManager manager = (FragmentManager) delegate;
        String[] strArr = (String[]) map.keySet().toArray(new String[0]);
        ArrayList list = new ArrayList(map.values());
        int[] iArr = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            iArr[i] = ((Boolean) list.get(i)).booleanValue() ? 0 : -1;
        }
        PermissionRequest request = (PermissionRequest) manager.G.pollFirst();
        // If no pending request is returned, or no fragment is found for the request's who key, a
        // warning is logged and the result is dropped.
        if (request == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }
        String who = request.who;
        int requestCode = request.requestCode;
        Fragment fragment = manager.c.c(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
            return;
        }
        fragment.onRequestPermissionsResult(requestCode, strArr, iArr);
    }
    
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
    
    /**
     * Start bound for children: the layout manager's left padding.
     */
    @Override
    public int getParentStart() {
        return ((LayoutManagerBase) delegate).getPaddingLeft();
    }
    
    @Override
    public Object combine(Object obj1, Object obj2) {
        // Ignores the first argument and maps only the second.
        return ((Mapper) delegate).apply(obj2);
    }
    
    @Override
    public boolean onQuerySubmitted(String str) {
        // Always reports the submission as handled; the query is only null-checked.
        str.getClass();
        return true;
    }

    /**
     * True for "1" or any letter case of "true". A missing key, "0" or "yes" gives false.
     */
    public boolean getBooleanParam(String str) {
        String stringParam = getStringParam(str);
        return "1".equals(stringParam) || Boolean.parseBoolean(stringParam);
    }
    
    /**
     * End bound for children: layout width minus right padding, so a width of 1080 with padding of
     * 24 gives 1056.
     */
    @Override
    public int getParentEnd() {
        LayoutManagerBase layoutManager = (LayoutManagerBase) delegate;
        return layoutManager.width - layoutManager.getPaddingRight();
    }

    /**
     * Parses the parameter as an int: "12" gives 12, and a missing or empty value gives null.
     * "abc" logs a warning with the unprefixed key and gives null.
     */
    public Integer getIntegerParam(String str) {
        String stringParam = getStringParam(str);
        if (!TextUtils.isEmpty(stringParam)) {
            try {
                return Integer.parseInt(stringParam);
            } catch (NumberFormatException unused) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripNotificationPrefix(str) + "(" + stringParam + ") into an int");
                return null;
            }
        }
        return null;
    }

    /**
     * Same pattern for JSON arrays: valid array text parses, malformed text logs a warning and
     * gives null, and a missing or empty value gives null.
     */
    public JSONArray getJsonArrayParam(String str) {
        String stringParam = getStringParam(str);
        if (!TextUtils.isEmpty(stringParam)) {
            try {
                return new JSONArray(stringParam);
            } catch (JSONException unused) {
                Log.w("NotificationParams", "Malformed JSON for key " + stripNotificationPrefix(str) + ": " + stringParam + ", falling back to default");
                return null;
            }
        }
        return null;
    }
    
    @Override
    public View getChildAt(int index) {
        // Child lookup by position is passed to the layout manager.
        return ((LayoutManagerBase) delegate).getChildAt(index);
    }
    
    /**
     * The child's decorated right edge plus its right margin, the counterpart of indexOfChild.
     */
    @Override
    public int getChildEnd(View view) {
        LayoutParamsBase params = (LayoutParamsBase) view.getLayoutParams();
        return LayoutManagerBase.getDecoratedRight(view) + params.rightMargin;
    }

    /**
     * Resolves display text for key str2, using str as the package for resource lookup. A literal
     * value wins. Otherwise str2 + "_loc_key" names a string resource, and str2 + "_loc_args"
     * supplies its format arguments. Every failure path returns null so that callers fall back to
     * their default.
     */
    public String getLocalizedParam(String str, Resources resources, String str2) {
        String stringParam = getStringParam(str2);
        if (!TextUtils.isEmpty(stringParam)) {
            return stringParam;
        }
        String stringParam2 = getStringParam(str2 + "_loc_key");
        if (TextUtils.isEmpty(stringParam2)) {
            return null;
        }
        // getIdentifier returns 0 when the package has no string resource of that name.
        int identifier = resources.getIdentifier(stringParam2, "string", str);
        if (identifier == 0) {
            Log.w("NotificationParams", new StringBuilder(stripNotificationPrefix(str2 + "_loc_key")).append(" resource not found: ").append(str2).append(" Default value will be used.").toString());
            return null;
        }
        JSONArray jsonArrayParam = getJsonArrayParam(str2 + "_loc_args");
        String[] strArr = null;
        if (jsonArrayParam != null) {
            // Each JSON element becomes a string, so [3, "x"] gives {"3", "x"}.
            int length = jsonArrayParam.length();
            String[] strArr2 = new String[length];
            for (int i2 = 0; i2 < length; i2++) {
                strArr2[i2] = jsonArrayParam.optString(i2);
            }
            strArr = strArr2;
        }
        // Without an args array the resource is returned unformatted.
        if (strArr == null) {
            return resources.getString(identifier);
        }
        // Too few arguments for the format, such as a "%1$s %2$s" resource with one argument,
        // throws MissingFormatArgumentException; it is logged and turned into null.
        try {
            return resources.getString(identifier, strArr);
        } catch (MissingFormatArgumentException e) {
            Log.w("NotificationParams", "Missing format argument for " + stripNotificationPrefix(str2) + ": " + Arrays.toString(strArr) + " Default value will be used.", e);
            return null;
        }
    }
    
    /**
     * Returns a copy holding only keys that start with "google.c.a." plus "from"; every other key
     * is removed from the copy. Iterating the original while removing from the copy avoids
     * changing the key set being iterated.
     */
    public Bundle copyNonGoogleExtras() {
        Bundle b = (Bundle) delegate;
        Bundle bundle = new Bundle(b);
        for (String str : b.keySet()) {
            if (!str.startsWith("google.c.a.") && !str.equals("from")) {
                bundle.remove(str);
            }
        }
        return bundle;
    }
    
    /**
     * Animates an item appearing. With no pre-layout info, or an unchanged position, the item is
     * queued as an addition starting at alpha 0; otherwise it is animated as a move from the old
     * position to the new one. The holder is marked non-recyclable first so it is not reused while
     * animating.
     */
    public void animateAppearance(ItemHolder holder, HolderInfo preInfo, HolderInfo postInfo) {
        boolean f;
        RecyclerView recyclerView = (RecyclerView) delegate;
        holder.setRecyclable(false);
        ItemAnimatorImpl animator = (ItemAnimatorImpl) recyclerView.i0;
        if (preInfo == null || preInfo.left == postInfo.left && preInfo.top == postInfo.top) {
            animator.resetAnimation(holder);
            holder.itemView.setAlpha(0.0F);
            animator.pendingAdditions.add(holder);
            f = true;
        } else {
            f = animator.animateMove(holder, preInfo.left, preInfo.top, postInfo.left, postInfo.top);
        }
        // Runs only when the animator took on work.
        if (f) recyclerView.a0();
    }
    
    /**
     * Animates an item leaving. Missing post-layout info falls back to the view's current
     * position. An invalid holder or an unchanged position is queued as a pending removal;
     * otherwise the view is moved to the target position.
     */
    public void animateMove(ItemHolder holder, HolderInfo preInfo, HolderInfo postInfo) {
        boolean f;
        RecyclerView recyclerView = (RecyclerView) delegate;
        recyclerView.c.o(holder);
        recyclerView.h(holder);
        holder.setRecyclable(false);
        ItemAnimatorImpl animator = (ItemAnimatorImpl) recyclerView.i0;
        int fromLeft = preInfo.left;
        int fromTop = preInfo.top;
        View v = holder.itemView;
        int left = postInfo == null ? v.getLeft() : postInfo.left;
        int top = postInfo == null ? v.getTop() : postInfo.top;
        if (holder.isInvalid() || fromLeft == left && fromTop == top) {
            animator.resetAnimation(holder);
            animator.pendingRemovals.add(holder);
            f = true;
        } else {
            // Keeps the current size, so a 200x80 view sent to (0, 160) is laid out at (0, 160,
            // 200, 240).
            v.layout(left, top, v.getWidth() + left, v.getHeight() + top);
            f = animator.animateMove(holder, fromLeft, fromTop, left, top);
        }
        if (f) recyclerView.a0();
    }
    
    /**
     * Publishes a UI state to the section's store. Under the store lock, a LoadedState is
     * remembered as the last loaded one and the transition is applied to the current and previous
     * slots. Both updates therefore happen together for any thread that takes the same lock.
     */
    public void publishState(UiState state) {
        StateContainer e = ((SectionStore) delegate).stateContainer;
        e.getClass();
        StateStore store = (StateStore) e.store;
        LoadedState loaded;
        if (state instanceof LoadedState) loaded = (LoadedState) state; else loaded = null;
        StateTransition transition = new TransitionAction(state, (byte) 14);
        synchronized ((StoreLock) store.lock) {
            if (loaded != null) store.lastLoaded = loaded;
            transition.invoke((StateSlot) store.current, (StateSlot) store.previous);
        }
    }
    
    /**
     * Turns a raw pointer batch into per-pointer changes keyed by id, each paired with that
     * pointer's previous data. A pointer seen for the first time uses its own uptime and position
     * as previous values, with previous down false. While a pointer is down its latest data is
     * stored for the next batch; once it is up the data is removed, so the next press starts
     * fresh. Example: pointer 3 goes down at uptime 100 and moves at 116, so the second change has
     * previous uptime 100 and previous down true.
     */
    public TaggedPair mergeDelta(PointerInputBatch batch, PositionMapper mapper) {
        byte resultKind = 10;
        MutableState previousById = (MutableState) delegate;
        ArrayList arrayList = (ArrayList) batch.changes;
        MutableState changes = new MutableState(arrayList.size());
        int size = arrayList.size();
        for (int i2 = 0; i2 < size; i2++) {
            RawPointerData data = (RawPointerData) arrayList.get(i2);
            long id = data.id;
            PreviousPointerData previous = (PreviousPointerData) previousById.get(id);
            long previousUptime;
            long previousPosition;
            boolean previousDown;
            if (previous == null) {
                previousUptime = data.uptime;
                previousPosition = data.position;
                previousDown = false;
            } else {
                previousUptime = previous.uptime;
                previousDown = previous.down;
                // Stored positions are screen coordinates; the mapper converts them into the local
                // coordinates used for this batch.
                previousPosition = mapper.toLocal(previous.screenPosition);
            }
            long changeId = data.id;
            changes.put(changeId, new PointerChange(changeId, data.uptime, data.position,
                data.down, data.pressure, previousUptime, previousPosition, previousDown,
                data.type, data.historical, data.scrollDelta, data.originalPosition, data.buttons, data.flags)
            );
            boolean down = data.down;
            if (down) {
                previousById.put(id, new PreviousPointerData(data.uptime, data.screenPosition, down));
            } else {
                previousById.remove(id);
            }
        }
        // The result is tagged with kind 10.
        return new TaggedPair(changes, batch, resultKind);
    }
    
    /**
     * Sends a custom media action. FOLLOW and UNFOLLOW must carry the media-attribute extra;
     * otherwise the problem is reported and nothing is sent. Any other action, including null, is
     * sent as given.
     */
    public void sendValidatedAction(Bundle bundle, String str) {
        if (str != null) {
            if ((str.equals("android.support.v4.media.session.action.FOLLOW") || str.equals("android.support.v4.media.session.action.UNFOLLOW"))
                && (bundle == null || !bundle.containsKey("android.support.v4.media.session.ARGUMENT_MEDIA_ATTRIBUTE"))) {
                ScriptSession.reportInvalidArgument(BuildSession.concat("An extra field android.support.v4.media.session.ARGUMENT_MEDIA_ATTRIBUTE is required for this action ", str, "."));
                return;
            }
        }
        ((MediaController.TransportControls) delegate).sendCustomAction(str, bundle);
    }

    /**
     * Converts parceled media items back into MediaBrowser items. Each Parcel is rewound to
     * position 0 before reading and recycled afterward, so the caller must not use it again. A
     * list gives a list result, a single Parcel gives one item, and anything else, including null,
     * sends null.
     */
    public void sendMediaResult(Object obj) {
        MediaBrowserService.Result r = (MediaBrowserService.Result) delegate;
        if (obj instanceof List) {
            List list = (List) obj;
            ArrayList arrayList = new ArrayList(list.size());
            for (Parcel parcel : (List<Parcel>) list) {
                parcel.setDataPosition(0);
                arrayList.add((MediaBrowser.MediaItem) MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
                parcel.recycle();
            }
            r.sendResult(arrayList);
        } else if (obj instanceof Parcel) {
            Parcel parcel = (Parcel) obj;
            parcel.setDataPosition(0);
            r.sendResult(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
            parcel.recycle();
        } else {
            r.sendResult(null);
        }
    }

    /**
     * A zero speed is rejected and reported. Any other value, such as 1.5, is sent as the speed
     * extra of SET_PLAYBACK_SPEED, which passes validation because it is neither FOLLOW nor
     * UNFOLLOW.
     */
    public void setPlaybackSpeed(float speed) {
        if (speed != 0.0f) {
            Bundle bundle = new Bundle();
            bundle.putFloat("android.support.v4.media.session.action.ARGUMENT_PLAYBACK_SPEED", speed);
            sendValidatedAction(bundle, "android.support.v4.media.session.action.SET_PLAYBACK_SPEED");
            return;
        }
        ScriptSession.reportInvalidArgument("speed must not be zero");
    }
}
