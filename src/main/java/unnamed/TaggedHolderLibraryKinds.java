/*
 * Library code that the original build merged into TaggedHolder: WorkManager's dependency query,
 * a Retrofit-style call delegate, protobuf extension writing, image loading and decoding helpers,
 * a span builder, animation holders, media format maps, file locks and markers, the help-desk
 * SDK's and the Branch SDK's preference stores, a Firebase analytics listener and a Custom Tabs
 * launch. Left out of the build: it needs those libraries' internals and nothing compiled in the
 * app uses these members. They stand here verbatim, as they stood in TaggedHolder, but for the
 * constructors' names and updateFrom's calls of retainKeys, which moved here with it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import androidx.work.impl.WorkDatabase_Impl;
import com.flipboard.data.models.ValidSectionLink;
import com.google.android.material.tabs.TabLayout;
import flipboard.activities.EditProfileActivity;
import flipboard.activities.FlipboardActivity;
import flipboard.activities.FlipboardLocalTvActivity;
import flipboard.app.R;
import flipboard.createMagazine.CreateCustomMagazineActivity;
import flipboard.gui.FollowButton;
import flipboard.gui.board.HomeCarouselActivity;
import flipboard.model.CarouselCard;
import flipboard.model.ConfigContentGuide;
import flipboard.model.ConfigFolder;
import flipboard.model.ConfigSection;
import flipboard.model.ContentDrawerListItemHeaderWithGuideSwitcher;
import flipboard.model.FeedItem;
import flipboard.model.GuideSwitch;
import flipboard.model.Magazine;
import flipboard.model.TocSection;
import flipboard.model.TopicInfo;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import kotlinx.serialization.KSerializer;
import org.json.JSONArray;

final class TaggedHolderLibraryKinds
        implements ResponseCallback, SessionCreator, ResultProvider, ResponseDecoder, SourceProvider, UriLoader {
    public final byte kind;
    public Object first;
    public Object second;

    /**
     * Kinds 6, 7, 17 and 21 get fresh containers here. Any other kind leaves both slots null until
     * a method or caller fills them.
     */
    public TaggedHolderLibraryKinds(byte kind) {
        this.kind = kind;
        switch (kind) {
            // The pending-request set that `enqueue` adds to and `failAll` drains. `second` starts
            // null, meaning no request is current.
            case 6 -> first = new HashSet<>();
            // `createSession` reads this buffer back from `first`.
            case 7 -> first = new ObjectBuffer();
            // `updateFrom` reads the map and checks new values against the `FormatMap` in
            // `second`, starting from the empty one.
            case 17 -> { first = new HashMap<>(); second = FormatMap.EMPTY; }
            case 21 -> { first = new ArrayList<>(); second = new ArrayList<>(); }
        }
    }

    /**
     * `getDependentWorkIds` queries the database kept in `first`. The adapter in `second` is built
     * over the same database.
     */
    public TaggedHolderLibraryKinds(WorkDatabase_Impl database) {
        this.kind = 10;
        this.first = database;
        this.second = new DependencyInsertAdapter(database, (byte) 0);
    }

    /**
     * The lock path is the given path plus ".lck", so "/x/db" becomes "/x/db.lck". `second` stays
     * null until `lockFile` opens a channel on it.
     */
    public TaggedHolderLibraryKinds(String path) {
        this.kind = 18;
        this.first = path.concat(".lck");
    }

    /**
     * Both the `onFailure` and `onError` kind-5 branches hand the callback in `first` to the
     * executor of the delegate in `second`.
     */
    public TaggedHolderLibraryKinds(ExecutorCallDelegate delegate, ResponseCallback callback) {
        this.kind = 5;
        this.second = delegate;
        this.first = callback;
    }

    /**
     * Both ends come from the same owner stream. The write end is exposed through `getStore` and
     * the read end through `getSource`.
     */
    public TaggedHolderLibraryKinds(ItemLoader loader) {
        this.kind = 16;
        ChannelOwner owner = (ChannelOwner) loader.delegate;
        this.first = new StoreImpl(loader, owner.stream().writeEnd(), -1L, true);
        this.second = new SourceBuffer(loader, owner.stream().readEnd(), -1L, true);
    }

    /**
     * `getDeviceId` later uses the context in `second`. The fresh `SessionInfo` starts with a null
     * session id and status 0.
     */
    public TaggedHolderLibraryKinds(Context context) {
        this.kind = 12;
        this.second = context;
        SessionInfo info = new SessionInfo();
        info.sessionId = null;
        info.status = 0;
        this.first = info;
    }

    /**
     * The pref helpers (`getInt`, `putInt`, `putString`, `getHost`, `getDomain` and others) all
     * read this action's preference target.
     */
    public TaggedHolderLibraryKinds(PageClickAction pageAction) {
        this.kind = 25;
        this.first = pageAction;
    }

    public TaggedHolderLibraryKinds(ConfigHolder holder) {
        this.kind = 8;
        this.second = holder;
    }

    /**
     * Kind 22 has two layouts: this one keeps the Animation in `first` and leaves `second` null.
     */
    public TaggedHolderLibraryKinds(Animation animation) {
        this.kind = 22;
        this.first = animation;
        this.second = null;
    }

    /**
     * `first` keeps the iterator and `second` holds the next entry not yet written, or null when
     * there are no extensions. `writeFieldsUpTo` consumes entries from here.
     */
    public TaggedHolderLibraryKinds(MessageEntries entries) {
        this.kind = 23;
        ExtensionFields fields = entries.extensions;
        Iterator iterator = ((SortedEntrySet) fields.fields.entrySet()).iterator();
        this.first = iterator;
        if (iterator.hasNext()) {
            this.second = (Map.Entry) iterator.next();
        }
    }

    /**
     * The other kind-22 layout: `first` is null and `second` is an AnimatorSet that plays the
     * given animator.
     */
    public TaggedHolderLibraryKinds(Animator animator) {
        this.kind = 22;
        this.first = null;
        AnimatorSet set = new AnimatorSet();
        this.second = set;
        set.play(animator);
    }

    public static TaggedHolder acquireLock(Context context) {
        // Declared outside the try so the catch block can release whatever was already acquired
        // before the failure.
        FileChannel channel = null;
        FileLock lock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(file, "rw").getChannel();
            // `FileChannel.lock` blocks until an exclusive lock on the whole file is granted,
            // which also excludes other processes.
            lock = channel.lock();
            // Kind 3 keeps the channel in `first` and the lock in `second`, the layout that
            // `releaseLock` casts to.
            return new TaggedHolder(channel, lock, (byte) 3);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            // The lock is released before its channel is closed. Failures during this cleanup are
            // swallowed.
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException ignored) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    /**
     * True for null, for "" and for the "bnc_no_value" placeholder that `getAppVersion` and
     * `getDeviceId` use as their fallback value.
     */
    public static boolean isEmptyOrNoValue(String value) {
        return TextUtils.isEmpty(value) || value.equals("bnc_no_value");
    }

    /**
     * Returns the holder stored on the session singleton, or null while no session exists.
     * `getDeviceId` reads the session id from this holder's `first`.
     */
    public static TaggedHolder getCurrent() {
        SessionHolder session = SessionHolder.getInstance();
        if (session == null) {
            return null;
        }
        return session.deviceInfo;
    }

    /**
     * `second` is replaced only if every entry in the map passes its check. For a null-key entry,
     * the new values and the current values are both cut down to the keys in the entry's list; if
     * the two results differ, a NullPointerException is thrown. Any non-null key calls
     * `ConfigValidator.fail` and returns without storing anything. Example: map {null → ["a"]},
     * current {a:1, b:2}, new {a:1, b:3} → both projections are {a:1}, so `second` becomes the new
     * values.
     */
    public void updateFrom(FormatMap values) {
        HashMap map = ((HashMap) this.first);
        // The loop walks entries of a copy of the map.
        for (Object item : new HashMap<>(map).entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            Object key = entry.getKey();
            if (key == null) {
                List portion = (List) entry.getValue();
                if (!retainKeys(values, portion).equals(retainKeys((FormatMap) this.second, portion))) {
                    throw new NullPointerException();
                }
            } else {
                ConfigValidator.fail();
                return;
            }
        }
        this.second = values;
    }

    /**
     * Builds a new FormatMap and leaves the argument's map unchanged, because removals apply to a
     * copy. Example: values {a:1, b:2} with list ["a", "c"] gives {a:1}; listed keys that are
     * absent from values are simply ignored.
     */
    public static FormatMap retainKeys(FormatMap altFormats, List list) {
        Map values = altFormats.values;
        Map map = new HashMap<>(values);
        // The list goes into a set, so duplicates in it do no harm and each membership test is a
        // hash lookup.
        Set keys = new HashSet<>(list);
        for (String string : (Set<String>) values.keySet()) {
            if (!keys.contains(string)) {
                map.remove(string);
            }
        }
        return new FormatMap(map);
    }

    /**
     * The arguments come in the order value, then key. If `commit` reports failure, it is tried
     * exactly once more and that second result is not checked.
     */
    public void putInt(int i, String key) {
        SharedPreferences.Editor edit = ((SharedPreferences) ((PageClickAction) first).target).edit();
        edit.putInt(key, i);
        if (!edit.commit()) {
            edit.commit();
        }
    }

    @Override
    public void onFailure(RequestCall edgarCall, ResponseInfo osType) {
        // Kind 5 defers the failure to the callback executor. Every other kind builds an error
        // from the ErrorContext in `first` and publishes it to the Config in `second` on the
        // calling thread.
        switch (this.kind) {
            default:
                ErrorContext ctx = ((ErrorContext) first);
                ErrorInfo error = ErrorFactory.fromResponse(osType, ctx.operation, ctx.origin);
                ((Config) second).publish(error);
                break;
            case 5:
                ExecutorCallDelegate dlg = ((ExecutorCallDelegate) second);
                Executor executor = dlg.callbackExecutor;
                // The task tag 9 marks a failed response; `onError` uses 10 for a thrown error
                // with the same callback.
                executor.execute(new DispatchTask2(this, (ResponseCallback) first, osType, (byte) 9));
        }
    }

    @Override
    public void onError(RequestCall edgarCall, Throwable error) {
        // Mirrors `onFailure`, but carries a Throwable, so the error is built with
        // `fromThrowable`.
        switch (this.kind) {
            default:
                ErrorContext ctx = (ErrorContext) first;
                ErrorInfo errorInfo = ErrorFactory.fromThrowable(error, ctx.operation, ctx.origin);
                ((Config) second).publish(errorInfo);
                break;
            case 5:
                ExecutorCallDelegate dlg = ((ExecutorCallDelegate) second);
                Executor executor = dlg.callbackExecutor;
                executor.execute(new DispatchTask2(this, (ResponseCallback) first, error, (byte) 10));
        }
    }

    /**
     * Returns an empty array when nothing is stored or the stored text fails to parse. Errors are
     * logged, not thrown.
     */
    public JSONArray getBreadcrumbs() {
        try {
            String breadcrumbsJson = ((PageClickAction) this.first).getPref("breadcrumbs");
            if (!StringChecks.isNullOrEmpty(breadcrumbsJson)) {
                return new JSONArray(breadcrumbsJson);
            }
        } catch (Exception ex) {
            AppPrefsHub.logError("hsPerStore", "Error Getting BreadCrumbs", ex);
        }
        return new JSONArray();
    }

    public void saveFailedEvents(JSONArray arr) {
        // Stored as JSON text under the same key that `getFailedEvents` parses.
        putString("failed_analytics_events", arr.toString());
    }

    public String getPushToken() {
        return ((PageClickAction) this.first).getPref("current_push_token");
    }

    @Override
    public boolean addSpan(CharSequence html, int startIndex, int endIndex, SpanStyle style) {
        // Styles with flag bit 4 set are skipped, but the method still reports the span as handled
        // by returning true.
        if ((style.flags & 4) > 0) {
            return true;
        }
        // The builder is created lazily on the first span. Spannable input is used as is; any
        // other text is wrapped in a SpannableString. Because of this, `getResult` returns null
        // when no span was ever added.
        if ((SpannableBuilder) first == null) {
            Spannable spannable = html instanceof Spannable ? (Spannable) html : new SpannableString(html);
            first = new SpannableBuilder(spannable);
        }
        ((ActivityConstants) this.second).getClass();
        GlyphSpan span = new GlyphSpan(style);
        ((SpannableBuilder) first).setSpan(span, startIndex, endIndex, 33);
        return true;
    }

    /**
     * Returns the ids of work specs whose prerequisite is `str`. A null `str` binds SQL NULL, and
     * `=` never matches NULL, so that call returns an empty list.
     */
    public ArrayList getDependentWorkIds(String str) {
        final WorkDatabase_Impl db = ((WorkDatabase_Impl) this.first);
        String sql = "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?";
        RoomStatement statement = RoomStatement.acquire(1, sql);
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        // Room's check that no suspending transaction is open on this thread.
        db.assertNotSuspendingTransaction();
        Cursor query = GsonHelper.queryCursor(db, statement);
        ArrayList list;
        try {
            list = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                String string = query.getString(0);
                list.add(string);
            }
        } finally {
            query.close();
            statement.release();
        }
        return list;
    }

    @Override
    public StoreHandle getStore() {
        return (StoreHandle) first;
    }

    public String getDomain() {
        return ((PageClickAction) this.first).getPref("domain");
    }

    public JSONArray getFailedEvents() {
        try {
            String cachedEvents = ((PageClickAction) this.first).getPref("failed_analytics_events");
            if (StringChecks.isNullOrEmpty(cachedEvents)) {
                return new JSONArray();
            }
            JSONArray jsonArray = new JSONArray(cachedEvents);
            return jsonArray;
        } catch (Exception ex) {
            AppPrefsHub.logError("hsPerStore", "Error getting failed events", ex);
            return new JSONArray();
        }
    }

    /**
     * Starts by assuming a hardware id. The platform android_id is read only when a context exists
     * and the current session has no session id. Otherwise a random UUID is used instead: it is
     * stored the first time and reused afterwards, and `isHardwareId` becomes false. The
     * placeholder set at the start is always overwritten before returning.
     */
    public DeviceIdInfo getDeviceId() {
        Context context = (Context) this.second;
        DeviceIdInfo deviceId = new DeviceIdInfo();
        deviceId.isHardwareId = true;
        deviceId.value = "bnc_no_value";
        TaggedHolder current = getCurrent();
        String sessId = current == null ? null : ((SessionInfo) current.first).sessionId;
        boolean noSessionId = TextUtils.isEmpty(sessId);
        String id = null;
        if (context != null && noSessionId) {
            id = Settings.Secure.getString(context.getContentResolver(), "android_id");
        }
        if (id == null) {
            id = ActionState.getInstance(context).getString("bnc_randomly_generated_uuid");
            // A stored placeholder counts as missing, so a fresh UUID replaces it.
            if (TextUtils.isEmpty(id) || id.equals("bnc_no_value")) {
                id = UUID.randomUUID().toString();
                ActionState.getInstance(context).putString("bnc_randomly_generated_uuid", id);
            }
            deviceId.isHardwareId = false;
        }
        deviceId.value = id;
        return deviceId;
    }

    public String getHost() {
        return ((PageClickAction) this.first).getPref("host");
    }

    public int getInt(String key) {
        // Returns 0 when the key is absent.
        return ((SharedPreferences) ((PageClickAction) this.first).target).getInt(key, 0);
    }

    public void putString(String key, String val) {
        ((PageClickAction) this.first).putPref(key, val);
    }

    /**
     * Does nothing when a channel is already open. Parent directories are created first.
     * `FileOutputStream` creates the lock file or truncates an existing one. The channel is stored
     * before locking so the catch block can close it. Any failure is logged rather than thrown and
     * resets `second` to null, so a later call tries again.
     */
    public void lockFile() throws IOException {
        String fileName = (String) first;
        FileChannel channel = (FileChannel) this.second;
        if (channel == null) {
            try {
                File file = new File(fileName);
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                channel = new FileOutputStream(file).getChannel();
                this.second = channel;
                if (channel != null) {
                    channel.lock();
                }
            } catch (Throwable throwable) {
                FileChannel fileChannel = (FileChannel) this.second;
                if (fileChannel != null) {
                    fileChannel.close();
                }
                this.second = null;
                CrashLogger.log(StringTemplates.join("Unable to lock file: '", fileName, "'."), throwable);
            }
        }
    }

    @Override
    public Object decode(Object t) {
        // The body text is decoded with the serializer in `first` by the format adapter held as
        // the target of `second`.
        ImageResponse imageResponse = (ImageResponse) t;
        imageResponse.getClass();
        PageClickAction holder = (PageClickAction) this.second;
        KSerializer serializer = (KSerializer) this.first;
        String body = imageResponse.text();
        Object objectValue = ((SerialFormatAdapter) holder.target).decode(body, serializer);
        return objectValue;
    }

    @Override
    public Object getResult() {
        return (SpannableBuilder) this.first;
    }

    @Override
    public Object load(Uri image, LoadOptions options) throws IOException {
        // The load is delegated to the UriLoader in `first`. Transforms from `second` are applied
        // only when that list is non-null and non-empty; otherwise the source is returned
        // untouched.
        ImageSource source = (ImageSource) ((UriLoader) this.first).load(image, options);
        List labels = (List) this.second;
        return labels != null && !labels.isEmpty() ? (ImageSource) source.withTransforms(labels) : source;
    }

    @Override
    public SessionHandle createSession() {
        // A new session is built on every call from the string in `second` and the buffer in
        // `first`, which kind 7 creates.
        return new SessionImpl((String) second, (ObjectBuffer) first);
    }

    @Override
    public ReadableSource getSource() {
        return (SourceBuffer) second;
    }

    public void launchUri(Context context, Uri uri) {
        ((Intent) this.first).setData(uri);
        context.startActivity((Intent) this.first, (Bundle) this.second);
    }

    public void onAnalyticsEvent(int origin, Bundle bundle) {
        Locale locale = Locale.US;
        String message = "Analytics listener received message. ID: " + origin + ", Extras: " + bundle;
        // 2 is `Log.VERBOSE`, so the message is logged only when verbose logging is enabled for
        // this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        String name = bundle.getString("name");
        // Events without a name are dropped. A missing params Bundle is replaced with an empty
        // one.
        if (name == null) {
            return;
        }
        Bundle params = bundle.getBundle("params");
        if (params == null) {
            params = new Bundle();
        }

        String originStr = params.getString("_o");
        EventHandler handler;
        // An "_o" value of "clx" routes the event to the handler in `first`; anything else,
        // including a missing value, routes it to `second`. A null handler drops the event.
        if ("clx".equals(originStr)) {
            handler = (ConfirmDialogBuilder) first;
        } else {
            handler = (TaskDispatcher2) second;
        }
        if (handler != null) {
            handler.onEvent(params, name);
        }
    }

    public void failAll(Exception exception, boolean b) {
        // The current request is cleared first. The set is then copied and emptied before any
        // request is failed, so a request enqueued from a `fail` callback becomes current and is
        // dispatched right away.
        this.second = null;
        HashSet pending = (HashSet) this.first;
        FrozenList snapshot = FrozenList.copyOf(pending);
        pending.clear();
        ElementIterator iterator = snapshot.listIterator(0);
        while (iterator.hasNext()) {
            PendingRequest request = (PendingRequest) iterator.next();
            // `b` selects the code passed to each request: 1 when true, 3 when false.
            request.fail(exception, b ? 1 : 3);
        }
    }

    public void releaseLock() {
        try {
            ((FileLock) this.second).release();
            ((FileChannel) this.first).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * Writes, in iterator order, every pending extension whose field number is below `n`. It stops
     * at the first entry numbered `n` or more and keeps it in `second` for the next call. Example:
     * entries 2, 5, 9 with `n` = 6 write 2 and 5 and leave 9 pending; a later call with `n` = 10
     * writes 9 and sets `second` to null.
     */
    public void writeFieldsUpTo(int n, CodedOutput output) {
        Iterator iterator = (Iterator) first;
        while (second != null && ((ExtensionDescriptor) ((Map.Entry) second).getKey()).number < n) {
            ExtensionDescriptor fieldDescriptorLite = (ExtensionDescriptor) ((Map.Entry) this.second).getKey();
            Object value = ((Map.Entry) second).getValue();
            WireFieldType type = fieldDescriptorLite.type;
            short number = fieldDescriptorLite.number;
            if (fieldDescriptorLite.isRepeated) {
                // Each element of a repeated field gets its own tag.
                for (Object element : (List) value) {
                    if (type == WireFieldType.GROUP) {
                        // Groups are framed by a start-group tag (wire type 3) and an end-group
                        // tag (wire type 4) around the message body instead of being
                        // length-prefixed.
                        output.writeTag(number, 3);
                        ((LiteMessage) element).writeTo(output);
                        output.writeTag(number, 4);
                        continue;
                    }
                    output.writeTag(number, type.getWireType());
                    ExtensionFields.writeElementNoTag(output, type, element);
                }
            } else if (type == WireFieldType.GROUP) {
                output.writeTag(number, 3);
                ((LiteMessage) value).writeTo(output);
                output.writeTag(number, 4);
            } else {
                output.writeTag(number, type.getWireType());
                ExtensionFields.writeElementNoTag(output, type, value);
            }
            // Advances to the next entry, or sets `second` to null once the iterator is exhausted,
            // which ends this call and all later ones.
            if (iterator.hasNext()) {
                second = (Map.Entry) iterator.next();
            } else {
                second = null;
            }
        }
    }

    public void enqueue(PendingRequest request) {
        HashSet set = (HashSet) first;
        // Every request is recorded in the set, but only the first one while nothing is current is
        // dispatched here. Later requests wait in the set.
        set.add(request);
        PendingRequest currentRequest = (PendingRequest) second;
        if (currentRequest != null) {
            return;
        }
        this.second = request;
        WorkDispatcher dispatcher = request.owner.createDispatcher();
        request.dispatcher = dispatcher;
        Handler handler = request.handler;
        // Message 1 carries a fresh id from the shared counter, the flag true, the current
        // elapsed-realtime time and the request's new dispatcher.
        handler.obtainMessage(1, new MessageInfo(RequestCounter.nextId.getAndIncrement(), true, SystemClock.elapsedRealtime(), dispatcher))
                .sendToTarget();
    }

    /**
     * Returns the package versionName. It falls back to "bnc_no_value" when the context is null,
     * the lookup throws, or the name is null or empty.
     */
    public String getAppVersion() {
        Context context = (Context) this.second;
        String version = "";
        if (context != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                String packageName = context.getPackageName();
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                version = packageInfo.versionName;
            } catch (Exception ex) {
                DebugLog.logError("Caught Exception, error obtaining AppVersion " + ex.getMessage());
                version = "";
            }
        }
        if (TextUtils.isEmpty(version)) {
            version = "bnc_no_value";
        }
        return version;
    }

    /**
     * Creates the named marker in the locator's root directory. An existing file is left as it is,
     * because `createNewFile` only creates missing files. IO errors are logged, not thrown.
     */
    public void createMarkerFile() {
        String markerName = (String) this.first;
        try {
            DirectoryLocator locator = (DirectoryLocator) this.second;
            File file = new File((File) locator.rootDir, markerName);
            file.createNewFile();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + markerName, e);
        }
    }
}
