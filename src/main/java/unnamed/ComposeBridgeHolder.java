/*
 * Acts as one multi-role holder: each constructor fixes `kind` and fills the two untyped slots
 * `delegate` and `target`, and only the methods matching that role are meant to be called on the
 * instance. The roles are a media session wrapper, two serializer caches, an annotation-argument
 * reader, a poller switch, device and app info, a floating ad view's slide animation, a magazine
 * editor form, action-mode callbacks and card padding. `accept` and `apply` branch on `kind`. All
 * other methods cast `delegate` and `target` directly, so calling one on an instance built for
 * another role fails with ClassCastException.
 */
package unnamed;

import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.platform.CompositionLocalsKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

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
import android.net.Uri;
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

import com.flipboard.composeBridge.ComposeBridgeActivity;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import flipboard.activities.AccountLoginActivity;
import flipboard.app.FlipboardApplication;
import flipboard.app.R;
import flipboard.gui.board.TopicPickerCloud;
import flipboard.model.BoardsResponse;
import flipboard.model.CommentaryResult;
import flipboard.model.FeedSectionLink;
import flipboard.model.FlapObjectResult;
import flipboard.model.TocSection;
import flipboard.model.TopicInfo;
import flipboard.model.flapresponse.CheckEmailResponse;
import flipboard.model.flapresponse.TopicGroup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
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

import kotlinx.serialization.KSerializer;

/**
 * Implements many single-method interfaces so one object can be passed wherever any of them is
 * expected. Which interface is really served depends on the constructor used, not on the type.
 */
public final class ComposeBridgeHolder implements FloaterHost, ItemFilter2, ThrowingConsumer, Sink, TaskContinuation, ValueMapper, SuccessContinuation, ComposeBridgePresenter {
    /**
     * Stored as `target` by the file-store constructor, so every instance built that way shares
     * this one marker object.
     */
    public static final ActivityConstants TYPE_MARKER = new ActivityConstants((byte) 26);
    /**
     * Set once by each constructor and never changed. `accept` handles 5, 6, 15 and 17 and sends
     * every other value to its default branch. `apply` handles 16 and sends everything else to its
     * default branch.
     */
    public final byte kind;
    /**
     * Holds whatever the constructor passed; its runtime type differs per role, and each method
     * casts it to what it expects.
     */
    public Object delegate;
    /**
     * Second slot, paired with `delegate`. Several constructors leave it null, and the
     * four-argument constructor fills the two slots in the reverse order of its parameters.
     */
    public Object target;

