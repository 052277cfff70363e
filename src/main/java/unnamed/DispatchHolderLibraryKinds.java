/*
 * Library code that the original build merged into DispatchHolder: Compose's global-position
 * dispatch and flow collectors, Retrofit's OkHttp call callback, the datatransport backend registry
 * and encoder, Firebase Installations' persisted file, media3's command queue and permission check,
 * chunk readers, filters and converters. Left out of the build: it needs those libraries' internals
 * and nothing compiled in the app calls these members. They stand here verbatim, as they stood in
 * DispatchHolder, but for the constructors' names.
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

final class DispatchHolderLibraryKinds implements ValueTransformer, HttpCallback, EntryListSource, ChunkReader,
        CancellableTask, InstanceSupplier {
    public final byte kind;
    public Object primary;
    public Object secondary;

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
            try {
                stream.write(persistedInstallationJson.toString().getBytes("UTF-8"));
            } catch (IOException e) {
                stream.close();
                tmpFile.delete();
                throw e;
            }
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
     * Kind 1 sets up `collect`: the sentinel in `secondary` marks that the function has not run
     * yet.
     */
    public DispatchHolderLibraryKinds(BinaryFunction function) {
        kind = 1;
        this.primary = function;
        this.secondary = Sentinels.UNINITIALIZED;
    }

    /**
     * Kind 8 serves `loadBackendFactory` and `hasPermission`. A null `secondary` means the backend
     * map has not been built yet.
     */
    public DispatchHolderLibraryKinds(Context context) {
        kind = 8;
        this.secondary = null;
        this.primary = context;
    }

    /**
     * Kind 12 keeps the map in `primary` and a memoized function in `secondary`. That function is
     * built on a labelled storage handle and computes through a LambdaBox of kind 23 that refers
     * back to this instance.
     */
    public DispatchHolderLibraryKinds(Map c) {
        kind = 12;
        this.primary = c;
        this.secondary = new StorageHandle("Java nullability annotation states")
                .createMemoizedFunction(new LambdaBox(this, (byte) 23));
    }

    /**
     * Kind 29 holds the event queue in `primary` and the block in `secondary`.
     */
    public DispatchHolderLibraryKinds(EventQueue queue, BlockAction block) {
        kind = 29;
        ProcessorDefaults processor = ProcessorDefaults.INSTANCE;
        BufferPolicy policy = BufferPolicy.DEFAULT;
        this.primary = queue;
        this.secondary = block;
    }

    /**
     * Kind 11 keeps a copy of the items made by ImmutableCopies.copyOf, alongside the flags array.
     */
    public DispatchHolderLibraryKinds(SourceCollection items, int[] flags) {
        kind = 11;
        this.primary = ImmutableCopies.copyOf(items);
        this.secondary = flags;
    }

    /**
     * Kind 6 keeps the controller for `flushCommandQueue`. It also makes a Handler on the given
     * looper, whose callback points back to this instance, so its messages run on that looper's
     * thread.
     */
    public DispatchHolderLibraryKinds(MediaControllerImpl controller, Looper looper) {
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
    // The default arm of DispatchHolder(byte kind)'s switch:
    DispatchHolderLibraryKinds(byte kind) {
        this.kind = kind;
        switch (kind) {
            default:
                primary = new HandlerList(new LayoutTreeNode[16]);
                return;
        }
    }

    /** androidx PreferenceGroupAdapter's expand-button click (kind 19, built only by the PreferenceAdapter copy); moved by h-f5. */
    static final class ExpandClick {
        Object primary;
        Object secondary;

    /**
     * Lifts the group's initial child limit to Integer.MAX_VALUE so that every child is shown. The
     * adapter's hierarchy sync is removed and posted again, which leaves only one sync pending.
     * Returning true tells the Preference framework the click was handled.
     */
    public boolean onPreferenceClick(Preference preference) {
        ((PreferenceGroup) primary).mInitialExpandedChildrenCount = Integer.MAX_VALUE;
        PreferenceAdapter adapter = (PreferenceAdapter) this.secondary;
        Handler handler = adapter.handler;
        HierarchySync sync = adapter.syncRunnable;
        handler.removeCallbacks(sync);
        handler.post(sync);
        return true;
    }

    }
}
