/*
 * Library code that the original build merged into MultiRoleAdapter: Firebase Messaging's
 * notification parameters, Compose's lazy-list prefetch and pointer-input deltas, RecyclerView's
 * child bounds helpers and item animations, the fragment manager's permission-result dispatch, a
 * binary combiner, media3 session commands and a state publisher. Left out of the build: it needs
 * those libraries' internals and nothing compiled in the app calls these members. They stand here
 * verbatim, as they stood in MultiRoleAdapter.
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

final class MultiRoleAdapterLibraryKinds {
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
    /**
     * Kind 22 gets a fresh MutableState built with a null argument, the map type that mergeDelta
     * reads and writes. Every other kind gets the empty ImmutableList.
     */
    MultiRoleAdapterLibraryKinds(byte kind) {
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
    // From MultiRoleAdapter's apply (moved here from MultiRoleAdapterUnreachableKinds): RxJava's Functions.Array2Func.
    // Kind 3 adapts a two-argument mapper to an array: {a, b} yields mapper(a, b). Any
    // other length is reported and null is returned, so a three-element array gives null.
    static Object kind3(Object obj, Object delegate) {
        Object[] values = (Object[]) obj;
        Object result;
        if (values.length == 2) {
            result = ((BiMapper) delegate).apply(values[0], values[1]);
        } else {
            result = null;
            ConfigHelper.reportBadSize(values.length, "Array of size 2 expected but got ");
        }
        return result;
    }
}