    /**
     * Media-session constructor: validates the tag, resolves a media-button receiver and its
     * PendingIntent, picks a session implementation by SDK level, then wires the callback and the
     * button receiver into it.
     */
    public ComposeBridgeHolder(Context context, String tag, ComponentName receiver, PendingIntent mediaButtonIntent, Bundle sessionInfo) {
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
     * Expects an instance from the single-activity constructor, because `delegate` is cast to
     * ComposeBridgeActivity. Builds a prompt with a title, a message, a confirm button bound back
     * to this holder with code 7, and a cancel button.
     */
    public void showDiscardDialog() {
        AlertBuilder builder = DialogUtils.withTitle(new AlertBuilder((ComposeBridgeActivity) delegate, 0), R.string.magazine_editing_discard_changes_prompt);
        builder.setMessage(R.string.magazine_editing_discard_changes_message);
        builder.setPositiveButton(R.string.verify_email_data_loss_confirm_button, new DialogClickHandler(this, (byte) 7))
                .setNegativeButton(R.string.cancel_button, new DialogClickListener((byte) 1)).show();
    }

    @Override
    public void accept(Object obj) throws IOException {
        // Each case first calls `getClass()` on its input, which throws NullPointerException on
        // null before any side effect happens.
        switch (kind) {
            // Error path: the throwable is only null-checked. The callback in `delegate` runs
            // first, then a generic error toast is shown using `target` as the Context.
            case 5:
                {
                    ((Throwable) obj).getClass();
                    ((h6) delegate).invoke();
                    ToastUtils.showMessage(R.string.generic_social_error_message_generic, (Context) target);
                    return;
                }
            // Each commentary item is stored in the section log by its id. A later item with the
            // same id replaces the earlier one. Only after every item is stored is the whole
            // result handed to the consumer in `target`.
            case 6:
                {
                    CommentaryResult commentaryResult = (CommentaryResult) obj;
                    commentaryResult.getClass();
                    SectionLog sectionLog = (SectionLog) delegate;
                    for (CommentaryResult.Item item : (List<CommentaryResult.Item>) commentaryResult.getItems()) {
                        sectionLog.itemsById.put(item.getId(), item);
                    }
                    ((ActionHandler3) target).invoke(commentaryResult);
                    return;
                }
            // Rotates the picked bitmap to match the orientation read from the image at the
            // `target` Uri, compresses it and uploads it. `delegate` supplies both the activity
            // used to open the stream and the handlers that receive the upload outcome.
            case 15:
                {
                    Bitmap bitmap = (Bitmap) obj;
                    bitmap.getClass();
                    AppSessionManager appSessionManager = AppSessionManager.instance;
                    appSessionManager.getClass();
                    zt8 uploader = (zt8) delegate;
                    // The ActionBarHandler is posted before the file is read, so it is queued
                    // ahead of the rotation, compression and upload work below.
                    appSessionManager.post(new ActionBarHandler(uploader, (byte) 3));
                    InputStream openInputStream = ((flipboard.activities.FlipboardActivity) uploader.c).getContentResolver()
                            .openInputStream((Uri) target);
                    if (openInputStream != null) {
                        try {
                            // Only three orientation values change the bitmap: 3 rotates by 180
                            // degrees, 6 by 90 and 8 by 270. Any other value keeps it as decoded.
                            int orientation = new m43(openInputStream).c(0);
                            if (orientation != 3) {
                                if (orientation != 6) {
                                    if (orientation == 8) {
                                        bitmap = zt8.F(bitmap, 270.0f);
                                    }
                                } else {
                                    bitmap = zt8.F(bitmap, 90.0f);
                                }
                            } else {
                                bitmap = zt8.F(bitmap, 180.0f);
                            }
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } finally {
                                hc8.l(openInputStream, th);
                            }
                        }
                        openInputStream.close();
                    }
                    // The possibly rotated bitmap is compressed to JPEG at quality 85 into memory.
                    // Those bytes are the whole upload body.
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStream);
                    byte[] bArr = byteArrayOutputStream.toByteArray();
                    FlapService flowProvider = DeviceUtils.api(AppSessionManager.instance);
                    int ignored = s88.a;
                    bArr.getClass();
                    v58 pattern = cd6.e;
                    cd6 mediaType = null;
                    // If the media type fails to parse, the body is still built and uploaded with
                    // a null type, not aborted.
                    try {
                        mediaType = kb7.i0("image/jpeg");
                    } catch (IllegalArgumentException e) {
                        // an unparseable type leaves the body without a media type
                    }
                    yw6<FlapObjectResult<String>> upload = flowProvider.uploadImage(yr8.h(bArr, mediaType));
                    upload.getClass();
                    // The upload stream gets its schedulers through `q` and `m` before
                    // subscribing. PolymorphicHandler with code 7 takes each result, and
                    // SubmitCallback with code 10 is attached through `f`.
                    yw6 scheduled = upload.q(yg8.b).m(ar.a());
                    PolymorphicHandler polymorphicHandler = new PolymorphicHandler(uploader, (byte) 7);
                    kg6 onError = um.f;
                    gg6 onComplete = um.e;
                    bp0.y(scheduled.e(polymorphicHandler, onError, onComplete, onComplete).f(new SubmitCallback(uploader, (byte) 10)));
                    return;
                }
            // Adds one titled section of topics to the picker cloud and, if the host allows it,
            // marks the group's preselected topics as chosen.
            case 17:
                {
                    TopicGroup topicGroup = (TopicGroup) obj;
                    topicGroup.getClass();
                    Object[] formatArgs = new Object[1];
                    BoardTopicCustomizer boardTopicCustomizer = (BoardTopicCustomizer) delegate;
                    View view = boardTopicCustomizer.rootView;
                    TopicPickerCloud topicPickerCloud = boardTopicCustomizer.topicPickerCloud;
                    Context context = view.getContext();
                    formatArgs[0] = boardTopicCustomizer.sectionTitle;
                    // The default title is formatted with the section title. It is replaced by the
                    // group's own title only when the flag in `target` is false and the group
                    // title is non-null.
                    String string = context.getString(R.string.what_else_do_you_like_about_title, formatArgs);
                    string.getClass();
                    if (!((w28) target).a) {
                        String title = topicGroup.getTitle();
                        if (title != null) {
                            string = title;
                        }
                    }
                    Iterable subsections = topicGroup.getSubsections();
                    ArrayList arrayList = new ArrayList<>();
                    // Drops the topic whose remote id equals the excluded one. For example,
                    // subsections A(x) and B(y) with excluded id y leave only A in the new
                    // section.
                    for (Object topic : subsections) {
                        if (!nx4.f(((TopicInfo) topic).remoteid, boardTopicCustomizer.excludedRemoteId)) {
                            arrayList.add(topic);
                        }
                    }
                    ArrayList topics = new ArrayList<>(arrayList);
                    Declaration2 declaration2 = new Declaration2(string, null, topics, null, 44);
                    TopicListAdapter topicListAdapter = topicPickerCloud.topicListAdapter;
                    // With no adapter attached the section is silently not shown. The selection
                    // step below still runs.
                    if (topicListAdapter != null) {
                        topicListAdapter.sections.add(declaration2);
                        topicListAdapter.notifySectionAdded(declaration2);
                    }
                    // Preselected topics are flagged selected and merged into the customizer's
                    // selection through `vv8.R`, and then the cloud's adapter is refreshed so the
                    // checkmarks appear.
                    if (boardTopicCustomizer.host.preselectEnabled) {
                        Iterable subsections2 = topicGroup.getSubsections();
                        ArrayList arrayList2 = new ArrayList<>();
                        for (Object topic : subsections2) {
                            if (((TopicInfo) topic).preselect) {
                                arrayList2.add(topic);
                            }
                        }
                        Iterator it2 = arrayList2.iterator();
                        while (it2.hasNext()) {
                            ((TopicInfo) it2.next()).isSelected = true;
                        }
                        boardTopicCustomizer.selectedTopics = vv8.R(boardTopicCustomizer.selectedTopics, arrayList2);
                        p18 adapter = topicPickerCloud.getAdapter();
                        if (adapter != null) {
                            adapter.h();
                        }
                    }
                    return;
                }
            // Every other kind lands here. The input is only null-checked, and the callback in
            // `delegate` receives whether the section in `target` reports membership.
            default:
                {
                    ((BaseHolder) obj).getClass();
                    ((LeaveGroupArgs) delegate).onResult(((Section) target).getMeta().isMember());
                    return;
                }
        }
    }

    @Override
    public Object apply(Object obj) {
        // Mapping function whose return value depends on `kind`.
        switch (kind) {
            // Combines the incoming list with the search string in `delegate` and the creator view
            // in `target`. It returns the subscription built from DispatchAction2's observable, so
            // the caller gets a handle, not data.
            case 16:
                {
                    List list = (List) obj;
                    list.getClass();
                    flipboard.gui.board.BoardCreatorView creatorView;
                    yw6 observable = DispatchAction2.observe()
                            .l(new flipboard.gui.board.BoardSearchMapper(list, (String) delegate, creatorView = (flipboard.gui.board.BoardCreatorView) target))
                            .m(ar.a());
                    BoardCreatorHandler handler = new BoardCreatorHandler(creatorView, (byte) 11);
                    kg6 onError = um.f;
                    gg6 onComplete = um.e;
                    return observable.e(handler, onError, onComplete, onComplete);
                }
            default:
                {
                    // Uses the version of the TocSection that `p81.K0` picks from the results, or
                    // 0 when it yields null. The version is sent with the section remote id and
                    // the link remote id to fetch the board section.
                    BoardsResponse boardsResponse = (BoardsResponse) obj;
                    boardsResponse.getClass();
                    TocSection tocSection = (TocSection) p81.K0(boardsResponse.getResults());
                    int version = tocSection != null ? tocSection.getVersion() : 0;
                    return DeviceUtils.api(AppSessionManager.instance).fetchBoardSection(((Section) delegate).getRemoteId(), ((FeedSectionLink) target).remoteid, version);
                }
        }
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
     * The response is only null-checked. The result is true only when the email field's current
     * text equals the string in `target` exactly, so a mismatch such as a trailing space gives
     * false.
     */
    @Override
    public boolean test(Object obj) {
        ((CheckEmailResponse) obj).getClass();
        AccountLoginActivity activity = (AccountLoginActivity) delegate;
        e81 companion = AccountLoginActivity.Companion;
        return kotlin.jvm.internal.Intrinsics.areEqual(activity.getUsernameOrEmailEditText().getText().toString(), (String) target);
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
     * General constructor: the first argument goes to `delegate` and the second to `target`.
     */
    public ComposeBridgeHolder(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.delegate = obj;
        this.target = obj2;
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
    public ComposeBridgeHolder(byte b) {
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



    /**
     * The boolean is ignored. Unlike the three-argument constructor, the first argument is stored
     * in `target` and the second in `delegate`.
     */
    public ComposeBridgeHolder(Object obj, Object obj2, boolean z, byte b) {
        this.kind = b;
        this.target = obj;
        this.delegate = obj2;
    }

    /**
     * Draws the editor as a column holding the top bar, a weighted inner column with the title
     * field, and the privacy block. The save action's enabled flag is derived afterwards.
     */
    @Override
    public void renderContent(Composer composer, int changed) {
        Composer h = composer;
        h.startRestartGroup(398049997);
        // The dirty bits combine the caller's `changed` with 4 when `h.h(this)` reports this
        // holder changed, or 2 when it did not. `h.N` then decides whether the body runs or is
        // skipped through `h.Q()`.
        int dirty = (h.changedInstance(this) ? 4 : 2) | changed;
        if (h.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
            Modifier modifier = SharedHelpers.background(SizeModifiers.fillMaxSize(Modifier.Companion, 1.0F), ResourceColors.colorResource(h, R.color.surface_secondary), SharedHelpers.RECTANGLE_SHAPE);
            Arrangement.Vertical arrangement = Arrangement.INSTANCE.getTop();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement, horizontalAlignment, h, 48);
            int hashCode = Long.hashCode(h.getCompoundKeyHash());
            CompositionLocalMap localMap = h.getCurrentCompositionLocalMap();
            Modifier materialized = ComposeHelpers.materialize(h, modifier);
            ComposeUiNode.Companion.getClass();
            h.startReusableNode();
            boolean inserting = h.getInserting();
            Function0 nodeFactory = UiNodes.CONSTRUCTOR;
            // When inserting, a new layout node is created from the factory. Otherwise the
            // existing node is reused. Measure policy, local map, hash and modifier are then
            // applied in that order.
            if (inserting) {
                h.createNode(nodeFactory);
            } else {
                h.useNode();
            }
            Function2 setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            ComposeHelpers.set(h, setMeasurePolicy, columnPolicy);
            Function2 setLocalMap = NodeSetters.SET_LOCALS;
            ComposeHelpers.set(h, setLocalMap, localMap);
            Integer hash = hashCode;
            Function2 setHash = NodeSetters.SET_KEY_HASH;
            ComposeHelpers.set(h, setHash, hash);
            ComposeHelpers.reconcile(h);
            Function2 setModifier = NodeSetters.SET_MODIFIER;
            ComposeHelpers.set(h, setModifier, materialized);
            int childChanged = dirty & 0xe;
            renderTopBar(h, childChanged);
            Modifier weightedModifier = ColumnScopeInstance.INSTANCE.weight(SizeModifiers.fillMaxWidth(Modifier.Companion, 1.0F), 1.0F, true);
            MeasurePolicy innerPolicy = ColumnKt.columnMeasurePolicy(arrangement, Alignment.Companion.getStart(), h, 0);
            int innerHash = Long.hashCode(h.getCompoundKeyHash());
            CompositionLocalMap innerLocalMap = h.getCurrentCompositionLocalMap();
            Modifier innerModifier = ComposeHelpers.materialize(h, weightedModifier);
            h.startReusableNode();
            if (h.getInserting()) {
                h.createNode(nodeFactory);
            } else {
                h.useNode();
            }
            ComposeHelpers.set(h, setMeasurePolicy, innerPolicy);
            ComposeHelpers.set(h, setLocalMap, innerLocalMap);
            ComposeHelpers.set(h, setHash, innerHash);
            ComposeHelpers.set(h, setModifier, innerModifier);
            renderTitleField(h, childChanged);
            // The first `p(true)` closes the inner column and the second closes the outer column,
            // matching the two node starts above.
            h.endNode();
            renderPrivacyToggle(h, childChanged);
            h.endNode();
            ProfileViewModel viewModel = (ProfileViewModel) target;
            // A null view model makes `nx4.a0` report the name "viewModel", and the following
            // `throw null` ends rendering.
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            boolean hasInput;
            // True when either the title or the description text is non-empty. Only both empty
            // gives false.
            if (viewModel.getTitleField().a.b.length() <= 0) {
                ProfileViewModel currentViewModel = (ProfileViewModel) target;
                if (currentViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                if (((qo9) currentViewModel.descriptionField.getValue()).a.b.length() <= 0) {
                    hasInput = false;
                } else {
                    hasInput = true;
                }
            } else {
                hasInput = true;
            }
            boolean changedThis = h.changedInstance(this);
            Object onClick = h.rememberedValue();
            // The click lambda is kept in the remembered slot and rebuilt only when this holder
            // changed or the slot is still empty.
            if (changedThis || onClick == Composer.Companion.getEmpty()) {
                onClick = new MagazineEditorAction(this, (byte) 0);
                h.updateRememberedValue(onClick);
            }
            a92.b(hasInput, (Function0) onClick, h, 0, 0);
        } else {
            h.skipToGroupEnd();
        }
        // Registers a restart lambda with code 1, so this method can run again on its own when its
        // inputs change.
        ScopeUpdateScope scope = h.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new HolderRenderRestarter(this, changed, (byte) 1));
        }
    }

    /**
     * Activity role: only `delegate` is set, which `showDiscardDialog` relies on.
     */
    public ComposeBridgeHolder(ComposeBridgeActivity composeBridgeActivity) {
        this.kind = 1;
        this.delegate = composeBridgeActivity;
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
    public ComposeBridgeHolder(CacheState cacheState, HashMap hashMap, HashMap hashMap2) {
        this.kind = 3;
        this.delegate = cacheState;
        this.target = hashMap;
    }

    /**
     * Renders the title text field with two focus requesters, which are created once and then kept
     * in remembered slots.
     */
    public void renderTitleField(Composer composer, int changed) {
        Composer h = composer;
        h.startRestartGroup(-2067476622);
        int dirty = (h.changedInstance(this) ? 4 : 2) | changed;
        if (h.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            ProfileViewModel viewModel = (ProfileViewModel) target;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            String title = viewModel.getTitleText(true);
            Object remembered = h.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                remembered = new FocusRequester();
                h.updateRememberedValue(remembered);
            }
            FocusRequester focusRequester = (FocusRequester) remembered;
            Object remembered2 = h.rememberedValue();
            if (remembered2 == empty) {
                remembered2 = new FocusRequester();
                h.updateRememberedValue(remembered2);
            }
            FocusRequester nextFocusRequester = (FocusRequester) remembered2;
            SoftwareKeyboardController keyboardController = (SoftwareKeyboardController) h.consume(CompositionLocalsKt.getLocalSoftwareKeyboardController());
            Modifier fillMaxWidth = SizeModifiers.fillMaxSize(Modifier.Companion, 1.0F);
            // The handler is rebuilt when this holder, the keyboard controller or the title
            // changes. Otherwise the remembered one is reused.
            boolean invalid = h.changedInstance(this) | h.changed(keyboardController) | h.changed(title);
            Object remembered3 = h.rememberedValue();
            if (invalid || remembered3 == empty) {
                TitleFieldHandler handler = new TitleFieldHandler(focusRequester, this, nextFocusRequester, keyboardController, title, (byte) 3);
                h.updateRememberedValue(handler);
                remembered3 = handler;
            }
            LazyDslKt.LazyColumn(fillMaxWidth, null, null, false, null, null, null, true, null, (Function1) remembered3, h, 6, 510);
            Object remembered4 = h.rememberedValue();
            if (remembered4 == empty) {
                // The focus effect is created once and launched keyed on `q7a.a`, so it runs with
                // the first focus requester captured at creation.
                remembered4 = new FocusRequestEffect(focusRequester, null, (byte) 1);
                h.updateRememberedValue(remembered4);
            }
            Effects.launchedEffect(h, (Function2) remembered4, Unit.INSTANCE);
        } else {
            h.skipToGroupEnd();
        }
        // Restart lambda with code 2, the title field's own recomposition entry.
        ScopeUpdateScope scope = h.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new HolderRenderRestarter(this, changed, (byte) 2));
        }
    }

    /**
     * Draws a full-width row with a close button and a done button, padded 12 on one axis by
     * `pt0.I`.
     */
    public void renderTopBar(Composer composer, int changed) {
        Composer h = composer;
        h.startRestartGroup(1949420273);
        int dirty = (h.changedInstance(this) ? 4 : 2) | changed;
        if (h.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Context context = (Context) h.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            ProfileViewModel viewModel = (ProfileViewModel) target;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            boolean titleBlank = gd9.B0(viewModel.getTitleField().a.b);
            ProfileViewModel currentViewModel = (ProfileViewModel) target;
            if (currentViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            boolean saving = (Boolean) currentViewModel.isSaving.getValue();
            Modifier modifier = pt0.I(SizeModifiers.fillMaxWidth(Modifier.Companion, 1.0F), 0.0F, 12.0F, 1);
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), verticalAlignment, h, 54);
            int hashCode = Long.hashCode(h.getCompoundKeyHash());
            CompositionLocalMap localMap = h.getCurrentCompositionLocalMap();
            Modifier materialized = ComposeHelpers.materialize(h, modifier);
            ComposeUiNode.Companion.getClass();
            h.startReusableNode();
            if (h.getInserting()) {
                h.createNode(UiNodes.CONSTRUCTOR);
            } else {
                h.useNode();
            }
            ComposeHelpers.set(h, NodeSetters.SET_MEASURE_POLICY, rowPolicy);
            ComposeHelpers.set(h, NodeSetters.SET_LOCALS, localMap);
            Integer hash = hashCode;
            ComposeHelpers.set(h, NodeSetters.SET_KEY_HASH, hash);
            ComposeHelpers.reconcile(h);
            ComposeHelpers.set(h, NodeSetters.SET_MODIFIER, materialized);
            en4 closeIcon = j48.o();
            long iconTint = ResourceColors.colorResource(h, R.color.text_primary);
            // Close is disabled only while saving.
            boolean closeEnabled = !saving;
            boolean changedThis = h.changedInstance(this);
            Object onClose = h.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (changedThis || onClose == empty) {
                onClose = new MagazineEditorAction(this, (byte) 2);
                h.updateRememberedValue(onClose);
            }
            zua.g(closeIcon, (Function0) onClose, null, null, closeEnabled, null, iconTint, h, 0, 44);
            en4 doneIcon = mx4.m();
            long doneTint = ResourceColors.colorResource(h, R.color.text_primary);
            // Done needs both a title that `gd9.B0` does not flag and no save in progress. Either
            // condition alone disables it.
            boolean doneEnabled = !titleBlank && !saving;
            // The done handler captures the context, so it is rebuilt when either this holder or
            // the context changes.
            boolean invalid = h.changedInstance(this) | h.changedInstance(context);
            Object onDone = h.rememberedValue();
            if (invalid || onDone == empty) {
                onDone = new ContextClickAction(this, context, (byte) 1);
                h.updateRememberedValue(onDone);
            }
            zua.g(doneIcon, (Function0) onDone, null, null, doneEnabled, null, doneTint, h, 0, 44);
            h.endNode();
        } else {
            h.skipToGroupEnd();
        }
        ScopeUpdateScope scope = h.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new HolderRenderRestarter(this, changed, (byte) 0));
        }
    }


    /**
     * Single-type serializer cache: each instance owns its own empty map, used by `getSerializer`.
     */
    public ComposeBridgeHolder(Function1 serializerFactory) {
        this.kind = 24;
        this.delegate = serializerFactory;
        this.target = new ConcurrentHashMap<>();
    }

    /**
     * Parameterized serializer cache used by `getArgumentSerializer`, again with a map owned by
     * this instance.
     */
    public ComposeBridgeHolder(Function2 serializerFactory) {
        this.kind = 25;
        this.delegate = serializerFactory;
        this.target = new ConcurrentHashMap<>();
    }

    /**
     * Card role: only `target` is set, which `setCardPadding` reads.
     */
    public ComposeBridgeHolder(CardView cardView) {
        this.kind = 21;
        this.target = cardView;
    }

    /**
     * Draws a padded column holding a clickable row with a label and a switch bound to
     * `isPrivate`, then a 4-unit spacer, a divider, a 12-unit spacer and a hint text.
     */
    public void renderPrivacyToggle(Composer composer, int changed) {
        Composer h = composer;
        h.startRestartGroup(-2047345565);
        int dirty = changed | (h.changedInstance(this) ? 4 : 2);
        if (h.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Modifier.Companion baseModifier = Modifier.Companion;
            Modifier modifier = PaddingModifiers.paddingSymmetric(SizeModifiers.wrapContent(SizeModifiers.fillMaxWidth(baseModifier, 1.0F)), 16.0F, 12.0F);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), h, 0);
            int hashCode = Long.hashCode(h.getCompoundKeyHash());
            CompositionLocalMap localMap = h.getCurrentCompositionLocalMap();
            Modifier materialized = ComposeHelpers.materialize(h, modifier);
            ComposeUiNode.Companion.getClass();
            h.startReusableNode();
            boolean inserting = h.getInserting();
            Function0 nodeFactory = UiNodes.CONSTRUCTOR;
            if (inserting) {
                h.createNode(nodeFactory);
            } else {
                h.useNode();
            }
            Function2 setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            ComposeHelpers.set(h, setMeasurePolicy, columnPolicy);
            Function2 setLocalMap = NodeSetters.SET_LOCALS;
            ComposeHelpers.set(h, setLocalMap, localMap);
            Integer hash = hashCode;
            Function2 setHash = NodeSetters.SET_KEY_HASH;
            ComposeHelpers.set(h, setHash, hash);
            ComposeHelpers.reconcile(h);
            Function2 setModifier = NodeSetters.SET_MODIFIER;
            ComposeHelpers.set(h, setModifier, materialized);
            Arrangement.HorizontalOrVertical spaceBetween = Arrangement.INSTANCE.getSpaceBetween();
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            Modifier rowModifier = SizeModifiers.fillMaxWidth(baseModifier, 1.0F);
            boolean changedThis = h.changedInstance(this);
            Object onRowClick = h.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (changedThis || onRowClick == empty) {
                onRowClick = new MagazineEditorAction(this, (byte) 1);
                h.updateRememberedValue(onRowClick);
            }
            // The whole row is clickable through its own remembered handler, separate from the
            // switch's toggle handler.
            Modifier clickableRow = n07.v(rowModifier, false, null, null, (Function0) onRowClick, 15);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(spaceBetween, verticalAlignment, h, 54);
            int rowHash = Long.hashCode(h.getCompoundKeyHash());
            CompositionLocalMap rowLocalMap = h.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposeHelpers.materialize(h, clickableRow);
            h.startReusableNode();
            if (h.getInserting()) {
                h.createNode(nodeFactory);
            } else {
                h.useNode();
            }
            ComposeHelpers.set(h, setMeasurePolicy, rowPolicy);
            ComposeHelpers.set(h, setLocalMap, rowLocalMap);
            ComposeHelpers.set(h, setHash, rowHash);
            ComposeHelpers.set(h, setModifier, rowMaterialized);
            TextComposable.text(StringResources_androidKt.stringResource(R.string.magazine_private, h, 0), null, ResourceColors.colorResource(h, R.color.text_primary), 0L, null, 0L, null, 0L, 0, false, 0, 0, r93.h, h, 0, 0, 65530);
            ProfileViewModel viewModel = (ProfileViewModel) target;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            boolean booleanValue = (Boolean) viewModel.isPrivate.getValue();
            boolean changedThis2 = h.changedInstance(this);
            Object onToggle = h.rememberedValue();
            if (changedThis2 || onToggle == empty) {
                onToggle = new ComposableLambda3(this, (byte) 2);
                h.updateRememberedValue(onToggle);
            }
            // The switch shows the view model's current privacy value. Its colors are built around
            // the brand red resource.
            yh9.a(booleanValue, (Function1) onToggle, null, false, cc4.e(ResourceColors.colorResource(h, R.color.brand_red), 0L, h, 1022), h, 0);
            h.endNode();
            SpacerComposable.spacer(h, SizeModifiers.height(baseModifier, 4.0F));
            pt0.a(SizeModifiers.fillMaxWidth(baseModifier, 1.0F), 0L, 1.0F, h, 390, 10);
            SpacerComposable.spacer(h, SizeModifiers.height(baseModifier, 12.0F));
            TextComposable.text(StringResources_androidKt.stringResource(R.string.magazine_creation_hint, h, 0), null, ResourceColors.colorResource(h, R.color.text_tertiary), 0L, null, 0L, null, 0L, 0, false, 0, 0, r93.c, h, 0, 0, 65530);
            h.endNode();
        } else {
            h.skipToGroupEnd();
        }
        // Restart lambda with code 3 for the privacy block.
        ScopeUpdateScope scope = h.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new HolderRenderRestarter(this, changed, (byte) 3));
        }
    }

    /**
     * Captures the Choreographer and the looper of the constructing thread. `target` is null when
     * that thread has no looper.
     */
    public ComposeBridgeHolder() {
        this.kind = 10;
        this.delegate = Choreographer.getInstance();
        this.target = Looper.myLooper();
    }

    public ComposeBridgeHolder(ConstructedNativeAdView composeBridgeActivity2) {
        this.kind = 27;
        this.target = composeBridgeActivity2;
        NativeAdView nativeAdView = composeBridgeActivity2.nativeAdView;
        // Falls back to the activity itself when it has no native ad view, so `getView` never
        // hands out a null through this path.
        this.delegate = nativeAdView != null ? nativeAdView : composeBridgeActivity2;
    }
}


