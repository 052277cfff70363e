/*
 * Holds the state for many small callbacks in one class: a kind byte picks the behaviour, and the
 * two untyped slots `primary` and `secondary` carry the objects that behaviour works on. Each
 * constructor sets the kind and fills the slots. Each interface method then casts the slots to the
 * types that its constructor stored there. The behaviours include firing positioned callbacks down
 * a layout tree, memoizing a function result, reacting to section events, building an issue-report
 * upload, adapting HTTP callbacks, finding transport backends from manifest metadata, and reading
 * and writing a persisted installation record. Some methods cache lazily into a slot, so later
 * calls on the same instance depend on earlier ones: `collect`, `loadBackendFactory` and
 * `dispatch` use `secondary`, and `getPersistedFile` uses `primary`.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;

import flipboard.activities.BaseActivity;
import flipboard.gui.board.HomeCarouselActivity;
import flipboard.gui.section.PullToRefreshPage;
import flipboard.jira.ReportIssueActivity;
import flipboard.jira.model.IssueResponse;
import flipboard.model.CrashInfo;
import flipboard.model.RequestLogEntry;
import flipboard.model.TocSection;
import flipboard.model.TopicInfo;
import flipboard.service.Section;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every interface is implemented on every instance, but only the methods matching the
 * constructor's slot types work. Calling any other method fails with a ClassCastException when it
 * casts a slot.
 */
