/*
 * Library code that the original build merged into ComposeBridgeHolder: the constructors of its
 * Firebase Crashlytics file-store role (kind 2), kotlin-reflect annotation-reader role (kind 11) and
 * media-session token role (kind 8), and the further members below. The constructors stand as in ComposeBridgeHolder but
 * for their names; the class declares ComposeBridgeHolder's slots and the supertypes its overrides need (getSerializer,
 * getArgumentSerializer and getBoundState override nothing here: SerializerProvider is a class in the app and FloaterHost
 * has no getBoundState). Nothing in the app constructs these roles; left out of the build because they need the
 * libraries' internals.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaDescription;
import android.media.MediaMetadata;
import android.media.Rating;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.view.ActionMode;
import android.view.Choreographer;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.compose.runtime.Composer;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import flipboard.app.FlipboardApplication;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.serialization.KSerializer;

final class ComposeBridgeHolderLibraryKinds implements FloaterHost, SuccessContinuation, ComposeBridgePresenter {
    public final byte kind;
    public Object delegate;
    public Object target;

    /**
     * File-store role: `target` is always the shared TYPE_MARKER.
     */
    public ComposeBridgeHolderLibraryKinds(hg3 fileStore) {
        this.kind = 2;
        this.delegate = fileStore;
        this.target = TYPE_MARKER;
    }

    /**
     * Annotation-reader role: both arguments are null-checked and then kept for class resolution
     * in `readAnnotation` and `isValidArgument`.
     */
    public ComposeBridgeHolderLibraryKinds(ci6 module, zt8 notFoundClasses) {
        this.kind = 11;
        module.getClass();
        notFoundClasses.getClass();
        this.delegate = module;
        this.target = notFoundClasses;
    }

    /**
     * Session role: `delegate` is a SessionHolder wrapped around the same object kept in `target`.
     */
    public ComposeBridgeHolderLibraryKinds(ComposeBridgeHolder2 composeBridgeHolder2) {
        this.kind = 8;
        this.target = composeBridgeHolder2;
        this.delegate = new SessionHolder(composeBridgeHolder2);
    }
    // Session 3: further library members moved out of ComposeBridgeHolder (media session, kotlinx.serialization
    // and kotlin-reflect annotation readers, Play Tasks, storage polling, device info, action modes, card padding).
    /**
     * Media-session constructor: validates the tag, resolves a media-button receiver and its
     * PendingIntent, picks a session implementation by SDK level, then wires the callback and the
     * button receiver into it.
     */
    public ComposeBridgeHolderLibraryKinds(Context context, String tag, ComponentName receiver, PendingIntent mediaButtonIntent, Bundle sessionInfo) {
        kind = 0;
        // An empty or null tag is rejected before any system service is touched.
        boolean empty = TextUtils.isEmpty(tag);
        ComponentName foundReceiver = null;
        if (empty) {
            yx.n("tag must not be null or empty");
            // `throw null` makes sure construction never continues past the rejection, whatever
            // `yx.n` does.
            throw null;
        }
        // With no receiver supplied, the app's own package is searched for broadcast receivers of
        // the media-button action. Exactly one match is used. Zero matches or more than one leave
        // the receiver null, and each case logs its own message.
        if (receiver == null) {
            int ignored = h56.a;
            Intent queryIntent = new Intent("android.intent.action.MEDIA_BUTTON");
            queryIntent.setPackage(context.getPackageName());
            List<ResolveInfo> list = context.getPackageManager().queryBroadcastReceivers(queryIntent, 0);
            if (list.size() == 1) {
                ResolveInfo info = list.get(0);
                ActivityInfo activityInfo;
                foundReceiver = new ComponentName((activityInfo = info.activityInfo).packageName, activityInfo.name);
            } else if (list.size() > 1) {
                m36.E0("MediaButtonReceiver",
                        "More than one BroadcastReceiver that handles android.intent.action.MEDIA_BUTTON was found, returning null.");
            }
            receiver = foundReceiver;
            if (receiver == null) {
                m36.Y("MediaSessionCompat",
                        "Couldn't find a unique registered media button receiver in the given context.");
            }
        }
        // A broadcast PendingIntent is built only when there is a receiver and the caller gave no
        // intent. The extra flag value is passed only from SDK 31 upward; below that the flags are
        // 0.
        if (receiver != null && mediaButtonIntent == null) {
            Intent buttonIntent = new Intent("android.intent.action.MEDIA_BUTTON");
            buttonIntent.setComponent(receiver);
            mediaButtonIntent = PendingIntent.getBroadcast(context, 0, buttonIntent, Build.VERSION.SDK_INT >= 31 ? 33554432 : 0);
        }
        int sdk = Build.VERSION.SDK_INT;
        t96 impl;
        // The checks run from the highest SDK level down, so a device gets the first class whose
        // threshold it meets. For example, SDK 30 skips 37, matches 29 and gets v96. All four are
        // t96, so later code reaches the platform session through `impl.a` the same way.
        if (sdk >= 37) {
            impl = new w96(context, tag, sessionInfo);
            delegate = impl;
        } else if (sdk >= 29) {
            impl = new v96(context, tag, sessionInfo);
            delegate = impl;
        } else if (sdk >= 28) {
            impl = new u96(context, tag, sessionInfo);
            delegate = impl;
        } else {
            impl = new t96(context, tag, sessionInfo);
            delegate = impl;
        }
        // Callbacks go to the calling thread's looper when it has one and to the main looper
        // otherwise. `setCallback` reads `delegate`, so it must run only after one of the branches
        // above has assigned it.
        Looper looper = Looper.myLooper();
        Handler handler = new Handler(looper == null ? Looper.getMainLooper() : looper);
        setCallback(new p96(), handler);
        impl.a.setMediaButtonReceiver(mediaButtonIntent);
        // `target` is built from the context and the implementation's `c` field, after the session
        // is fully configured.
        target = new m15(context, impl.c);
    }


    /**
     * Cache keyed by the class that `fv5.v` derives from the type. `putIfAbsent` makes sure that
     * when two threads race, both end up returning the entry that was stored first, and the
     * loser's freshly built entry is discarded.
     */
    @Override
    public KSerializer getSerializer(x95 type) {
        ConcurrentHashMap cache = (ConcurrentHashMap) target;
        Class key = fv5.v(type);
        Object entry = cache.get(key);
        if (entry == null) {
            // The factory in `delegate` runs only on a cache miss. Its result is wrapped, so the
            // cache stores the wrapper and not the serializer itself.
            entry = new nw0((KSerializer) ((s14) delegate).a(type));
            Object existing = cache.putIfAbsent(key, entry);
            if (existing != null) {
                entry = existing;
            }
        }
        return ((nw0) entry).a;
    }

    /**
     * Two-level cache: the outer map is keyed by class, and each class has an inner map keyed by
     * the list of wrapped type arguments. Types sharing a class but with different argument lists
     * get separate inner entries.
     */
    @Override
    public Object getArgumentSerializer(x95 type, ArrayList arguments) {
        ConcurrentHashMap cache = (ConcurrentHashMap) target;
        Class key = fv5.v(type);
        Object entry = cache.get(key);
        if (entry == null) {
            entry = new ib7();
            Object existing = cache.putIfAbsent(key, entry);
            if (existing != null) {
                entry = existing;
            }
        }
        ib7 argumentCache = (ib7) entry;
        // Each argument is wrapped in `tb5` so that the list of wrappers can serve as the inner
        // map key.
        ArrayList argumentKeys = new ArrayList<>(q81.r0(arguments, 10));
        for (kb5 argument : (ArrayList<kb5>) arguments) {
            argumentKeys.add(new tb5(argument));
        }
        ConcurrentHashMap serializers = argumentCache.a;
        Object cached = serializers.get(argumentKeys);
        if (cached == null) {
            Object result;
            // A throwing factory does not propagate. The throwable is stored as an `fa8` value, so
            // the failure is cached and returned on every later call with the same key, without
            // calling the factory again.
            try {
                result = (KSerializer) ((d24) delegate).invoke(type, arguments);
            } catch (Throwable th) {
                result = new fa8(th);
            }
            ha8 holder = new ha8(result);
            // Same race handling as the outer map: if another thread stored a holder first, that
            // holder's value is returned.
            cached = serializers.putIfAbsent(argumentKeys, holder);
            if (cached == null) {
                cached = holder;
            }
        }
        // Returns the raw stored value, which is either a serializer or the `fa8` failure wrapper.
        // That is why the return type is Object.
        return ((ha8) cached).a;
    }

    /**
     * Unboxes the Boolean, so a null input throws NullPointerException. False removes every cached
     * crash report and completes at once. True opens the data-collection gate and chains the next
     * step onto the Task in `delegate`.
     */
    @Override
    public Task then(Object obj) {
        Boolean bool = (Boolean) obj;
        ou1 controller = (ou1) target;
        if (!bool) {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
            }
            // Only files in the first directory that pass filter `ou1.r` are deleted there. The
            // three report directories below are emptied of every file.
            hg3 fileStore = controller.g;
            iu1 filter = ou1.r;
            for (File file : (List<File>) hg3.n(((File) fileStore.d).listFiles(filter))) {
                file.delete();
            }
            hg3 reportStore = controller.m.b.b;
            cw1.b(hg3.n(((File) reportStore.f).listFiles()));
            cw1.b(hg3.n(((File) reportStore.g).listFiles()));
            cw1.b(hg3.n(((File) reportStore.x).listFiles()));
            // Completes the controller's `q` source with null, so anyone waiting on it proceeds,
            // before an already finished Task is returned.
            controller.q.trySetResult(null);
            return Tasks.forResult(null);
        }
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
        }
        boolean booleanValue = bool;
        ye dataCollection = controller.b;
        if (booleanValue) {
            ((TaskCompletionSource) dataCollection.g).trySetResult(null);
            return ((Task) delegate).onSuccessTask((fw1) controller.e.b, new u46(this, (byte) 17));
        }
        yx.r("An invalid data collection token was used.");
        return null;
    }

    /**
     * Turns an annotation proto into an `aw` by resolving its class through the module in
     * `delegate` and the not-found classes in `target`. Arguments are read only when the proto has
     * some and the descriptor is a usable annotation class with a constructor. Every other case
     * uses `uy2.a`.
     */
    public aw readAnnotation(gt7 annotationProto, ro6 nameResolver) {
        annotationProto.getClass();
        nameResolver.getClass();
        q51 classId = mx4.n(nameResolver, annotationProto.c);
        ai6 descriptor = ea5.s((ci6) delegate, classId, (zt8) target);
        Map map;
        if (annotationProto.d.size() != 0 && !n23.f(descriptor)) {
            int ignored = mk2.a;
            if (mk2.l(descriptor, s51.ANNOTATION_CLASS)) {
                Collection constructors = descriptor.J();
                constructors.getClass();
                y24 constructor = (g51) p81.g1((Iterable) constructors);
                if (constructor != null) {
                    Iterable parameters = constructor.y();
                    parameters.getClass();
                    // The initial capacity is at least 16. A parameter count that `b16.F` turns
                    // into a value below 16 still gets 16.
                    int capacity = b16.F(q81.r0(parameters, 10));
                    int initialCapacity = capacity < 16 ? 16 : capacity;
                    LinkedHashMap parametersByName = new LinkedHashMap<>(initialCapacity);
                    for (Object parameter : parameters) {
                        // Parameters are indexed by name so that each proto argument can be
                        // matched by its resolved name and not by position.
                        parametersByName.put(((tda) parameter).getName(), parameter);
                    }
                    List arguments = annotationProto.d;
                    ArrayList entries = r43.x(arguments);
                    for (et7 argument : (List<et7>) arguments) {
                        argument.getClass();
                        // An argument whose name matches no constructor parameter is dropped. For
                        // example, arguments a and z against a constructor with only a yield a
                        // one-entry map.
                        vda parameter = (tda) parametersByName.get(qo6.d(nameResolver.getString(argument.c)));
                        Object entry = null;
                        if (parameter != null) {
                            qo6 name = qo6.d(nameResolver.getString(argument.c));
                            hg5 type = parameter.getType();
                            type.getClass();
                            dt7 value = argument.d;
                            value.getClass();
                            gm1 constant = resolveValue(type, value, nameResolver);
                            // A value whose resolved type does not fit the parameter is not
                            // dropped. It is replaced by an `o23` error value whose message names
                            // both types, so the argument stays visible under its name.
                            if (isValidArgument(constant, type, value)) {
                                entry = constant;
                            }
                            if (entry == null) {
                                String message = "Unexpected argument value: actual type " + value.c + " != expected type "
                                        + type;
                                entry = new o23(message);
                            }
                            entry = new ia7(name, entry);
                        }
                        if (entry != null) {
                            entries.add(entry);
                        }
                    }
                    map = b16.K(entries);
                } else {
                    map = uy2.a;
                }
            } else {
                map = uy2.a;
            }
        } else {
            map = uy2.a;
        }
        v09 type = descriptor.H();
        x59 source = y59.v;
        // The source is always `y59.v`, whatever the proto holds.
        return new aw(type, map, source);
    }

    /**
     * Maps each proto value kind to a constant. A missing kind becomes -1 and reaches the default
     * branch, which throws IllegalStateException naming the actual and expected types.
     */
    public gm1 resolveValue(hg5 expectedType, dt7 value, ro6 nameResolver) {
        value.getClass();
        nameResolver.getClass();
        // This flag, read from `value.F`, makes the integral kinds produce an `e6a` wrapper in
        // place of their ordinary signed constant.
        boolean booleanValue = lk3.U.e(value.F);
        ct7 valueType = value.c;
        switch (valueType == null ? -1 : bw.$SwitchMap$unnamed$ct7[valueType.ordinal()]) {
            case 1:
                {
                    // Integral kinds store their payload in the long `d` and narrow it by casting.
                    // For example, d = 200 becomes the byte -56, which then goes into `bw0` or
                    // `e6a`.
                    byte byteValue = (byte) (int) value.d;
                    if (booleanValue) {
                        return new e6a(byteValue);
                    }
                    return new bw0(byteValue);
                }
            case 2:
                {
                    // The char is narrowed from the same long field, so d = 65 gives 'A'.
                    Character character = (char) (int) value.d;
                    return new v31(character);
                }
            case 3:
                {
                    short s = (short) (int) value.d;
                    if (booleanValue) {
                        return new e6a(s);
                    }
                    return new nz8(s);
                }
            case 4:
                {
                    int i = (int) value.d;
                    if (booleanValue) {
                        return new e6a(i);
                    }
                    return new sv4(i);
                }
            case 5:
                {
                    long j = value.d;
                    if (booleanValue) {
                        return new e6a(j);
                    }
                    return new vv5(j);
                }
            case 6:
                {
                    float f = value.e;
                    return new vo0(f);
                }
            case 7:
                {
                    double d = value.f;
                    return new vo0(d);
                }
            case 8:
                {
                    // Booleans share the long field: any non-zero value reads as true.
                    Boolean bool = value.d != 0L;
                    return new vo0(bool);
                }
            case 9:
                {
                    String string = nameResolver.getString(value.g);
                    return new fd9(string);
                }
            case 10:
                {
                    // A class literal keeps its array depth, so the proto's array dimensions
                    // travel with the class id.
                    q51 classId = mx4.n(nameResolver, value.x);
                    int arrayDimensions = value.E;
                    return new ia5(classId, arrayDimensions);
                }
            case 11:
                {
                    q51 classId = mx4.n(nameResolver, value.x);
                    qo6 entryName = qo6.d(nameResolver.getString(value.y));
                    return new k13(classId, entryName);
                }
            case 12:
                {
                    gt7 annotationProto = value.C;
                    annotationProto.getClass();
                    // Nested annotations recurse through `readAnnotation`, which can call back
                    // into this method for their own arguments.
                    aw annotation = readAnnotation(annotationProto, nameResolver);
                    return new jw((Object) annotation);
                }
            case 13:
                {
                    Iterable elements = value.D;
                    elements.getClass();
                    int size = q81.r0(elements, 10);
                    ArrayList list = new ArrayList<>(size);
                    // Every element is resolved against the same element type from the module, not
                    // against a type derived from `expectedType`. The resulting list is then
                    // paired with `expectedType`.
                    for (dt7 element : (Iterable<dt7>) elements) {
                        v09 elementType = ((ci6) delegate).d().e();
                        element.getClass();
                        list.add(resolveValue(elementType, element, nameResolver));
                    }
                    return new e5a(list, expectedType);
                }
            default:
                {
                    String message = ("Unsupported annotation argument type: " + value.c + " (expected " + expectedType + ")").toString();
                    throw new IllegalStateException(message);
                }
        }
    }

    /**
     * For most kinds the constant's type as seen by the module must equal the expected type. Class
     * literals and arrays have their own rules below.
     */
    public boolean isValidArgument(gm1 constant, hg5 expectedType, dt7 value) {
        ci6 module = (ci6) delegate;
        ct7 valueType = value.c;
        int ordinal;
        if (valueType == null) {
            ordinal = -1;
        } else {
            ordinal = bw.$SwitchMap$unnamed$ct7[valueType.ordinal()];
        }
        if (ordinal != 10) {
            if (ordinal != 13) {
                // Covers every kind except class literals (10) and arrays (13): validity is plain
                // equality of the two types.
                return nx4.f(constant.a(module), expectedType);
            }
            // An array is valid only when it deserialized to an `o40` holding as many elements as
            // the proto, its element type can be derived, and every element passes the same check
            // recursively.
            if (constant instanceof o40) {
                Object elements = ((o40) constant).a;
                if (((List) elements).size() == value.D.size()) {
                    hg5 elementType = module.d().g(expectedType);
                    // If no element type can be derived from the expected type, the array is
                    // rejected.
                    if (elementType == null) {
                        return false;
                    }
                    jv4 indices = w5a.P((Collection) elements);
                    // An empty array passes without any element checks.
                    if (indices instanceof Collection && ((Collection) indices).isEmpty()) {
                        return true;
                    }
                    Iterator iterator = indices.iterator();
                    gm1 element;
                    dt7 elementValue;
                    // Walks the indices in step over both lists. It returns true once the
                    // iterator's `c` flag shows no more indices, and false at the first element
                    // that fails.
                    do {
                        kv4 indexIterator = (kv4) iterator;
                        if (!indexIterator.c) {
                            return true;
                        }
                        int nextInt = indexIterator.nextInt();
                        element = (gm1) ((List) elements).get(nextInt);
                        elementValue = (dt7) value.D.get(nextInt);
                        elementValue.getClass();
                    } while (isValidArgument(element, elementType, elementValue));
                    return false;
                }
            }
            // Reached when the constant is not an `o40` or the element counts differ. `wd6.n` gets
            // the constant and a message, and the argument is treated as invalid.
            wd6.n(constant, "Deserialized ArrayValue should have the same number of elements as the original array value: ");
            return false;
        }
        // Class literal: valid when the expected type's classifier is not a class descriptor at
        // all, or when `le5.b` holds for it with `w89.Q`.
        g61 classifier = expectedType.h0().r();
        ai6 classDescriptor;
        if (classifier instanceof ai6) {
            classDescriptor = (ai6) classifier;
        } else {
            classDescriptor = null;
        }
        if (classDescriptor == null) {
            return true;
        }
        qo6 name = le5.e;
        if (le5.b(classDescriptor, w89.Q)) {
            return true;
        }
        return false;
    }

    /**
     * Synchronized with `stopPolling` on this holder, so start and stop never interleave. Polling
     * starts only when `target` says it should poll and push is not synced.
     */
    public synchronized void startPolling() {
        boolean shouldPoll = ((nba) target).t();
        boolean pushSynced = ((nba) target).n();
        if (shouldPoll && !pushSynced) {
            ey7.R("ConvPolr", "Starting poller.", null);
            hd2 poller = (hd2) delegate;
            // Clears the stop flag on every start. `f(0)` is called only when the running flag is
            // unset, so repeated starts do not schedule a second chain.
            poller.b = false;
            if (!poller.a) {
                poller.f(0);
                poller.a = true;
            }
            return;
        }
        ey7.R("ConvPolr", "Not starting poller, shouldPoll: " + shouldPoll + ",  push synced: " + pushSynced, null);
    }

    /**
     * Sets the stop flag and clears the running flag, so a later `startPolling` schedules again.
     */
    public synchronized void stopPolling() {
        ey7.R("ConvPolr", "Stopping poller.", null);
        hd2 poller = (hd2) delegate;
        poller.b = true;
        poller.a = false;
        z4 backoff = (z4) poller.e;
        // Resets the backoff's current value `c` to its starting value `a`, so the next start does
        // not reuse a grown delay.
        backoff.c = backoff.a;
        try {
            ((ScheduledThreadPoolExecutor) poller.d).getQueue().clear();
        } catch (Exception e) {
            ey7.S("PolerCntlr", "Error in clearing the polling queue.", e);
        }
    }

    /**
     * Bytes are divided by 2^30 and rounded to two decimals. For example, 5,000,000 free blocks of
     * 4096 bytes give 20,480,000,000 bytes, about 19.0735, reported as "19.07 GB".
     */
    public static pda getStorageStats() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        double available = Math.round((double) statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong() / 1.073741824E09 * 100.0)
                / 100.0;
        double total = Math.round((double) statFs.getBlockCountLong() * statFs.getBlockSizeLong() / 1.073741824E09 * 100.0) / 100.0;
        return new pda(total + " GB", available + " GB");
    }

    @Override
    public PollingResult getBoundState() {
        // Always null for this holder.
        return null;
    }

    @Override
    public int getCollapseDistance() {
        // Delegates the distance computation to the activity held in `target`.
        return ConstructedNativeAdView.collapseDistanceOf((ConstructedNativeAdView) target);
    }

    @Override
    public View getView() {
        // For the floater constructor this is the native ad view, or the activity itself when
        // there is none.
        return (ViewGroup) delegate;
    }

    @Override
    public void setOnFloaterDismissListener(FloaterDismissListener floaterDismissListener) {
        ConstructedNativeAdView.assignFloaterDismissListener((ConstructedNativeAdView) target, floaterDismissListener);
    }

    /**
     * `delegate` must be the application. Any failure reading the label is logged, and the fixed
     * name "Support" is returned.
     */
    public String getAppName() {
        Context application = (FlipboardApplication) delegate;
        String name;
        try {
            name = application.getPackageManager().getApplicationLabel(application.getApplicationInfo()).toString();
        } catch (Exception e) {
            ey7.R("Device", "Error getting application name", e);
            name = null;
        }
        return name == null ? "Support" : name;
    }

    /**
     * Returns null when the package lookup throws, after logging the error.
     */
    public String getAppVersion() {
        Context application = (FlipboardApplication) delegate;
        try {
            String packageName = application.getPackageName();
            return application.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            ey7.R("Device", "Error getting app version", e);
            return null;
        }
    }

    /**
     * The id is persisted under "hs_did". When `hi1.F` flags the stored value, a random UUID is
     * generated and saved, so later calls return that same id.
     */
    public String getDeviceId() {
        hu1 storage = (hu1) target;
        String deviceId = ((yj8) storage.b).e("hs_did");
        if (hi1.F(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            storage.B("hs_did", deviceId);
        }
        return deviceId;
    }

    public String getBatteryLevel() {
        IntentFilter intentFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        // Registering a null receiver only reads the last sticky battery broadcast. Nothing stays
        // registered, and null means no broadcast has been seen yet.
        Intent batteryStatus = ((FlipboardApplication) delegate).registerReceiver(null, intentFilter);
        if (batteryStatus == null) {
            return "";
        }
        // The percentage is level over scale, times 100, truncated to int. For example, level 57
        // and scale 100 give "57%".
        return (int) ((float) batteryStatus.getIntExtra("level", -1) / batteryStatus.getIntExtra("scale", -1) * 100.0F) + "%";
    }

    /**
     * Any missing step yields false, and so does any exception: no active network, or no
     * capabilities for it.
     */
    public boolean isNetworkConnected() {
        try {
            ConnectivityManager systemService = (ConnectivityManager) ((FlipboardApplication) delegate)
                    .getSystemService("connectivity");
            Network activeNetwork = systemService.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities networkCapabilities = systemService.getNetworkCapabilities(activeNetwork);
                if (networkCapabilities != null) {
                    return networkCapabilities.hasCapability(12);
                }
            }
            return false;
        } catch (Exception e) {
            ey7.S("Device", "Exception while getting system connectivity service", e);
            return false;
        }
    }

    /**
     * The platform MediaMetadata is built once per `t86` and cached in its `b` field, so later
     * calls with the same object skip the conversion.
     */
    public void setMetadata(t86 metadata) {
        t96 impl = (t96) delegate;
        impl.i = metadata;
        MediaSession mediaSession = impl.a;
        Bundle bundle = metadata.a;
        MediaMetadata mediaMetadata = metadata.b;
        if (mediaMetadata == null) {
            MediaMetadata.Builder builder = new MediaMetadata.Builder();
            try {
                for (String key : bundle.keySet()) {
                    // `t86.d` gives each key's storage type. Unknown keys get -1 and fall into the
                    // generic branch, where Long values are stored as longs, null or CharSequence
                    // values as text, and any other type is skipped.
                    Integer keyType = (Integer) t86.d.get(key);
                    if (keyType == null) {
                        keyType = -1;
                    }
                    int intValue = keyType;
                    if (intValue != 0) {
                        if (intValue != 1) {
                            if (intValue != 2) {
                                if (intValue != 3) {
                                    Object value = bundle.get(key);
                                    if (value != null && !(value instanceof CharSequence)) {
                                        if (value instanceof Long) {
                                            builder.putLong(key, (Long) value);
                                        }
                                        continue;
                                    }
                                    builder.putText(key, (CharSequence) value);
                                    continue;
                                }
                                builder.putRating(key, (Rating) bundle.getParcelable(key));
                                continue;
                            }
                            builder.putBitmap(key, (Bitmap) bundle.getParcelable(key));
                            continue;
                        }
                        builder.putText(key, bundle.getCharSequence(key));
                        continue;
                    }
                    builder.putLong(key, bundle.getLong(key));
                }
            } catch (RuntimeException e) {
                m36.F0("MediaMetadata", "Failed to convert MediaMetadataCompat to MediaMetadata", e);
            }
            mediaMetadata = builder.build();
            metadata.b = mediaMetadata;
        }
        mediaSession.setMetadata(mediaMetadata);
    }

    public void setPlaybackState(jh7 playbackStateHolder) {
        t96 impl = (t96) delegate;
        impl.g = playbackStateHolder;
        // Under the implementation's lock, every registered callback is told of the new state,
        // walking indices downward. A callback that throws RemoteException or SecurityException is
        // logged and skipped. `finishBroadcast` must always follow `beginBroadcast`.
        synchronized (impl.d) {
            RemoteCallbackList callbacks = impl.f;
            int beginBroadcast = callbacks.beginBroadcast() - 1;
            while (beginBroadcast >= 0) {
                fk4 broadcastItem = (fk4) callbacks.getBroadcastItem(beginBroadcast);
                try {
                    broadcastItem.h(playbackStateHolder);
                } catch (RemoteException | SecurityException e) {
                    m36.J("MediaSessionCompat", "Dead object in setPlaybackState.", e);
                }
                beginBroadcast--;
            }
            callbacks.finishBroadcast();
        }
        MediaSession mediaSession = impl.a;
        PlaybackState playbackState = playbackStateHolder.E;
        // As with metadata, the platform PlaybackState is built only once per holder and cached in
        // its `E` field.
        if (playbackState == null) {
            PlaybackState.Builder builder = new PlaybackState.Builder();
            builder.setState(playbackStateHolder.a, playbackStateHolder.b, playbackStateHolder.d, playbackStateHolder.x);
            builder.setBufferedPosition(playbackStateHolder.c);
            builder.setActions(playbackStateHolder.e);
            builder.setErrorMessage(playbackStateHolder.g);
            for (ih7 customActionHolder : (List<ih7>) playbackStateHolder.y) {
                PlaybackState.CustomAction customAction = customActionHolder.e;
                // A custom action without a cached platform action is built from its fields each
                // time. The built action is not stored back on the holder.
                if (customAction == null) {
                    PlaybackState.CustomAction.Builder actionBuilder = new PlaybackState.CustomAction.Builder(customActionHolder.a,
                            customActionHolder.b, customActionHolder.c);
                    actionBuilder.setExtras(customActionHolder.d);
                    customAction = actionBuilder.build();
                }
                if (customAction != null) {
                    builder.addCustomAction(customAction);
                }
            }
            builder.setActiveQueueItemId(playbackStateHolder.C);
            builder.setExtras(playbackStateHolder.D);
            playbackState = builder.build();
            playbackStateHolder.E = playbackState;
        }
        mediaSession.setPlaybackState(playbackState);
    }

    public void setQueue(ArrayList queue) {
        if (queue != null) {
            // A duplicate queue id is only logged with an IllegalArgumentException attached. The
            // queue is still stored and published unchanged.
            HashSet ids = new HashSet<>();
            for (x96 item : (ArrayList<x96>) queue) {
                long id = item.b;
                if (ids.contains(id)) {
                    m36.J("MediaSessionCompat", bp0.k(id, "Found duplicate queue id: "),
                            new IllegalArgumentException("id of each queue item should be unique"));
                }
                ids.add(id);
            }
        }
        t96 impl = (t96) delegate;
        MediaSession mediaSession = impl.a;
        impl.h = queue;
        // A null queue clears the session queue after being stored as null on the implementation.
        if (queue == null) {
            mediaSession.setQueue(null);
            return;
        }
        ArrayList<MediaSession.QueueItem> items = new ArrayList<>(queue.size());
        for (x96 item : (ArrayList<x96>) queue) {
            MediaSession.QueueItem queueItem = item.c;
            // Each item's platform QueueItem is created on first use and kept in `item.c`, so the
            // same item object is reused on later calls.
            if (queueItem == null) {
                MediaDescription description = item.a.b();
                queueItem = item.c = new MediaSession.QueueItem(description, item.b);
            }
            items.add(queueItem);
        }
        mediaSession.setQueue(items);
    }

    public void setCallback(r96 callback, Handler handler) {
        t96 impl = (t96) delegate;
        // Locks are always taken in the same order here: the implementation's lock first, then the
        // callback's.
        synchronized (impl.d) {
            impl.l = callback;
            impl.a.setCallback((q96) callback.c, handler);
            synchronized (callback.b) {
                // The callback keeps only a weak reference to the implementation, so the callback
                // does not keep the session implementation reachable.
                callback.d = new WeakReference<>(impl);
                Handler previousHandler = (yi) callback.e;
                // Pending messages on the previous handler are dropped before it is replaced with
                // one bound to the new handler's looper.
                if (previousHandler != null) {
                    previousHandler.removeCallbacksAndMessages(null);
                }
                callback.e = new yi(callback, handler.getLooper(), (byte) 7);
            }
        }
    }

    /**
     * The requested padding is recorded in `d`, while the view receives the sum of it and the
     * content padding `c`. For example, left 8 with content left 4 gives 12.
     */
    public void setCardPadding(int left, int top, int right, int bottom) {
        CardView cardView = (CardView) target;
        cardView.d.set(left, top, right, bottom);
        Rect contentPadding = cardView.c;
        CardView.a(cardView, left + contentPadding.left, top + contentPadding.top, right + contentPadding.right, bottom + contentPadding.bottom);
    }

    /**
     * Forwards the destroy to the wrapped platform callback first, then tears down the host's
     * action-mode UI.
     */
    public void onDestroyActionMode2(f9 mode) {
        bx9 wrapper = (bx9) delegate;
        ((ActionMode.Callback) wrapper.b).onDestroyActionMode(wrapper.r(mode));
        ey host = (ey) target;
        // Any pending `P` runnable is removed from the decor view only when `O` is set.
        if (host.O != null) {
            host.E.getDecorView().removeCallbacks(host.P);
        }
        // A running fade is cancelled before a new fade to alpha 0 is started on `N` and stored in
        // `Q`, so two animations never drive the same view.
        if (host.N != null) {
            kla runningAnimation = host.Q;
            if (runningAnimation != null) {
                runningAnimation.b();
            }
            kla fadeOut = oia.a(host.N);
            fadeOut.a(0.0F);
            host.Q = fadeOut;
            fadeOut.d(new xx(this, (byte) 2));
        }
        // Clearing `M`, requesting insets again and calling `host.I()` run whether or not a fade
        // was started.
        host.M = null;
        View view = host.T;
        WeakHashMap viewState = oia.a;
        view.requestApplyInsets();
        host.I();
    }

    /**
     * Role-only constructor: both slots stay null.
     */
    public ComposeBridgeHolderLibraryKinds(byte b) {
        this.kind = b;
    }

    /**
     * Insets are requested again before the callback runs. The support menu is wrapped for the
     * platform callback.
     */
    public boolean onPrepareActionMode(f9 mode, Menu menu) {
        View view = ((ey) target).T;
        WeakHashMap viewState = oia.a;
        view.requestApplyInsets();
        bx9 wrapper = (bx9) delegate;
        ActionMode.Callback callback = (ActionMode.Callback) wrapper.b;
        dg9 actionMode = wrapper.r(mode);
        k09 menus = (k09) wrapper.e;
        // Wrappers are cached per menu in `wrapper.e`, so the same menu always reaches the
        // callback through the same wrapper object.
        Menu wrappedMenu = (Menu) menus.get(menu);
        if (wrappedMenu == null) {
            wrappedMenu = new cf6((Context) wrapper.c, (ge6) menu);
            menus.put(menu, wrappedMenu);
        }
        return callback.onPrepareActionMode(actionMode, wrappedMenu);
    }

    /** Magazine editor role: the form's view model, kept in `target`. */
    public final ProfileViewModel getViewModel() {
        return (ProfileViewModel) target;
    }

    public final void setViewModel(ProfileViewModel viewModel) {
        target = viewModel;
    }

    @Override
    public final void Content(androidx.compose.runtime.Composer composer, int changed) {
        renderContent((Composer) composer, changed);
    }

    /**
     * Cache-state role: only the cache state and the first map are kept.
     */
    public ComposeBridgeHolderLibraryKinds(CacheState cacheState, HashMap hashMap, HashMap hashMap2) {
        this.kind = 3;
        this.delegate = cacheState;
        this.target = hashMap;
    }

    /**
     * Single-type serializer cache: each instance owns its own empty map, used by `getSerializer`.
     */
    public ComposeBridgeHolderLibraryKinds(Function1 serializerFactory) {
        this.kind = 24;
        this.delegate = serializerFactory;
        this.target = new ConcurrentHashMap<>();
    }

    /**
     * Parameterized serializer cache used by `getArgumentSerializer`, again with a map owned by
     * this instance.
     */
    public ComposeBridgeHolderLibraryKinds(Function2 serializerFactory) {
        this.kind = 25;
        this.delegate = serializerFactory;
        this.target = new ConcurrentHashMap<>();
    }

    /**
     * Card role: only `target` is set, which `setCardPadding` reads.
     */
    public ComposeBridgeHolderLibraryKinds(CardView cardView) {
        this.kind = 21;
        this.target = cardView;
    }

    /**
     * Captures the Choreographer and the looper of the constructing thread. `target` is null when
     * that thread has no looper.
     */
    public ComposeBridgeHolderLibraryKinds() {
        this.kind = 10;
        this.delegate = Choreographer.getInstance();
        this.target = Looper.myLooper();
    }

    public ComposeBridgeHolderLibraryKinds(ConstructedNativeAdView composeBridgeActivity2) {
        this.kind = 27;
        this.target = composeBridgeActivity2;
        NativeAdView nativeAdView = composeBridgeActivity2.nativeAdView;
        // Falls back to the activity itself when it has no native ad view, so `getView` never
        // hands out a null through this path.
        this.delegate = nativeAdView != null ? nativeAdView : composeBridgeActivity2;
    }

    /**
     * Stored as `target` by the file-store constructor, so every instance built that way shares
     * this one marker object.
     */
    public static final ActivityConstants TYPE_MARKER = new ActivityConstants((byte) 26);

    /**
     * `target` must be the floater activity. A repeated offset returns at once, so only real
     * changes touch the views.
     */
    @Override
    public void onSlideOffset(float offset) {
        ConstructedNativeAdView floater = (ConstructedNativeAdView) target;
        View lowerView = floater.lowerOverlayView;
        View upperView = floater.upperOverlayView;
        View titleView = floater.titleView;
        if (floater.slideOffset == offset) {
            return;
        }
        floater.slideOffset = offset;
        float one = 1.0F;
        float scale = ViewUtils2.lerp(offset, 1.0F, 0.5F);
        float zero = 0.0F;
        // The offset is capped at 0.1 before being normalized over 0 to 0.1 and subtracted from 1.
        // Detail views fade over the first tenth of the slide.
        float fadeOut = 1.0F - ViewUtils2.normalize(offset > 0.1F ? 0.1F : offset, 0.0F, 0.1F);
        // The offset is raised to at least 0.9 before being normalized over 0.9 to 1, so the
        // collapsed view only reacts in the last tenth.
        float fadeIn = ViewUtils2.normalize(offset < 0.9F ? 0.9F : offset, 0.9F, 1.0F);
        float edgeAlpha;
        // Icon, title and subtitle use fadeOut near the start, fadeIn near the end, and 0 in
        // between. For example, offset 0.5 hides all three.
        if (0.0F <= offset && offset <= 0.1F) {
            edgeAlpha = fadeOut;
        } else if (0.9F <= offset && offset <= 1.0F) {
            edgeAlpha = fadeIn;
        } else {
            edgeAlpha = 0.0F;
        }
        View mediaView = floater.mediaView;
        mediaView.setScaleX(scale);
        mediaView.setScaleY(scale);
        // Media translation scales linearly with the offset. For example, offset 0.25 moves it by
        // a quarter of `mediaTranslationY`.
        mediaView.setTranslationY(floater.mediaTranslationY * offset);
        ConstructedNativeAdView.setVisibilityForAlpha(floater.headerView, fadeOut);
        ConstructedNativeAdView.setVisibilityForAlpha(floater.bodyView, fadeOut);
        ConstructedNativeAdView.setVisibilityForAlpha(floater.footerView, fadeOut);
        ConstructedNativeAdView.setVisibilityForAlpha(floater.callToActionView, fadeOut);
        View iconView = floater.iconView;
        // Icon, title and subtitle switch from their rest placement to the stored collapsed
        // translation and scale once the offset passes 0.5. There is no gradual move between.
        iconView.setTranslationX(offset <= 0.5F ? 0.0F : floater.iconTranslationX);
        iconView.setTranslationY(offset <= 0.5F ? 0.0F : floater.iconTranslationY);
        iconView.setScaleX(offset <= 0.5F ? 1.0F : floater.iconScale);
        iconView.setScaleY(!(offset <= 0.5F) ? floater.iconScale : one);
        iconView.setAlpha(edgeAlpha);
        // A title or overlay whose visibility is 8 is skipped entirely.
        if (titleView.getVisibility() != 8) {
            titleView.setTranslationY(offset <= 0.5F ? 0.0F : floater.titleTranslationY);
            // Title and subtitle scales are applied at every offset, not only past 0.5.
            titleView.setScaleX(floater.titleScale);
            titleView.setScaleY(floater.titleScale);
            titleView.setAlpha(edgeAlpha);
        }
        View subtitleView = floater.subtitleView;
        subtitleView.setTranslationY(!(offset <= 0.5F) ? floater.subtitleTranslationY : zero);
        subtitleView.setScaleX(floater.subtitleScale);
        subtitleView.setScaleY(floater.subtitleScale);
        subtitleView.setAlpha(edgeAlpha);
        if (upperView.getVisibility() != 8) {
            upperView.setTranslationY(floater.overlayTranslationY * offset);
        }
        if (lowerView.getVisibility() != 8) {
            lowerView.setTranslationY(offset * floater.overlayTranslationY);
        }
        ConstructedNativeAdView.setVisibilityForAlpha(floater.collapsedView, fadeIn);
    }
}
