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

import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every interface is implemented on every instance, but only the methods matching the
 * constructor's slot types work. Calling any other method fails with a ClassCastException when it
 * casts a slot.
 */
public class DispatchHolder implements ThrowingConsumer, io.reactivex.rxjava3.functions.Function,
        RefreshListener {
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
     * which casts both slots to HashMap. Every other kind keeps both slots null: the 16-slot
     * HandlerList that Compose's `dispatch` drains stands, like `encode`, in
     * DispatchHolderLibraryKinds, as nothing in the app builds this constructor.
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
     * No kind built in the tree reaches accept: the CuratedPackagePage update (default) and kind 4
     * stand in DispatchHolderUnreachableKinds.
     */
    @Override
    public void accept(Object o) {
        throw new IllegalStateException("kind " + kind);
    }

    /**
     * Kind 23 turns an IssueResponse into the upload of every diagnostic attachment; kind 26 appends
     * sidebar groups to a captured list; the default, kind 27, opens a section to share it.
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
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("requestLogger");
                        throw null;
                    }
                    // Only the newest 200 logged requests go into the report. The same subset is
                    // filtered again below for ad requests.
                    Iterable entries = kotlin.collections.CollectionsKt.takeLast(logger.getEntries(), 200);
                    AppSessionManager appSessionManager = AppSessionManager.instance;
                    appSessionManager.getClass();
                    JiraIssueApi issueApi = appSessionManager.jiraClient.getValue().getApi();
                    String key = response.getKey();
                    AppSessionManager appSessionManager2 = AppSessionManager.instance;
                    appSessionManager2.getClass();
                    CrashInfo crashInfo = appSessionManager2.crashInfo;
                    crashInfo.getClass();
                    RequestBody jsonCrashInfo = textBody(JsonUtils.toJson(crashInfo));
                    unnamed.Section section = activity.getSection();
                    RequestBody sectionJson;
                    // A section snapshot is sent only when the activity has a section. Without a
                    // section this part is null and is left out of the upload.
                    if (section != null) {
                        kotlin.Pair[] values = new kotlin.Pair[5];
                        values[0] = new kotlin.Pair("EOF", section.eof);
                        values[1] = new kotlin.Pair("toc_data", section.toc);
                        values[2] = new kotlin.Pair("meta", section.getMeta());
                        values[3] = new kotlin.Pair("sidebar", section.sidebarGroups);
                        values[4] = new kotlin.Pair("items", section.items);
                        sectionJson = textBody(JsonUtils.toJson(kotlin.collections.MapsKt.mapOf(values)));
                    } else {
                        sectionJson = null;
                    }
                    // The items-on-page extra is already text, so it is wrapped as a body without
                    // going through the JSON codec.
                    String stringExtra = activity.getIntent().getStringExtra("extra_items_on_page");
                    RequestBody itemsOnPageJson = stringExtra != null ? textBody(stringExtra) : null;
                    AppSessionManager appSessionManager3 = AppSessionManager.instance;
                    appSessionManager3.getClass();
                    // Account state, the app's preferences and the default preferences are each
                    // serialized into their own body part.
                    RequestBody accountJson = textBody(JsonUtils.toJson(appSessionManager3.getAccount().userState));
                    Map sharedPrefs = AppPreferences.get().getAll();
                    sharedPrefs.getClass();
                    RequestBody prefSharedPrefsJson = textBody(JsonUtils.toJson(sharedPrefs));
                    Map defaultPrefs = android.preference.PreferenceManager.getDefaultSharedPreferences(appSessionManager3.appContext).getAll();
                    defaultPrefs.getClass();
                    RequestBody prefDefaultJson = textBody(JsonUtils.toJson(defaultPrefs));
                    RequestBody networkRequestsJson = textBody(JsonUtils.toJson(entries));
                    ArrayList attachmentEntries = new ArrayList<>();
                    // Keeps only entries whose URL RequestLogEntry.isAdApiRequest accepts, giving
                    // a separate ad-request attachment.
                    for (Object element : entries) {
                        if (RequestLogEntry.isAdApiRequest(((RequestLogEntry) element).url)) {
                            attachmentEntries.add(element);
                        }
                    }
                    RequestBody networkAdRequestsJson = textBody(JsonUtils.toJson(attachmentEntries));
                    Uri uri = activity.getScreenshotUri();
                    RequestBody imageEntry;
                    // A screenshot is attached only from a file-scheme URI with a path. Any other
                    // URI is reported and the method returns null, so no upload call is made at
                    // all.
                    if (uri != null) {
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(uri.getScheme(), "file")) {
                            ErrorReporter2.report("Uri lacks 'file' scheme: " + uri, null);
                            return null;
                        }
                        String path = uri.getPath();
                        if (path == null) {
                            ErrorReporter2.report("Uri path is null: " + uri, null);
                            return null;
                        }
                        // An unparseable type leaves the body untyped.
                        imageEntry = RequestBody.Companion.create(new File(path), MediaType.Companion.parse("image/*"));
                    } else {
                        imageEntry = null;
                    }
                    // Seven fields of network state are put into the map in a fixed order.
                    kotlin.Pair[] networkValues = new kotlin.Pair[6];
                    AppSessionManager appSessionManager4 = AppSessionManager.instance;
                    appSessionManager4.getClass();
                    MobileDataManager networkState = appSessionManager4.getSyncManager();
                    networkValues[0] = new kotlin.Pair("connected", networkState.isConnected());
                    networkValues[1] = new kotlin.Pair("wifi", networkState.isWifi());
                    networkValues[2] = new kotlin.Pair("network_type", networkState.getNetworkType());
                    networkValues[3] = new kotlin.Pair("is_metered", networkState.metered);
                    networkValues[4] = new kotlin.Pair("reduce_data_use_setting", networkState.mobileDataSetting);
                    networkValues[5] = new kotlin.Pair("available", networkState.isOnline());
                    Map networkMap = kotlin.collections.MapsKt.mapOf(networkValues);
                    RequestBody deviceJson = textBody(JsonUtils.toJson(networkMap));
                    // This part holds the current AdConfig serialized to JSON.
                    RequestBody logAttachment = textBody(JsonUtils.toJson(AdConfig.get()));
                    String extraLogcatPayload = null;
                    try {
                        // Dumps the last 500 logcat lines of this process only, in threadtime
                        // format. `-d` makes logcat exit after dumping, so reading the stream to
                        // its end finishes.
                        java.lang.Process process = Runtime.getRuntime()
                                .exec("logcat -d -v threadtime -t 500 --pid=" + android.os.Process.myPid());
                        InputStream inputStream = process.getInputStream();
                        inputStream.getClass();
                        InputStreamReader reader = new InputStreamReader(inputStream, kotlin.text.Charsets.UTF_8);
                        try {
                            extraLogcatPayload = kotlin.io.TextStreamsKt.readText(reader);
                        } finally {
                            process.destroy();
                            reader.close();
                        }
                    } catch (IOException e1) {
                        // the report is sent without the logcat snapshot
                    }
                    // Absent optional parts are passed as null and left out: section, items on
                    // page, screenshot, logcat, and favorites and experiments (no source in the app).
                    return issueApi.uploadAttachments(key, jsonCrashInfo, sectionJson, itemsOnPageJson, accountJson,
                            prefSharedPrefsJson, prefDefaultJson, null, networkRequestsJson, networkAdRequestsJson,
                            imageEntry, null, deviceJson, logAttachment,
                            extraLogcatPayload != null ? textBody(extraLogcatPayload) : null);
                }
            case 26:
                {
                    List list = (List) o;
                    // A null list fails here. The groups are appended into the captured target
                    // list, and that same list is returned.
                    list.getClass();
                    SectionContentGuideController sectionContentGuideController = (SectionContentGuideController) primary;
                    List target = (List) secondary;
                    sectionContentGuideController.addSidebarGroups(target, list);
                    return target;
                }
            // Builds the open-section call from the captured section's own remote id, title and
            // image URL. Only the root topic id comes from the incoming box.
            default:
                {
                    SectionHolder box = (SectionHolder) o;
                    box.getClass();
                    TocSection tocSection = (TocSection) box.value;
                    AppSessionManager appSessionManager = AppSessionManager.instance;
                    appSessionManager.getClass();
                    FlapClient client = appSessionManager.getApiClient();
                    flipboard.activities.FlipboardActivity activity = (flipboard.activities.FlipboardActivity) this.primary;
                    unnamed.Section section = (unnamed.Section) this.secondary;
                    String remoteid = section.toc.getRemoteid();
                    String title = section.getTitle();
                    String imageUrl = section.toc.getImageUrl();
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

    /** A multipart text body with no content type, as each JSON or text attachment is sent. */
    private static RequestBody textBody(String text) {
        return RequestBody.Companion.create(text, (MediaType) null);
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