public class DispatchHolder implements ValueCollector, ValueTransformer, EventConsumer, ValueMapper, HttpCallback,
        EntryListSource, PreferenceClickHandler, ChunkReader, RefreshListener, CancellableTask, InstanceSupplier {
    /**
     * Fixed at construction. Only `accept`, `apply(Object)` and `toString` branch on it; the other
     * methods rely only on what the slots hold.
     */
    public final byte kind;
    /**
     * The main target of the callback: an owner object, function, context or list.
     * `getPersistedFile` fills it lazily with the resolved file.
     */
    public Object primary;
    /**
     * The second captured value. `collect` uses it as a memo cell, `loadBackendFactory` as a
     * cached name map, and `dispatch` keeps a reusable array here between calls.
     */
    public Object secondary;

    /**
     * Kind 24 gets two empty LinkedHashMaps; since these are HashMaps, the instance fits `encode`,
     * which casts both slots to HashMap. Every other kind gets a 16-slot HandlerList, the pending
     * list `dispatch` sorts and drains; `secondary` stays null until `dispatch` allocates its work
     * array.
     */
    public DispatchHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 24:
                primary = new LinkedHashMap<>();
                secondary = new LinkedHashMap<>();
                return;
            default:
                primary = new HandlerList(new LayoutTreeNode[16]);
                return;
        }
    }

    /**
     * Visits a subtree recursively and calls onGloballyPositioned on the position-aware modifier
     * nodes of each qualifying node. The node's own chain is notified only when it is idle, has no
     * pending layout or measure, is not deactivated and is placed. Children are still visited when
     * the node itself is skipped.
     */
    public static void dispatchFrameTree(LayoutTreeNode node) {
        // With a zero count nothing happens for this node: its flag is not cleared and its
        // children are not visited.
        if (node.positionAwareCount > 0) {
            NodeLayoutState state = node.layoutDelegate.layoutState;
            NodeLayoutState idle = NodeLayoutState.Idle;
            int i = 0;
            if (state == idle && !node.isLayoutPending() && !node.isMeasurePending() && !node.isDeactivated
                    && node.isPlaced()) {
                ModifierChainNode head = (ModifierChainNode) node.nodes.head;
                // walk the chain (and its delegates) for nodes of kind 0x100 and notify the position-aware ones
                if ((head.aggregateKindSet & 0x100) != 0) {
                    // `head` steps along the chain through `child`; each node whose own kind set
                    // has the bit is explored, together with its delegates.
                    for (; head != null; head = head.child) {
                        if ((head.kindSet & 0x100) != 0) {
                            // Delegates are explored depth-first without recursion. `current` is
                            // the node in hand, and `stack` is created only when one delegating
                            // node has two or more matching delegates.
                            ModifierChainNode current = head;
                            HandlerList stack = null;
                            while (current != null) {
                                if (current instanceof PositionAwareNode) {
                                    PositionAwareNode aware = (PositionAwareNode) current;
                                    // The coordinator is looked up for the aware node itself
                                    // through NodeUtil.requireCoordinator with the constant shown.
                                    aware.onGloballyPositioned(NodeUtil.requireCoordinator(aware, 256));
                                } else if ((current.kindSet & 0x100) != 0 && current instanceof DelegatingModifierNode) {
                                    ModifierChainNode delegate = ((DelegatingModifierNode) current).delegate;
                                    int count = 0;
                                    for (; delegate != null; delegate = delegate.child) {
                                        if ((delegate.kindSet & 0x100) != 0) {
                                            // The first matching delegate becomes `current`
                                            // directly. Later ones push the held node and the new
                                            // delegate onto the stack. Example with matching
                                            // delegates A, B, C: count 1 sets current=A; count 2
                                            // pushes A and B and clears current; count 3 pushes C,
                                            // leaving A, B and C stacked.
                                            if (++count == 1) {
                                                current = delegate;
                                            } else {
                                                if (stack == null) {
                                                    stack = new HandlerList(new ModifierChainNode[16]);
                                                }
                                                if (current != null) {
                                                    stack.add(current);
                                                    current = null;
                                                }
                                                stack.add(delegate);
                                            }
                                        }
                                    }
                                    // With exactly one matching delegate the loop continues into
                                    // it without popping, so a plain chain of single delegates
                                    // never allocates a stack.
                                    if (count == 1) {
                                        continue;
                                    }
                                }
                                // Takes the next pending node. `stack` may still be null here when
                                // no delegating node fanned out.
                                current = NodeUtil.popOrNull(stack);
                            }
                        }
                        // The aggregate set covers the rest of the chain, so once the bit is
                        // absent there no later node can match.
                        if ((head.aggregateKindSet & 0x100) == 0) {
                            break;
                        }
                    }
                }
            }
            // Cleared even when the node's own chain was skipped, so `dispatch` will not visit
            // this node again for the same request.
            node.needsOnPositionedDispatch = false;
            HandlerList children = node.getChildren();
            Object[] content = children.content;
            int size = children.size;
            // `i` is reused from above and is still 0 here; each child is checked for its own
            // positionAwareCount in the recursive call.
            for (; i < size; i++) {
                dispatchFrameTree((LayoutTreeNode) content[i]);
            }
        }
    }

    /**
     * Computes the value once: the first call runs the function in `primary` with this value and
     * context and stores the result in `secondary`. Every later call returns that stored result
     * and ignores its arguments. The sentinel comes from the BinaryFunction constructor. A null
     * result is also kept, since null differs from the sentinel.
     */
    @Override
    public Object collect(Object value, SuspendContext context) {
        // Fails with a NullPointerException at once on a null context, before any work.
        context.getClass();
        if (Checks.areEqual(secondary, Sentinels.UNINITIALIZED)) {
            secondary = ((BinaryFunction) this.primary).invoke(value, context);
        }
        return secondary;
    }

    /**
     * Kind 4 reacts to UI events for a HomeCarouselActivity held in `primary`. Every other kind
     * treats the value as a SectionUpdate for a CuratedPackagePage and may restore a scroll
     * position to the item id held in `secondary`.
     */
    @Override
    public void accept(Object o) {
        byte currentKind = kind;
        int i = 0;
        switch (currentKind) {
            case 4:
                {
                    UiEvent event = (UiEvent) o;
                    if (event instanceof SectionActionEvent) {
                        HomeCarouselActivity activity = (HomeCarouselActivity) this.primary;
                        SectionActionEvent actionEvent = (SectionActionEvent) event;
                        FeedSection section = actionEvent.section;
                        String key = actionEvent.key;
                        String origin = actionEvent.origin;
                        // A null key fails here, before any request is started.
                        key.getClass();
                        AppSessionManager manager = AppSessionManager.instance;
                        manager.getClass();
                        // Requests start on the background scheduler, and each is turned into a
                        // SectionFetch for this section, key and origin. Integer.MAX_VALUE lets
                        // any number of inner fetches run at once.
                        RxFlow flow = manager.getApiClient().requests().subscribeOn(RxSchedulers.BACKGROUND)
                                .flatMap(new SectionFetch(section, key, origin), Integer.MAX_VALUE);
                        // Results go to an ActivityCallback bound to the activity, section and
                        // key; errors go to an ErrorCallback.
                        ActivityCallback onNext = new ActivityCallback(activity, section, key, (byte) 14);
                        ErrorCallback onError = new ErrorCallback((byte) 0);
                        // A NullPointerException from subscribe is rethrown unchanged. Any other
                        // throwable goes through ErrorUtils.wrapAsNpe with the message shown, and
                        // the result is thrown.
                        try {
                            flow.subscribe(new CallbackSubscriber(onError, onNext));
                        } catch (NullPointerException e) {
                            throw e;
                        } catch (Throwable e) {
                            throw ErrorUtils.wrapAsNpe(e, e, "Actually not, but can't throw other exceptions due to RS", e);
                        }
                    } else if (event instanceof ResetEvent) {
                        ResultSink sink = (ResultSink) this.secondary;
                        TrackingConfig config = Tracking.config;
                        // A reset pushes the current user id to the sink held in `secondary`.
                        sink.deliver(UserRepository.getInstance().currentUserId);
                    }
                    return;
                }
            default:
                {
                    // The page always handles the update first. The search below runs only when a
                    // target id was captured and the update is a LoadedUpdate.
                    SectionUpdate update = (SectionUpdate) o;
                    update.getClass();
                    CuratedPackagePage page = (CuratedPackagePage) this.primary;
                    page.handleUpdate(update);
                    String targetId = (String) this.secondary;
                    if (targetId != null && update instanceof LoadedUpdate) {
                        PackageAdapter adapter = page.adapter;
                        adapter.getClass();
                        // Finds the adapter index of the item whose source id equals the target.
                        // The item can match itself as a SingleItem, or through one of its
                        // children as an ItemsProvider. Example: items [header, SingleItem(a),
                        // provider(b, c)] with target c end with i=2. With no match i is -1.
                        Iterator iterator = adapter.items.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                i = -1;
                                break;
                            }
                            Object next = iterator.next();
                            int nextIndex = i + 1;
                            Object match = null;
                            // `i` counts up from 0, so it can only be negative after int overflow,
                            // which this check turns into an exception.
                            if (i < 0) {
                                CollectionChecks.throwIndexOverflow();
                                throw null;
                            }
                            PackageItem item = (PackageItem) next;
                            if (item instanceof SingleItem && ((SingleItem) item).validItem.source.id.equals(targetId)) {
                                break;
                            }
                            if (item instanceof ItemsProvider) {
                                Iterator innerIterator = ((ItemsProvider) item).getItems().iterator();
                                while (innerIterator.hasNext()) {
                                    Object candidate = innerIterator.next();
                                    if (((ValidItem) candidate).source.id.equals(targetId)) {
                                        match = candidate;
                                        break;
                                    }
                                }
                                if (match != null) {
                                    break;
                                }
                            }
                            // The index moves on only when the item did not match, so at each
                            // break `i` is the matching position.
                            i = nextIndex;
                        }
                        DebugLog log = CuratedPackagePage.LOG;
                        if (log.enabled) {
                            // The main log uses the bare tag; any other log adds its name after
                            // the tag.
                            Log.d(log == DebugLog.MAIN ? DebugLog.TAG : StringConcat.concat(DebugLog.TAG, ": ", log.name),
                                    "[" + page.section.getTitle() + "] item found; restoring position to: " + targetId);
                        }
                        // The pager receives the index found, or -1 when the search ran out of
                        // items.
                        page.pager.setPendingBrowseScrolledPosition(i);
                        return;
                    }
                    return;
                }
        }
    }

    /**
     * Kind 23 turns an IssueResponse into the upload of every diagnostic attachment. Kind 26
     * merges sidebar groups into a captured list. Every other kind opens the captured section
     * through the API client.
     */
    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 23:
                {
                    IssueResponse response = (IssueResponse) o;
                    response.getClass();
                    ((kotlin.jvm.internal.Ref.ObjectRef) this.primary).element = response;
                    ReportIssueActivity activity = (ReportIssueActivity) this.secondary;
                    RequestLogger logger = activity.requestLogger;
                    // The activity must have set up its request logger before this step; otherwise
                    // this throws.
                    if (logger == null) {
                        Checks.throwUninitialized("requestLogger");
                        throw null;
                    }
                    // Only the newest 200 logged requests go into the report. The same subset is
                    // filtered again below for ad requests.
                    Iterable entries = CollectionUtils.takeLast(200, logger.getEntries());
                    AppSessionManager appSessionManager = AppSessionManager.instance;
                    appSessionManager.getClass();
                    IssueApi issueApi = ((IssueApiProvider) appSessionManager.issueApi.getValue()).get();
                    String key = response.getKey();
                    AppSessionManager appSessionManager2 = AppSessionManager.instance;
                    appSessionManager2.getClass();
                    CrashInfo crashInfo = appSessionManager2.crashInfo;
                    JsonCodec codec = Json.CODEC;
                    crashInfo.getClass();
                    JsonCodec m2 = Json.CODEC;
                    BodyPart jsonCrashInfo = RequestBodies.of(m2.toJson(crashInfo));
                    FeedSection section = activity.section;
                    BodyPart sectionJson;
                    // A section snapshot is sent only when the activity has a section; it holds
                    // eight named state fields. Without a section this part is null and is left
                    // out of the upload.
                    if (section != null) {
                        NamedValue[] values = new NamedValue[8];
                        Boolean inUserToc = section.inUserToc;
                        values[0] = new NamedValue("inUserToc", inUserToc);
                        Boolean loading = section.loading.get();
                        values[1] = new NamedValue("loading", loading);
                        Boolean eof = section.eof;
                        values[2] = new NamedValue("EOF", eof);
                        Boolean actionRefresh = section.actionRefresh;
                        values[3] = new NamedValue("actionRefresh", actionRefresh);
                        TocSection tocSection = section.tocSection;
                        values[4] = new NamedValue("toc_data", tocSection);
                        Section.Meta meta = section.getMeta();
                        values[5] = new NamedValue("meta", meta);
                        List sidebar = section.sidebarGroups;
                        values[6] = new NamedValue("sidebar", sidebar);
                        List items = section.getItems();
                        values[7] = new NamedValue("items", items);
                        sectionJson = RequestBodies.of(m2.toJson(MapBuilder.of(values)));
                    } else {
                        sectionJson = null;
                    }
                    // The items-on-page extra is already text, so it is wrapped as a body without
                    // going through the JSON codec.
                    String stringExtra = activity.getIntent().getStringExtra("extra_items_on_page");
                    BodyPart itemsOnPageJson = stringExtra != null ? RequestBodies.of(stringExtra) : null;
                    AppSessionManager appSessionManager3 = AppSessionManager.instance;
                    appSessionManager3.getClass();
                    // Account, shared preferences, default preferences and flag values are each
                    // serialized into their own body part.
                    BodyPart accountJson = RequestBodies.of(m2.toJson(appSessionManager3.getAccount().describe()));
                    Map sharedPrefs = Prefs.shared().getAll();
                    sharedPrefs.getClass();
                    BodyPart prefSharedPrefsJson = RequestBodies.of(m2.toJson(sharedPrefs));
                    Map defaultPrefs = Prefs.defaults().getAll();
                    defaultPrefs.getClass();
                    BodyPart prefDefaultJson = RequestBodies.of(m2.toJson(defaultPrefs));
                    FlagRegistry registry = FlagDefaults.INSTANCE;
                    Map flagValues = Flags.get().values;
                    flagValues.getClass();
                    BodyPart flagsJson = RequestBodies.of(m2.toJson(flagValues));
                    BodyPart networkRequestsJson = RequestBodies.of(m2.toJson(entries));
                    ArrayList attachmentEntries = new ArrayList<>();
                    // Keeps only entries whose URL RequestLogEntry.isAdApiRequest accepts, giving
                    // a separate ad-request attachment.
                    for (Object element : entries) {
                        if (RequestLogEntry.isAdApiRequest(((RequestLogEntry) element).url)) {
                            attachmentEntries.add(element);
                        }
                    }
                    BodyPart networkAdRequestsJson = RequestBodies.of(Json.CODEC.toJson(attachmentEntries));
                    Uri uri = activity.screenshotUri;
                    FilePart imageEntry;
                    // A screenshot is attached only from a file-scheme URI with a path. Any other
                    // URI is reported and the method returns null, so no upload call is made at
                    // all.
                    if (uri != null) {
                        if (!Checks.areEqual(uri.getScheme(), "file")) {
                            Reporter.report(StringConcat.withPrefix(uri, "Uri lacks 'file' scheme: "));
                            return null;
                        }
                        String path = uri.getPath();
                        if (path == null) {
                            Reporter.report(StringConcat.withPrefix(uri, "Uri path is null: "));
                            return null;
                        }
                        File file = new File(path);
                        int flags = BodyConstants.FLAGS;
                        ContentTypeCompanion companion = ContentType.Companion;
                        ContentType imageType = null;
                        try {
                            imageType = ContentTypes.parse("image/*");
                        } catch (IllegalArgumentException e1) {
                            // an unparseable type leaves the body untyped
                        }
                        imageEntry = new FilePart(imageType, file);
                    } else {
                        imageEntry = null;
                    }
                    int flags = BodyConstants.FLAGS;
                    String commentAttachmentPayload = DeviceReport.text();
                    ContentTypeCompanion companion = ContentType.Companion;
                    ContentType textType = null;
                    try {
                        textType = ContentTypes.parse("text/plain");
                    } catch (IllegalArgumentException e1) {
                        // an unparseable type leaves the body untyped
                    }
                    BodyPart commentAttachment = BodyFactory.create(commentAttachmentPayload, textType);
                    // Seven fields of network state are put into the array in a fixed order:
                    // connected, wifi, paused, network_type, is_metered, reduce_data_use_setting
                    // and available.
                    NamedValue[] networkValues = new NamedValue[7];
                    AppSessionManager appSessionManager4 = AppSessionManager.instance;
                    appSessionManager4.getClass();
                    NetworkState networkState = appSessionManager4.getNetworkState();
                    Boolean connected = networkState.isConnected();
                    NamedValue connectedValue = new NamedValue("connected", connected);
                    Boolean wifi = networkState.isWifi();
                    NamedValue wifiValue = new NamedValue("wifi", wifi);
                    Boolean paused = networkState.paused;
                    NamedValue pausedValue = new NamedValue("paused", paused);
                    networkValues[0] = connectedValue;
                    String networkType = networkState.getNetworkType();
                    NamedValue networkTypeValue = new NamedValue("network_type", networkType);
                    Boolean metered = networkState.metered;
                    NamedValue meteredValue = new NamedValue("is_metered", metered);
                    String reduceDataUse = networkState.reduceDataUseSetting;
                    NamedValue reduceDataUseValue = new NamedValue("reduce_data_use_setting", reduceDataUse);
                    Boolean available = networkState.isAvailable();
                    NamedValue availableValue = new NamedValue("available", available);
                    networkValues[1] = wifiValue;
                    networkValues[2] = pausedValue;
                    networkValues[3] = networkTypeValue;
                    networkValues[4] = meteredValue;
                    networkValues[5] = reduceDataUseValue;
                    networkValues[6] = availableValue;
                    Map networkMap = MapBuilder.of(networkValues);
                    JsonCodec m3 = Json.CODEC;
                    BodyPart deviceJson = RequestBodies.of(m3.toJson(networkMap));
                    // This part holds the current AdConfig serialized to JSON.
                    BodyPart logAttachment = RequestBodies.of(m3.toJson(AdConfig.current()));
                    LogBuffer logBuffer = DebugLog.BUFFER;
                    String extraLogcatPayload = null;
                    try {
                        // Dumps the last 500 logcat lines of this process only, in threadtime
                        // format. `-d` makes logcat exit after dumping, so reading the stream to
                        // its end finishes.
                        InputStream inputStream = Runtime.getRuntime()
                                .exec("logcat -d -v threadtime -t 500 --pid=" + android.os.Process.myPid())
                                .getInputStream();
                        inputStream.getClass();
                        Charset charset = TextCharsets.DEFAULT;
                        extraLogcatPayload = IoUtils.readText(new InputStreamReader(inputStream, charset));
                    } catch (IOException e1) {
                        // the report is sent without the logcat snapshot
                    }
                    // Absent optional parts are passed as null: section, items on page, screenshot
                    // and logcat.
                    return issueApi.uploadAttachments(key, jsonCrashInfo, sectionJson, itemsOnPageJson, accountJson,
                            prefSharedPrefsJson, prefDefaultJson, flagsJson, networkRequestsJson, networkAdRequestsJson,
                            imageEntry, commentAttachment, deviceJson, logAttachment,
                            extraLogcatPayload != null ? RequestBodies.of(extraLogcatPayload) : null);
                }
            case 26:
                {
                    List list = (List) o;
                    // A null list fails here. The groups are appended into the captured target
                    // list, and that same list is returned.
                    list.getClass();
                    SectionContentGuideController sectionContentGuideController = (SectionContentGuideController) this.primary;
                    List target = (List) this.secondary;
                    sectionContentGuideController.addSidebarGroups(target, list);
                    return target;
                }
            // Builds the open-section call from the captured section's own remote id, title and
            // image URL. Only the root topic id comes from the incoming box.
            default:
                {
                    ValueBox box = (ValueBox) o;
                    box.getClass();
                    TocSection tocSection = (TocSection) box.value;
                    AppSessionManager appSessionManager = AppSessionManager.instance;
                    appSessionManager.getClass();
                    FlapClient client = appSessionManager.getApiClient();
                    BaseActivity activity = (BaseActivity) this.primary;
                    FeedSection section = (FeedSection) this.secondary;
                    String remoteid = section.tocSection.getRemoteid();
                    String title = section.getTitle();
                    String imageUrl = section.tocSection.getImageUrl();
                    TopicInfo rootTopic;
                    String rootTopicId;
                    // The root topic id is null when the box holds no TocSection or that section
                    // has no root topic.
                    if (tocSection != null && (rootTopic = tocSection.getRootTopic()) != null) {
                        rootTopicId = rootTopic.remoteid;
                    } else {
                        rootTopicId = null;
                    }
                    return client.openSection(activity, remoteid, title, imageUrl, true, rootTopicId);
                }
        }
    }

    /**
     * Delegates to the function in `primary` on every call, with no memo cell, unlike `collect`.
     */
    @Override
    public Object transform(TransformScope scope, Object value) {
        return ((BinaryFunction) primary).invoke(scope, value);
    }

    /**
     * Every candidate is accepted.
     */
    @Override
    public boolean isAllowed(FilterCandidate candidate) {
        return true;
    }

    @Override
    public void cancel() {
        // nothing to cancel
    }

    /**
     * Copies `length` bytes into the byte array in `primary`, starting at the running offset in
     * element 0 of the int array in `secondary`. The offset grows by `length` only after `read`
     * returns. The stream is always closed, even when reading throws.
     */
    @Override
    public void readChunk(ChunkInput inputStream, int length) throws IOException {
        int[] offset = (int[]) this.secondary;
        try {
            inputStream.read((byte[]) primary, offset[0], length);
            offset[0] += length;
        } finally {
            inputStream.close();
        }
    }

    /**
     * The wrapped source is always asked with a null position. A negative split index means there
     * is nothing to merge, and the source list is returned as is. Otherwise the result of
     * ListMerge.insert is appended to it; that result is built from the buffer's slice from the
     * split index to its size.
     */
    @Override
    public List getEntries(Integer position) {
        List list = ((EntryListSource) primary).getEntries(null);
        SplitBuffer buffer = (SplitBuffer) this.secondary;
        int splitIndex = buffer.splitIndex;
        if (splitIndex < 0) {
            return list;
        }
        return CollectionUtils.concat(list,
                ListMerge.insert(buffer, position, splitIndex, buffer.slice(splitIndex, buffer.size)));
    }

    /**
     * Delegates to the wrapped source in `primary`.
     */
    @Override
    public boolean hasMore() {
        return ((EntryListSource) primary).hasMore();
    }

    /**
     * Delegates to the converter held in `secondary`, not `primary`.
     */
    @Override
    public Object convert(Object value) {
        return ((Converter) secondary).convert(value);
    }

    /**
     * Uses the same strict 0.9 threshold as onPullProgress, so the indicator matches what happens
     * on release. At 0.95 both show that a refresh will happen and then refresh; at exactly 0.9
     * neither does.
     */
    @Override
    public void onPullReleased(float progress) {
        if (progress > 0.9F) {
            FeedSectionUpdater.refreshSection(((SectionPresenter) secondary).section, false, false);
        }
    }

    @Override
    public void onPullProgress(float progress) {
        ((PullToRefreshPage) primary).setWillRefresh(progress > 0.9F);
    }

    /**
     * Drains the pending list. The list is sorted, copied into a work array, cleared, and then
     * walked from the last element to the first. Only nodes still flagged are dispatched, because
     * nodes already reached inside an earlier subtree had their flag cleared by dispatchFrameTree.
     */
    public void dispatch() {
        HandlerList pending = (HandlerList) this.primary;
        DepthComparator comparator = DepthComparator.INSTANCE;
        Object[] content = pending.content;
        int size = pending.size;
        int i = 0;
        // Sorts only the filled range; entries past `size` are not compared.
        Arrays.sort(content, 0, size, comparator);
        int count = pending.size;
        LayoutTreeNode[] nodes = (LayoutTreeNode[]) this.secondary;
        // The cached array is reused when it is large enough; otherwise a new one of at least 16
        // slots is made. Example: 20 pending nodes with a 16-slot cache give a new 20-slot array.
        if (nodes == null || nodes.length < count) {
            nodes = new LayoutTreeNode[Math.max(16, count)];
        }
        // While the loop runs, the slot is null, so a nested `dispatch` call allocates its own
        // array instead of overwriting this one.
        this.secondary = null;
        for (; i < count; i++) {
            ((Object[]) nodes)[i] = pending.content[i];
        }
        // Clearing before the walk lets nodes be queued again during dispatch without being lost.
        pending.clear();
        count--;
        for (; -1 < count; count--) {
            LayoutTreeNode node = nodes[count];
            node.getClass();
            if (node.needsOnPositionedDispatch) {
                dispatchFrameTree(node);
            }
            // Each slot is emptied after use, so the cached array holds no nodes between calls.
            nodes[count] = null;
        }
        this.secondary = nodes;
    }

    /**
     * Lifts the group's initial child limit to Integer.MAX_VALUE so that every child is shown. The
     * adapter's hierarchy sync is removed and posted again, which leaves only one sync pending.
     * Returning true tells the Preference framework the click was handled.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        ((PreferenceGroup) primary).mInitialExpandedChildrenCount = Integer.MAX_VALUE;
        PreferenceAdapter adapter = (PreferenceAdapter) this.secondary;
        Handler handler = adapter.handler;
        HierarchySync sync = adapter.syncRunnable;
        handler.removeCallbacks(sync);
        handler.post(sync);
        return true;
    }

    /**
     * Looks up an encoder by the value's exact runtime class in the map in `primary`; superclasses
     * and interfaces are not tried. Both maps are handed to the context for nested values. A class
     * with no entry fails with EncodingFailure.
     */
    public void encode(Object value, ByteArrayOutputStream stream) throws IOException {
        HashMap objectEncoders;
        ProtoEncoderContext context = new ProtoEncoderContext(stream, objectEncoders = (HashMap) this.primary,
                (HashMap) secondary);
        EncoderBase encoder = (TypeEncoder) objectEncoders.get(value.getClass());
        if (encoder == null) {
            throw new EncodingFailure("No encoder for " + String.valueOf(value.getClass()));
        }
        encoder.encode(value, context);
    }

    /**
     * Sends the flush only when a session exists and its binder is alive. A RemoteException is
     * logged and not thrown.
     */
    public void flushCommandQueue() {
        MediaControllerImpl controller = (MediaControllerImpl) this.secondary;
        IInterface session = controller.session;
        if (session != null && session.asBinder().isBinderAlive()) {
            try {
                controller.session.flushCommandQueue(controller.controllerStub);
            } catch (RemoteException e) {
                MediaLog.warn("MCImplBase", "Error in sending flushCommandQueue", e);
            }
        }
    }

    /**
     * Forwards the failure to the callback together with the captured call. Throwables from the
     * callback go through FatalErrors.throwIfFatal, and if that returns they are printed rather
     * than propagated.
     */
    @Override
    public void onFailure(HttpCall networkCall, IOException exception) {
        try {
            ((ResponseCallback) primary).onFailure((ApiCall) secondary, exception);
        } catch (Throwable err) {
            FatalErrors.throwIfFatal(err);
            err.printStackTrace();
        }
    }

    /**
     * Parses first. A parse failure is sent to onFailure with the parse error and the method
     * returns, so onResponse is never called for that response. Errors thrown by either callback
     * are handled as in onFailure.
     */
    @Override
    public void onResponse(HttpCall networkCall, HttpResponse response) {
        ResponseCallback invoker = (ResponseCallback) this.primary;
        ApiCall call = (ApiCall) this.secondary;
        ParsedResponse result;
        try {
            result = call.parseResponse(response);
        } catch (Throwable caughtError) {
            FatalErrors.throwIfFatal(caughtError);
            try {
                invoker.onFailure(call, caughtError);
            } catch (Throwable error2) {
                FatalErrors.throwIfFatal(error2);
                error2.printStackTrace();
            }
            return;
        }
        try {
            invoker.onResponse(call, result);
        } catch (Throwable error) {
            FatalErrors.throwIfFatal(error);
            error.printStackTrace();
        }
    }

    /**
     * Always reports ready.
     */
    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * The first call builds a map from backend name to factory class name out of the metadata of
     * the TransportBackendDiscovery service and caches it in `secondary`. A missing
     * PackageManager, service info or metadata caches an empty map, so later calls do not look
     * again. An unknown name returns null.
     */
    public CctBackendFactory loadBackendFactory(String backendName) {
        Map directories = (Map) this.secondary;
        if (directories == null) {
            Context applicationContext = (Context) this.primary;
            BaseBundle metadata;
            try {
                PackageManager packageManager = applicationContext.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                    metadata = null;
                } else {
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(applicationContext,
                            TransportBackendDiscovery.class), 128);
                    if (serviceInfo != null) {
                        metadata = serviceInfo.metaData;
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                        metadata = null;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("BackendRegistry", "Application info not found.");
                metadata = null;
            }
            if (metadata == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                directories = Collections.emptyMap();
            } else {
                HashMap<String, String> backends = new HashMap<>();
                // A key "backend:p.F" with the value "a, b" maps both "a" and "b" to "p.F": the
                // class name is the part of the key after the prefix. When two keys list the same
                // name, whichever is read last wins, and the Bundle's key order is not defined.
                for (String key : metadata.keySet()) {
                    Object entry = metadata.get(key);
                    if (entry instanceof String && key.startsWith("backend:")) {
                        // The -1 limit keeps trailing empty pieces; these and blank names are
                        // dropped after trimming. Example: "a,,b," gives the pieces a, "", b, ""
                        // and adds only a and b.
                        String[] names = ((String) entry).split(",", -1);
                        for (String rawName : names) {
                            String name = rawName.trim();
                            if (!name.isEmpty()) {
                                backends.put(name, key.substring("backend:".length()));
                            }
                        }
                    }
                }
                directories = backends;
            }
            this.secondary = directories;
        }
        String classFactoryName = (String) directories.get(backendName);
        if (classFactoryName == null) {
            return null;
        }
        try {
            // The factory needs a no-argument constructor that reflection can reach. Every
            // reflection failure is logged and ends in a null return.
            return (CctBackendFactory) Class.forName(classFactoryName).asSubclass(CctBackendFactory.class)
                    .getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (ClassNotFoundException ex) {
            Log.w("BackendRegistry", "Class " + classFactoryName + " is not found.", ex);
        } catch (IllegalAccessException ex) {
            Log.w("BackendRegistry", "Could not instantiate " + classFactoryName + ".", ex);
        } catch (InstantiationException ex) {
            Log.w("BackendRegistry", "Could not instantiate " + classFactoryName + ".", ex);
        } catch (NoSuchMethodException ex) {
            Log.w("BackendRegistry", "Could not instantiate " + classFactoryName, ex);
        } catch (InvocationTargetException ex) {
            Log.w("BackendRegistry", "Could not instantiate " + classFactoryName, ex);
        }
        return null;
    }

    /**
     * Resolves the file once, with a check both outside and inside a lock on this instance. The
     * file is "PersistedInstallation.<key>.json" in the no-backup directory. A copy found only in
     * the ordinary files directory is moved there first. When neither copy exists, the no-backup
     * path is still returned, and readPersistedInstallation then reads it as an empty record.
     */
    public File getPersistedFile() {
        if (((File) this.primary) == null) {
            synchronized (this) {
                if (((File) this.primary) == null) {
                    String fileName = "PersistedInstallation." + ((AppHandle) this.secondary).getPersistenceKey() + ".json";
                    AppHandle app = (AppHandle) this.secondary;
                    app.checkNotDeleted();
                    File noBackupFilesDir = app.applicationContext.getNoBackupFilesDir();
                    File file = new File(noBackupFilesDir, fileName);
                    this.primary = file;
                    if (file.exists()) {
                        return (File) this.primary;
                    }
                    AppHandle app1 = (AppHandle) this.secondary;
                    app1.checkNotDeleted();
                    File filesDir = app1.applicationContext.getFilesDir();
                    File file2 = new File(filesDir, fileName);
                    // move a file left in the backed-up directory; if that fails keep using it
                    if (file2.exists() && !file2.renameTo((File) this.primary)) {
                        Log.e("PersistedInstallation", "Unable to move the file from back up to non back up directory",
                                new IOException("Unable to move the file from back up to non back up directory"));
                        return file2;
                    }
                }
            }
        }
        return (File) this.primary;
    }

    /**
     * Writes the whole record to a temp file in the files directory and then renames it onto the
     * persisted path, so a partly written file never takes that name. The status is stored as its
     * enum ordinal, and readPersistedInstallation indexes RegistrationStatus.values() with it, so
     * reordering that enum changes what stored files mean.
     */
    public void writePersistedInstallation(InstallationEntry entry) {
        try {
            JSONObject persistedInstallationJson = new JSONObject();
            persistedInstallationJson.put("Fid", entry.fid);
            persistedInstallationJson.put("Status", entry.status.ordinal());
            persistedInstallationJson.put("AuthToken", entry.authToken);
            persistedInstallationJson.put("RefreshToken", entry.refreshToken);
            persistedInstallationJson.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs);
            persistedInstallationJson.put("ExpiresInSecs", entry.expiresInSecs);
            persistedInstallationJson.put("FisError", entry.fisError);
            AppHandle app = (AppHandle) this.secondary;
            app.checkNotDeleted();
            File tmpFile = File.createTempFile("PersistedInstallation", "tmp", app.applicationContext.getFilesDir());
            FileOutputStream stream = new FileOutputStream(tmpFile);
            stream.write(persistedInstallationJson.toString().getBytes("UTF-8"));
            stream.close();
            if (!tmpFile.renameTo(getPersistedFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException unused) {
        }
    }

    /**
     * A negative pid means no live process to check, so the permission is checked by package name
     * through the PackageManager. Otherwise it is checked by pid and uid. 0 is
     * PackageManager.PERMISSION_GRANTED.
     */
    public boolean hasPermission(CallerIdentity identity, String permission) {
        int targetPid = identity.pid;
        Context context = (Context) this.primary;
        if (targetPid < 0
                ? context.getPackageManager().checkPermission(permission, identity.packageName) == 0
                : context.checkPermission(permission, targetPid, identity.uid) == 0) {
            return true;
        }
        return false;
    }

    /**
     * Kind 20 prints the first nine matrix values in brackets, followed by the matrix's own
     * string, for example "[ 1.0 0.0 … ] " plus that string. A null matrix gives "[ ] null". Every
     * other kind uses Object.toString.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 20:
                {
                    TransformMatrix matrix = (TransformMatrix) this.primary;
                    String representation = "[ ";
                    if (matrix != null) {
                        for (int i = 0; i < 9; i++) {
                            representation = new StringBuilder(representation)
                                    .append(((TransformMatrix) this.primary).values[i]).append(" ").toString();
                        }
                    }
                    return new StringBuilder(representation).append("] ").append((TransformMatrix) this.primary)
                            .toString();
                }
            default:
                return super.toString();
        }
    }

    /**
     * Reads the whole persisted file in 16 KB blocks and parses it as JSON. A missing file, a read
     * error or bad JSON gives an empty object, so every field falls back to its default: null ids
     * and tokens, ATTEMPT_MIGRATION status and zero times.
     */
    public InstallationEntry readPersistedInstallation() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        JSONObject originJson;
        try {
            try (FileInputStream reader = new FileInputStream(getPersistedFile())) {
                while (true) {
                    int length = reader.read(buffer, 0, 16384);
                    if (length < 0) {
                        originJson = new JSONObject(out.toString());
                        break;
                    }
                    out.write(buffer, 0, length);
                }
            }
        } catch (IOException | JSONException originJsonError) {
            originJson = new JSONObject();
        }
        String fid = originJson.optString("Fid", null);
        RegistrationStatus defaultStatus = RegistrationStatus.ATTEMPT_MIGRATION;
        int status = originJson.optInt("Status", defaultStatus.ordinal());
        String authToken = originJson.optString("AuthToken", null);
        String refreshToken = originJson.optString("RefreshToken", null);
        long tokenCreationEpochInSecs = originJson.optLong("TokenCreationEpochInSecs", 0L);
        long expiresInSecs = originJson.optLong("ExpiresInSecs", 0L);
        String error = originJson.optString("FisError", null);
        int config = InstallationEntry.CONFIG;
        InstallationEntryBuilder builder = new InstallationEntryBuilder();
        builder.tokenCreationEpochInSecs = 0L;
        // After each long field is assigned, a builder flag is set: 2 for tokenCreationEpochInSecs
        // and 1 for expiresInSecs. Both are set again below with the parsed values.
        builder.setFlags |= 2;
        builder.setStatus(defaultStatus);
        builder.expiresInSecs = 0L;
        builder.setFlags |= 1;
        builder.fid = fid;
        // The stored ordinal indexes the enum directly, so it must match the current
        // RegistrationStatus order.
        builder.setStatus(RegistrationStatus.values()[status]);
        builder.authToken = authToken;
        builder.refreshToken = refreshToken;
        builder.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        byte flags = (byte) (builder.setFlags | 2);
        builder.expiresInSecs = expiresInSecs;
        builder.setFlags = (byte) (flags | 1);
        builder.fisError = error;
        return builder.build();
    }

    /**
     * Only `secondary` is set; `primary` stays null.
     */
    public DispatchHolder(Object state, byte kind) {
        this.kind = kind;
        this.secondary = state;
    }

    /**
     * Used by the callbacks that cast an owner from `primary` and its state from `secondary`.
     */
    public DispatchHolder(Object owner, Object state, byte kind) {
        this.kind = kind;
        this.primary = owner;
        this.secondary = state;
    }

    /**
     * Stores the same slots as the three-argument constructor with the arguments in reverse order;
     * the boolean only makes the signature distinct.
     */
    public DispatchHolder(Object state, Object owner, boolean marker, byte kind) {
        this.kind = kind;
        this.secondary = state;
        this.primary = owner;
    }

    /**
     * Both slots stay null; the boolean keeps this apart from the byte-only constructor, which
     * fills the slots.
     */
    public DispatchHolder(byte kind, boolean marker) {
        this.kind = kind;
    }

    /**
     * Kind 1 sets up `collect`: the sentinel in `secondary` marks that the function has not run
     * yet.
     */
    public DispatchHolder(BinaryFunction function) {
        kind = 1;
        this.primary = function;
        this.secondary = Sentinels.UNINITIALIZED;
    }

    /**
     * Kind 8 serves `loadBackendFactory` and `hasPermission`. A null `secondary` means the backend
     * map has not been built yet.
     */
    public DispatchHolder(Context context) {
        kind = 8;
        this.secondary = null;
        this.primary = context;
    }

    /**
     * Kind 12 keeps the map in `primary` and a memoized function in `secondary`. That function is
     * built on a labelled storage handle and computes through a LambdaBox of kind 23 that refers
     * back to this instance.
     */
    public DispatchHolder(Map c) {
        kind = 12;
        this.primary = c;
        this.secondary = new StorageHandle("Java nullability annotation states")
                .createMemoizedFunction(new LambdaBox(this, (byte) 23));
    }

    /**
     * Kind 29 holds the event queue in `primary` and the block in `secondary`.
     */
    public DispatchHolder(EventQueue queue, BlockAction block) {
        kind = 29;
        ProcessorDefaults processor = ProcessorDefaults.INSTANCE;
        BufferPolicy policy = BufferPolicy.DEFAULT;
        this.primary = queue;
        this.secondary = block;
    }

    /**
     * Kind 11 keeps a copy of the items made by ImmutableCopies.copyOf, alongside the flags array.
     */
    public DispatchHolder(SourceCollection items, int[] flags) {
        kind = 11;
        this.primary = ImmutableCopies.copyOf(items);
        this.secondary = flags;
    }

    /**
     * Kind 6 keeps the controller for `flushCommandQueue`. It also makes a Handler on the given
     * looper, whose callback points back to this instance, so its messages run on that looper's
     * thread.
     */
    public DispatchHolder(MediaControllerImpl controller, Looper looper) {
        kind = 6;
        this.secondary = controller;
        this.primary = new Handler(looper, new HandlerCallback(this, (byte) 1));
    }

    /**
     * Asks the factory in `primary` to create an entry from the value in `secondary`.
     */
    @Override
    public CreatedEntry apply() {
        return ((EntryFactory) primary).create(secondary);
    }
}
