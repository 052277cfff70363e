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
public class DispatchHolder implements ThrowingConsumer, io.reactivex.rxjava3.functions.Function,
        PreferenceClickHandler, RefreshListener {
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
        }
    }

    /**
     * Treats the value as a SectionUpdate for a CuratedPackagePage and may restore a scroll
     * position to the item id held in `secondary` (kind 4 stands in DispatchHolderUnreachableKinds).
     */
    @Override
    public void accept(Object o) {
        byte currentKind = kind;
        int i = 0;
        switch (currentKind) {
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

}
