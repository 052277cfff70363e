/*
 * Library code that the original build merged into MultiTypeHolder: media3's codec-adapter factory
 * and session notifications, the androidx loader observer, Compose's text-selection layout, the
 * Branch SDK's session start, kotlin-reflect's type-constructor equality and type-enhancement text,
 * the UMP consent debug state, Guava future callbacks, and the context-based setups. Left out of
 * the build: it needs those libraries' internals and nothing compiled in the app calls these
 * members. They stand here verbatim, as they stood in MultiTypeHolder, but for the constructors'
 * names and the toString cases' signatures.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Trace;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import com.google.android.gms.internal.consent_sdk.zzct;
import com.google.android.gms.internal.consent_sdk.zzdb;
import flipboard.activities.FlipboardActivity;
import flipboard.activities.TopicPickerActivity;
import flipboard.app.R;
import flipboard.model.FeedItem;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

final class MultiTypeHolderLibraryKinds implements CodecAdapterFactory, DataObserver, TypeConstructorEquality, FutureListener {
    public final byte type;
    public Object primary;
    public boolean flag;
    public Object secondary;

    /**
     * Type 4 keeps the context itself plus a SwitchAction. Every other type starts with an empty
     * list, flag false and the application context, which is the layout buildPermissionState
     * reads.
     */
    public MultiTypeHolderLibraryKinds(Context context, byte b) {
        this.type = b;
        switch (b) {
            case 4: {
                this.primary = context;
                this.secondary = new SwitchAction((byte) 15);
                SharedConfig sharedConfig = ConfigHolder.config;
                return;
            }
            default:
                this.primary = new ArrayList<>();
                this.flag = false;
                this.secondary = context.getApplicationContext();
                return;
        }
    }

    /**
     * flag becomes true when jsr305 handling is disabled or JSPECIFY is at IGNORE. For example,
     * disabled=false with JSPECIFY at IGNORE still gives true.
     */
    public MultiTypeHolderLibraryKinds(Jsr305Settings jsr305, AnnotationStates typeEnhancement) {
        this.type = (byte) 11;
        this.primary = jsr305;
        this.secondary = typeEnhancement;
        this.flag = jsr305.disabled || typeEnhancement.get(AnnotationNames.JSPECIFY) == ReportLevel.IGNORE;
    }

    /**
     * flag starts false and onChanged sets it to true once the loader delivers data.
     */
    public MultiTypeHolderLibraryKinds(DataLoader loader, LoaderCallbacks loaderCallbacks) {
        this.type = (byte) 12;
        this.flag = false;
        this.primary = loader;
        this.secondary = loaderCallbacks;
    }

    /**
     * flag starts true. updateCursor clears it when a computed range differs from primary, and
     * release then skips applyRange.
     */
    public MultiTypeHolderLibraryKinds(PlaybackOwner playbackOwner) {
        this.type = (byte) 14;
        this.secondary = playbackOwner;
        this.flag = true;
    }

    public MultiTypeHolderLibraryKinds(MediaSourceWrapper mediaSourceWrapper) {
        this.type = (byte) 2;
        // getClass() throws NullPointerException on a null wrapper before any field is stored.
        mediaSourceWrapper.getClass();
        this.primary = mediaSourceWrapper;
        this.secondary = new SourceState();
    }

    /**
     * flag true lets createAdapter take the SDK 36+ enqueuer path. primary supplies the callback
     * thread and secondary the queueing thread.
     */
    public MultiTypeHolderLibraryKinds(HandlerThreadSupplier callbackThreadSupplier, HandlerThreadSupplier queueingThreadSupplier) {
        this.type = (byte) 0;
        this.primary = callbackThreadSupplier;
        this.secondary = queueingThreadSupplier;
        this.flag = true;
    }

    @Override // unnamed.CodecAdapterFactory
    public CodecAdapter createAdapter(ValueHolder2 config) throws IOException {
        // Creates the codec named by config.codecInfo and wraps it in a CodecAdapter with the
        // callback thread from primary and a buffer enqueuer, then configures it. On any failure
        // it releases what was built and rethrows.
        String str = ((CodecInfo) config.codecInfo).name;
        CodecAdapter adapter = null;
        MediaCodec mediaCodec = null;
        try {
            Trace.beginSection("createCodec:" + str);
            mediaCodec = MediaCodec.createByCodecName(str);
            BufferEnqueuer enqueuer;
            int i;
            // With flag set on SDK 36 or newer, a DispatchingWrapper around the codec enqueues
            // buffers and configure bit 4 is set. Otherwise buffers are queued on the thread from
            // the secondary supplier and no extra bits are set.
            if (this.flag && Build.VERSION.SDK_INT >= 36) {
                enqueuer = new DispatchingWrapper(mediaCodec, (byte) 10);
                i = 4;
            } else {
                enqueuer = new AsyncBufferEnqueuer(mediaCodec, (HandlerThread) ((HandlerThreadSupplier) this.secondary).get());
                i = 0;
            }
            adapter = new CodecAdapter(mediaCodec, (HandlerThread) ((HandlerThreadSupplier) this.primary).get(), enqueuer, (CodecController) config.codecController);
            Trace.endSection();
            Surface surface = (Surface) config.surface;
            // flag 8: configure without an output surface
            int configureFlags = surface == null && ((CodecInfo) config.codecInfo).detachedSurfaceSupported && Build.VERSION.SDK_INT >= 35 ? i | 8 : i;
            adapter.configure((MediaFormat) config.mediaFormat, surface, (MediaCrypto) config.crypto, configureFlags);
            return adapter;
        } catch (Exception e) {
            // If the adapter was built, its release is used; otherwise the bare codec, if it was
            // created, is released directly. The caught exception is rethrown in both cases.
            if (adapter == null) {
                if (mediaCodec != null) {
                    mediaCodec.release();
                }
            } else {
                adapter.release();
            }
            throw e;
        }
    }

    @Override // unnamed.DataObserver
    public void onChanged(Object obj) {
        // Records that data arrived, then hands the loader and data to the callbacks.
        this.flag = true;
        LoaderCallbacks loaderCallbacks = (LoaderCallbacks) this.secondary;
        loaderCallbacks.onLoadFinished((DataLoader) this.primary, obj);
    }

    public CrossStatus getCrossedState() {
        // Compares the start and end offsets of the selection in secondary: start 2, end 5 is
        // NOT_CROSSED; 5 and 2 is CROSSED; equal offsets are COLLAPSED.
        SelectionInfo selectionInfo = (SelectionInfo) this.secondary;
        int i = selectionInfo.startOffset;
        int i2 = selectionInfo.endOffset;
        if (i < i2) {
            return CrossStatus.NOT_CROSSED;
        }
        if (i > i2) {
            return CrossStatus.CROSSED;
        }
        return CrossStatus.COLLAPSED;
    }

    public void initSession() {
        // Expects secondary to hold the session Uri, primary the callback and flag the auto-init
        // choice. The steps run in order: defer, check the client, record the referrer, handle the
        // Uri, serve an instant deep link, then validate the key and state before starting the
        // session.
        BranchLog.verbose("Beginning session initialization");
        BranchLog.verbose("Session uri is " + ((Uri) this.secondary));
        BranchLog.verbose("Callback is " + ((ActionWrapper) this.primary));
        BranchLog.verbose("Is auto init " + this.flag);
        BranchLog.verbose("Will ignore intent null");
        BranchLog.verbose("Is reinitializing false");
        // When deferral is on, this builder is cached on the client and nothing else runs. The log
        // reads its fields back from the cached instance, which is this one.
        if (BranchClient.deferInitForPlugin) {
            BranchLog.verbose("Session init is deferred until signaled by plugin.");
            BranchClient.getInstance().deferredSessionBuilder = this;
            String valueOf = String.valueOf(BranchClient.getInstance().deferredSessionBuilder);
            String valueOf2 = String.valueOf((Uri) BranchClient.getInstance().deferredSessionBuilder.secondary);
            String valueOf3 = String.valueOf((ActionWrapper) BranchClient.getInstance().deferredSessionBuilder.primary);
            BranchClient.getInstance().deferredSessionBuilder.getClass();
            BranchClient.getInstance().deferredSessionBuilder.getClass();
            boolean autoInit = BranchClient.getInstance().deferredSessionBuilder.flag;
            BranchClient.getInstance().deferredSessionBuilder.getClass();
            BranchLog.verbose("Session initialization deferred until plugin invokes notifyNativeToInit()\nCaching Session Builder " + valueOf + "\nuri: " + valueOf2 + "\ncallback: " + valueOf3 + "\nisReInitializing: false\ndelay: 0\nisAutoInitialization: " + autoInit + "\nignoreIntent: null");
            return;
        }
        BranchClient client = BranchClient.getInstance();
        // Without a client instance, nothing is initialised and only an info line is logged.
        if (client == null) {
            Log.i("BranchSDK", "Branch is not setup properly, make sure to call getAutoInstance in your application class or declare BranchApp in your manifest.");
            return;
        }
        Activity activity = client.getCurrentActivity();
        Intent intent = activity != null ? activity.getIntent() : null;
        Uri referrer = activity != null ? activity.getReferrer() : null;
        BranchLog.verbose("Activity: " + activity);
        BranchLog.verbose("Intent: " + intent);
        BranchLog.verbose("Initial Referrer: " + referrer);
        // The initial referrer is stored only when activity, intent and referrer are all present.
        if (activity != null && intent != null && referrer != null) {
            ActionState.getInstance(activity).setInitialReferrer(referrer.toString());
        }
        Uri uri = (Uri) this.secondary;
        if (uri != null) {
            client.handleSessionUri(uri, activity);
        }
        BranchLog.verbose("isInstantDeepLinkPossible " + client.instantDeepLinkPossible);
        // An instant deep link is served at most once: the flag is cleared and the callback gets
        // the referring params now. primary is then nulled, so the init request built next carries
        // no callback.
        if (client.instantDeepLinkPossible) {
            client.instantDeepLinkPossible = false;
            ActionWrapper callback = (ActionWrapper) this.primary;
            if (callback != null) {
                callback.handleDeepLinkLaunch(client.getReferringParams(), null);
            }
            BranchClient.getInstance().requestMetadata.put(JsonKey.InstantDeepLinkSession.getKey(), "true");
            client.clearInstantState();
            this.primary = null;
        }
        InitSessionRequest session = client.createInitRequest((ActionWrapper) this.primary, this.flag);
        BranchLog.debug("Creating " + session + " from init on thread " + Thread.currentThread().getName());
        BranchLog.verbose("initializeSession " + session + " delay 0");
        // A missing key or the literal bnc_no_value leaves the client UNINITIALISED and reports
        // error -114 to the request's callback instead of starting.
        if (client.prefHelper.readString("bnc_branch_key") == null || client.prefHelper.readString("bnc_branch_key").equalsIgnoreCase("bnc_no_value")) {
            client.initState = InitState.UNINITIALISED;
            InitCallback initCallback = session.callback;
            if (initCallback != null) {
                initCallback.onInitFinished(null, new SessionError("Trouble initializing Branch.", -114));
            }
            BranchLog.warning("Warning: Please enter your branch_key in your project's manifest");
            return;
        }
        if (Descriptor.testMode) {
            BranchLog.warning("Warning: You are using your test app's Branch Key. Remember to change it to live Branch Key during deployment.");
        }
        Intent currentIntent = client.getCurrentActivity() != null ? client.getCurrentActivity().getIntent() : null;
        boolean forceSession = BranchClient.isForceSessionRequested(currentIntent);
        InitState initState = client.initState;
        BranchLog.verbose("Intent: " + currentIntent + " forceBranchSession: " + forceSession + " initState: " + initState);
        // A client already past UNINITIALISED is started again only when forced; otherwise the
        // callback, if any, gets error -118.
        if (initState != InitState.UNINITIALISED && !forceSession) {
            InitCallback initCallback2 = session.callback;
            if (initCallback2 != null) {
                initCallback2.onInitFinished(null, new SessionError("Warning.", -118));
                return;
            }
            return;
        }
        // The force extra is removed from the current intent before the forced session starts.
        if (forceSession && currentIntent != null) {
            currentIntent.removeExtra(IntentKey.ForceNewBranchSession.getKey());
        }
        client.startSession(session, forceSession);
    }

    public void release() {
        // Applies the stored range only while flag is still true, meaning no updateCursor call
        // produced a different range.
        if (this.flag) {
            ((PlaybackOwner) this.secondary).applyRange((TimeOut) this.primary);
        }
    }

    @Override // unnamed.TypeConstructorEquality
    public boolean areEqual(TypeConstructor left, TypeConstructor right) {
        // Equal constructors match at once. Otherwise both descriptors must be type parameters,
        // compared by DescriptorEquivalence with flag as allowCopies and a PairedLambda over the
        // callables in primary and secondary.
        boolean allowCopies = this.flag;
        CallableDescriptor firstCallable = (CallableDescriptor) this.primary;
        CallableDescriptor secondCallable = (CallableDescriptor) this.secondary;
        if (left.equals(right)) {
            return true;
        }
        ClassifierDescriptor leftDescriptor = left.getDescriptor();
        ClassifierDescriptor rightDescriptor = right.getDescriptor();
        if (!(leftDescriptor instanceof TypeParameterDescriptor) || !(rightDescriptor instanceof TypeParameterDescriptor)) {
            return false;
        }
        PairedLambda function0 = new PairedLambda(firstCallable, secondCallable, (byte) 2);
        return DescriptorEquivalence.INSTANCE.areTypeParametersEquivalent((TypeParameterDescriptor) leftDescriptor, (TypeParameterDescriptor) rightDescriptor, allowCopies, function0);
    }

    public long updateCursor(TextRange range, long position, boolean isStart, SelectionAdjustment transition) {
        // Computes the new packed selection through the owner with fixed false/null arguments.
        // flag drops to false as soon as a result differs from the range in primary, and the
        // handle mode follows whether the result is collapsed.
        PlaybackOwner playbackOwner = (PlaybackOwner) this.secondary;
        long v = playbackOwner.computeSelection(range, position, isStart, false, transition, false, null);
        if (!TimeOut.isSameRange(v, (TimeOut) this.primary)) {
            this.flag = false;
        }
        playbackOwner.setHandleMode(TimeOut.isCollapsed(v) ? HandleMode.Cursor : HandleMode.Selection);
        return v;
    }

    public boolean hasItemWithId(long id) {
        // Finds the first entry, in the list held by the DispatchHolder in secondary, whose id
        // matches. Returns that entry's active flag, or false when nothing matches or the list is
        // empty.
        ArrayList arrayList = (ArrayList) ((DispatchHolder) this.secondary).primary;
        Object obj = null;
        Iterator it = arrayList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (ListUtils.sameId(((SelectableEntry) next).id, id)) {
                obj = next;
                break;
            }
        }
        SelectableEntry entry = (SelectableEntry) obj;
        if (entry != null) {
            return entry.active;
        }
        return false;
    }

    public DebugSettings buildPermissionState() {
        // isTestDevice is true when zzdb.zza(true) is true or the list in primary contains
        // zzct.zza of the context in secondary. That list and context come from the default
        // Context constructor.
        boolean isTestDevice = zzdb.zza(true) || ((ArrayList) this.primary).contains(zzct.zza((Context) this.secondary));
        return new DebugSettings(this, isTestDevice);
    }

    @Override // unnamed.FutureListener
    public void onFailure(Throwable th) {
        // A set flag silences the warning.
        if (!this.flag) {
            Logger2.logWarning("NotificationProvider", "Failed to load bitmap: " + th.getMessage());
        }
    }

    @Override // unnamed.FutureListener
    public void onSuccess(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        NotificationBuilder builder = (NotificationBuilder) this.primary;
        // With flag set, the bitmap is dropped and no notification is rebuilt.
        if (this.flag) {
            return;
        }
        builder.setLargeIcon(bitmap);
        MultiCallback2 multiCallback2 = (MultiCallback2) this.secondary;
        // The rebuilt notification is posted on the host's executor with the kind and session
        // reference taken from the MultiCallback2 in secondary.
        BuiltNotification notification = new BuiltNotification(builder.build());
        NotificationHost host = (NotificationHost) multiCallback2.first;
        int i = multiCallback2.kind;
        MediaSessionRef sessionRef = (MediaSessionRef) multiCallback2.second;
        host.executor.execute(new DispatchTask5(host, i, sessionRef, notification, (byte) 1));
    }
    // toString's cases 11-13:
    String kind11() {
        return "JavaTypeEnhancementState(jsr305=" + ((Jsr305Settings) this.primary) + ")";
    }

    String kind12() {
        return ((LoaderCallbacks) this.secondary).toString();
    }

    String kind13() {
        boolean isStartHandle = this.flag;
        CrossStatus crossedState = getCrossedState();
        SelectionInfo selectionInfo = (SelectionInfo) this.secondary;
        return "SingleSelectionLayout(isStartHandle=" + isStartHandle + ", crossed=" + crossedState + ", info=\n\t" + selectionInfo + ")";
    }
}
