/*
 * Library code that the original build merged into MultiRoleAdapter2: kotlin-reflect's type-system
 * context, media3's seek map, player state and transport controls, Firebase Remote Config's
 * rollout state and long values, WorkManager's database, a Reed-Solomon encoder, an RxJava queue
 * and disposables, a stack-trace trimmer, messenger and binder sessions, Compose modifier
 * observers and request callbacks. Left out of the build: it needs those libraries' internals and
 * nothing compiled in the app calls these members. They stand here verbatim, as they stood in
 * MultiRoleAdapter2, but for the constructors' names; the class keeps MultiRoleAdapter2's fields
 * and the supertypes these members implement.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Movie;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.widget.ImageView;
import androidx.preference.Preference;
import androidx.work.impl.WorkDatabase_Impl;
import flipboard.activities.SectionActivity;
import flipboard.app.R;
import flipboard.gui.MetricBar;
import flipboard.model.BoardsResponse;
import flipboard.model.ConfigEdition;
import flipboard.model.Metric;
import flipboard.model.SidebarGroup;
import flipboard.model.TocSection;
import flipboard.preference.PreferenceWithContextualHelp;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class MultiRoleAdapter2LibraryKinds implements MultiTypeDispatcher2, DescriptorProvider, ModifierNode2, ItemTracker2, TypeSystemContext2, ActionDispatcher2, ObserverProxy, StyleMarker2, ListUtils2, KotlinClass2, ContextBoundHelper2 {
    public final byte kind;
    public Object target;
    public Object extra;

    /**
     * Kinds 14 and 17 get two fresh holders or counters, and kind 28 leaves both slots null. Every
     * other value builds an empty queue whose producer and consumer ends point at the same node.
     */
    public MultiRoleAdapter2LibraryKinds(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 14:
                target = new StateHolder();
                extra = new StateHolder();
                return;
            case 17:
                target = new AtomicInteger();
                extra = new AtomicInteger();
                return;
            case 28:
                return;
            default:
                {
                    // The queue starts with one empty node shared by the producer and consumer ends.
                    AtomicReference producerNode = new AtomicReference<>();
                    target = producerNode;
                    AtomicReference consumerNode = new AtomicReference<>();
                    extra = consumerNode;
                    ListNode node = new ListNode();
                    // The consumer end is set before the producer end is published, so a `poll`
                    // that sees the shared node through either reference finds a consistent pair.
                    consumerNode.lazySet(node);
                    // Once both ends reference this one node, `isEmpty` reports true until the
                    // first `offer` swaps in a new tail.
                    producerNode.getAndSet(node);
                    return;
                }
        }
    }

    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] elements) {
        // Traces of 1024 frames or fewer come back unchanged without touching any strategy, so the
        // casts below only run for longer traces.
        if (elements.length <= 1024) {
            return elements;
        }
        ItemTracker2[] strategies = (ItemTracker2[]) this.target;
        StackTraceElement[] trimmed = elements;
        // With a loop bound of 1, only `strategies[0]` is consulted, and a strategy's result is
        // used only if it brings the length to 1024 or below.
        for (int i = 0; i < 1; i++) {
            ItemTracker2 strategy = strategies[i];
            if (trimmed.length <= 1024) {
                break;
            }
            trimmed = strategy.trimStackTrace(elements);
        }
        // When the strategy still leaves more than 1024 frames, the `AudienceEventLogger` in
        // `extra` trims the current result as a fallback.
        if (trimmed.length > 1024) {
            return ((AudienceEventLogger) extra).trimStackTrace(trimmed);
        }
        return trimmed;
    }

    @Override
    public void onBindEmpty(SimpleTypeRef type, Declaration constructor) {}

    @Override
    public TypeParameterRef toExpression(Declaration constructor) {
        return ListUtils.typeParameterClassifier(constructor);
    }

    @Override
    public WrappedKotlinType combineTypes(SimpleTypeBase lower, SimpleTypeBase upper) {
        return ListUtils.createFlexibleType(this, lower, upper);
    }

    @Override
    public void reportFailure(RequestCall call, Throwable e) {
        // `target` holds the subject whose adapter and source turn the throwable into provided
        // content. The result is then forwarded to the dispatcher in `extra` with the subject in
        // place of the original call.
        ResultSubject subject = (ResultSubject) this.target;
        ProvidedContent content = ErrorReporter.fromFailure(e, subject.adapter, subject.source);
        ((ActionDispatcher2) extra).reportResponse(subject, CallResult.of(content));
    }

    /**
     * Builds one assignment per entry in the container's rollout metadata and stamps each with the
     * container's `templateVersion`. A parameter's value is searched in the active config cache
     * (`target`), then the default cache (`extra`), then falls back to an empty string. Any JSON
     * parse failure in an entry aborts the whole result with a `ConfigException`.
     */
    public RolloutStates getActiveRolloutsState(ConfigContainer container) throws ConfigException {
        JSONArray rolloutMetadata = container.rolloutMetadata;
        long templateVersion = container.templateVersion;
        HashSet assignments = new HashSet<>();
        int i = 0;
        while (i < rolloutMetadata.length()) {
            try {
                JSONObject rollout = rolloutMetadata.getJSONObject(i);
                String rolloutId = rollout.getString("rolloutId");
                JSONArray affectedKeys = rollout.getJSONArray("affectedParameterKeys");
                // Only the first affected key is used. Extra keys just produce a warning, so a
                // rollout touching keys [a, b] is recorded against a alone.
                if (affectedKeys.length() > 1) {
                    Log.w("FirebaseRemoteConfig",
                            String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId, affectedKeys));
                }
                // `optString` returns "" when the array is empty, so a rollout without affected
                // keys is still recorded, with an empty parameter key.
                String parameterKey = affectedKeys.optString(0, "");
                // `getBlocking` is called once per rollout, so a config that changes while the
                // loop runs can give entries from different snapshots.
                ConfigContainer activeConfigs = ((ConfigCache) target).getBlocking();
                String defaultValue = null;
                String parameterValue;
                if (activeConfigs != null) {
                    try {
                        // `JSONObject.getString` throws when the key is missing, so a missing key
                        // becomes null here and the lookup falls through to the defaults.
                        parameterValue = activeConfigs.configs.getString(parameterKey);
                    } catch (JSONException e) {
                        parameterValue = null;
                    }
                } else {
                    parameterValue = null;
                }
                // Example: the key is absent from the active configs and the defaults map it to
                // "x", so the value is "x". If both lack it, the value is "".
                if (parameterValue == null) {
                    ConfigContainer defaultConfigs = ((ConfigCache) extra).getBlocking();
                    if (defaultConfigs != null) {
                        try {
                            defaultValue = defaultConfigs.configs.getString(parameterKey);
                        } catch (JSONException e) {}
                    }
                    if (defaultValue != null) {
                        parameterValue = defaultValue;
                    } else {
                        parameterValue = "";
                    }
                }
                int schemaVersion = AssignmentInfo.schemaVersion;
                AssignmentBuilder builder = new AssignmentBuilder();
                if (rolloutId == null) {
                    throw new NullPointerException("Null rolloutId");
                }
                builder.rolloutId = rolloutId;
                String variantId = rollout.getString("variantId");
                if (variantId == null) {
                    throw new NullPointerException("Null variantId");
                }
                builder.variantId = variantId;
                if (parameterKey == null) {
                    throw new NullPointerException("Null parameterKey");
                }
                builder.parameterKey = parameterKey;
                builder.parameterValue = parameterValue;
                builder.templateVersion = templateVersion;
                builder.setFlags |= 1;
                // Collected into a `HashSet`, so two rollouts that build equal assignments
                // collapse into one entry.
                assignments.add(builder.build());
                i++;
            } catch (JSONException e) {
                throw new ConfigException("Exception parsing rollouts metadata to create RolloutsState.", e);
            }
        }
        return new RolloutStates(assignments);
    }

    @Override
    public void onFailureDispose(SimpleTypeRef type) {
        ListUtils.checkStubType(type);
    }

    public Long getLongValue(String key) {
        SqlDatabase database = (WorkDatabase_Impl) this.target;
        // `acquire(1, ...)` sizes the query for a single bound argument, which the next line fills
        // with the key at index 1.
        SqlQuery query = SqlQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?");
        query.bindString(1, key);
        // Room-style guard: the lookup must not run on the main thread.
        database.assertNotMainThread();
        Cursor cursor = GsonHelper.queryCursor(database, query);
        try {
            // Returns null both when no row matches and when the row stores SQL NULL in
            // `long_value`. Callers therefore cannot tell those two cases apart.
            return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            // Cursor and query are released in `finally`, so an exception while reading still
            // frees both.
            cursor.close();
            query.release();
        }
    }

    @Override
    public int countArguments(Declaration constructor) {
        return ListUtils.parametersCount(constructor);
    }

    /**
     * Resolves in two steps: `extra` maps to a key through `registry.keys`, and that key maps to a
     * state through `registry.states`. It returns null when the first step finds no key.
     */
    public FeatureState findFeatureState() {
        FeatureRegistry registry = (FeatureRegistry) this.target;
        FeatureKey key = (FeatureKey) registry.keys.lookup(extra);
        if (key != null) {
            return (FeatureState) registry.states.lookup(key);
        }
        return null;
    }

    @Override
    public SimpleTypeRef upperBoundIfFlexible(TypeRef type) {
        DelegatingSimpleType2 flexible = ListUtils.asFlexibleType(type);
        if (flexible != null) {
            KotlinTypeDelegate upper = ListUtils.upperBound(flexible);
            if (upper != null) {
                return upper;
            }
        }
        KotlinTypeDelegate simple = ListUtils.asSimpleType(type);
        Objects.requireNonNull(simple);
        return simple;
    }

    /**
     * Asks the extra binder first because it may carry a richer state than the platform
     * controller.
     */
    public PlaybackState2 findPlayerState() {
        AudioListener2 controller = (AudioListener2) this.target;
        MediaSessionHandle extraBinder = controller.extraBinderRef.get();
        if (extraBinder != null) {
            try {
                return extraBinder.getPlaybackState();
            } catch (RemoteException | SecurityException e) {
                Logger2.warn("MediaControllerCompat", "Dead object in getPlaybackState.", e);
            }
        }
        PlaybackState playbackState = controller.platformController.getPlaybackState();
        // A null platform state is passed through as null instead of being wrapped.
        return playbackState != null ? PlaybackState2.fromPlatform(playbackState) : null;
    }

    @Override
    public TypeRef intersectTypes(ArrayList types) {
        int size = types.size();
        if (size != 0) {
            if (size != 1) {
                ArrayList lowerTypes = new ArrayList<>(CollectionSizeKt.collectionSizeOrDefault(types, 10));
                Iterator iterator = types.iterator();
                int hasErrorType = 0;
                int hasFlexibleType = 0;
                while (iterator.hasNext()) {
                    WrappedKotlinType type = (WrappedKotlinType) iterator.next();
                    // The error flag is sticky: once one element is an error type it stays 1 for
                    // the rest of the loop, and the whole call returns an error type.
                    if (hasErrorType == 0 && !ErrorChecks.isError(type)) {
                        hasErrorType = 0;
                    } else {
                        hasErrorType = 1;
                    }
                    KotlinTypeDelegate simple;
                    // A simple delegate contributes itself. A flexible one contributes its lower
                    // bound and marks the call as flexible, and anything else hits the
                    // no-branch-matched failure.
                    if (type instanceof KotlinTypeDelegate) {
                        simple = (KotlinTypeDelegate) type;
                    } else {
                        if (!(type instanceof DelegatingSimpleType2)) {
                            AppUtils.throwNoWhenBranchMatched();
                            return null;
                        }
                        simple = ((DelegatingSimpleType2) type).lowerBound;
                        hasFlexibleType = 1;
                    }
                    lowerTypes.add(simple);
                }
                if (hasErrorType != 0) {
                    // The error type's text is the `toString` of the whole input list, so every
                    // element appears in the message.
                    return ErrorTypes.create(ErrorKind.INTERSECTION_OF_ERROR_TYPES, types.toString());
                }
                IntersectionBuilder intersector = IntersectionBuilder.INSTANCE;
                if (hasFlexibleType == 0) {
                    return intersector.intersect(lowerTypes);
                }
                // Example: for three types with one flexible, `hasFlexibleType` is 1. The lower
                // list holds three simple types, each element is mapped through `upperIfFlexible`
                // here, and the result pairs the two intersections.
                ArrayList upperTypes = new ArrayList<>(CollectionSizeKt.collectionSizeOrDefault(types, 10));
                Iterator upperIterator = types.iterator();
                while (upperIterator.hasNext()) {
                    upperTypes.add(FlexibleTypeOps.upperIfFlexible((WrappedKotlinType) upperIterator.next()));
                }
                return FlexibleTypeFactory.flexibleType(intersector.intersect(lowerTypes), intersector.intersect(upperTypes));
            }
            return (WrappedKotlinType) CollectionUtils.single(types);
        }
        ErrorLogger.throwIllegalState("Expected some types");
        return null;
    }

    public TransportControls2 getTransportControls() {
        MediaController.TransportControls transportControls = ((AudioListener2) target).platformController.getTransportControls();
        // On API 29 and later the controls get the Api29 subclass. Both branches wrap the same
        // platform controls with kind 15.
        if (Build.VERSION.SDK_INT >= 29) {
            return new TransportControlsApi29(transportControls, (byte) 15);
        }
        return new TransportControls2(transportControls, (byte) 15);
    }

    @Override
    public TypeArgument getType(TypeRef type) {
        return ListUtils.asTypeArgument(type);
    }

    public void insertPreference(PreferenceEntry entry) {
        SqlDatabase database = (WorkDatabase_Impl) this.target;
        database.assertNotMainThread();
        // The insert runs inside a transaction. `setTransactionSuccessful` is reached only if
        // `insert` returns normally, and `endTransaction` in `finally` rolls back any insert that
        // threw.
        database.beginTransaction();
        try {
            ((PreferenceAdapter) extra).insert(entry);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public TypeArgument getCapturedProjection(CapturedConstructorRef constructor) {
        return ListUtils.capturedProjection(constructor);
    }

    public SimpleTypeBase resolveClassifier(SimpleTypeRef type) {
        // A not-null wrapper is unwrapped to its original type. Otherwise the argument itself is
        // returned, cast to `SimpleTypeBase`.
        NotNullWrapper wrapper = ListUtils.asNotNullWrapper(type);
        if (wrapper != null) {
            KotlinTypeDelegate original = wrapper.original;
            if (original != null) {
                return original;
            }
        }
        return (SimpleTypeBase) type;
    }

    @Override
    public TypeParameterRef getParameter(Declaration constructor, int index) {
        return ListUtils.parameterAt(constructor, index);
    }

    public void sendMessage(int what, Bundle data, Messenger replyTo) throws RemoteException {
        Messenger messenger = (Messenger) this.target;
        // A dead binder makes the call a silent no-op, with nothing sent and no exception.
        if (!messenger.getBinder().isBinderAlive()) {
            return;
        }
        // `Message.obtain` reuses a pooled message, and `Messenger.send` hands it to the receiver.
        Message message = Message.obtain();
        message.what = what;
        // `arg1` is always 1 for messages sent here, whatever `what` is.
        message.arg1 = 1;
        // A null bundle leaves the message without data rather than attaching an empty one.
        if (data != null) {
            message.setData(data);
        }
        // `replyTo` may be null, in which case the receiver has no messenger to answer on.
        message.replyTo = replyTo;
        messenger.send(message);
    }

    @Override
    public boolean isSpecialType(TypeRef type) {
        return type instanceof SpecialType;
    }

    @Override
    public void releaseType(SimpleTypeRef type) {
        ListUtils.checkBuilderStubType(type);
    }

    @Override
    public SimpleTypeRef toClassifier(TypeRef type) {
        return ListUtils.asSimpleType(type);
    }

    @Override
    public boolean isNothingType(Declaration constructor) {
        return ListUtils.isNothingType(constructor);
    }

    @Override
    public boolean isNullableType(Declaration constructor) {
        return ListUtils.isNullableType(constructor);
    }

    @Override
    public TypeArgument getArgument(TypeRef type, int index) {
        return ListUtils.argumentAt(type, index);
    }

    @Override
    public TypeArgumentList getTypeParameters(SimpleTypeRef type) {
        return ListUtils.argumentsOf(type);
    }

    @Override
    public boolean isStarProjectionType(TypeRef type) {
        return ListUtils.isStarProjectionType(type);
    }

    @Override
    public TypeRef makeNotNullable(TypeRef type) {
        // Passes `this` so the helper can call back into the other type operations of this class.
        return ListUtils.makeNotNullable(this, type);
    }

    @Override
    public boolean isDynamicType(TypeRef type) {
        return ListUtils.isDynamicType(type);
    }

    @Override
    public boolean areEqualArguments(TypeParameterRef parameter, Declaration constructor) {
        return ListUtils.areEqualArguments(parameter, constructor);
    }

    @Override
    public int getArgumentsCount(TypeRef type) {
        return ListUtils.argumentsCount(type);
    }

    @Override
    public boolean isStarProjection(TypeArgument argument) {
        return ListUtils.isStarProjection(argument);
    }

    @Override
    public TypeStub getProjectionVariance(TypeArgument argument) {
        return ListUtils.projectionVariance(argument);
    }

    @Override
    public boolean isNullableRef(TypeRef type) {
        return ListUtils.isNullableRef(type);
    }

    @Override
    public CapturedConstructorRef getCapturedConstructor(ProjectionKind captured) {
        return ListUtils.capturedConstructor(captured);
    }

    @Override
    public void addObserverOn(ModifierNode node) {
        // Replaces the observer list entry in `extra` with `node`.
        DisposableRefs.replace((ObserverList) extra, node);
    }

    @Override
    public SimpleTypeRef substituteType(SimpleTypeRef type, CaptureMode mode) {
        return ListUtils.substituteType(type, mode);
    }

    @Override
    public SeekResult seek(PlaybackPosition input, long targetTimeUs) {
        long position = input.getPosition();
        // Example: length 50000 and position 45000 give 5000 bytes. Near the end of input the
        // window shrinks to what is left.
        int bytesToSearch = (int) Math.min(20000L, input.getLength() - position);
        ByteBuffer2 buffer = (ByteBuffer2) this.extra;
        buffer.reset(bytesToSearch);
        // Peeks rather than reads, so the input position is unchanged and the caller can seek to
        // the returned offset.
        input.peekFully(0, buffer.data, bytesToSearch);
        int lastPacketEnd = -1;
        int lastScrPosition = -1;
        // Long.MIN_VALUE + 1 marks "no SCR seen yet" here and in the returned results.
        long lastScrTimeUs = -9223372036854775807L;
        while (buffer.bytesLeft() >= 4) {
            byte[] data = buffer.data;
            // 0x1BA: pack start code
            if (ViewHelper.peekInt(buffer.position, data) != 442) {
                // Advances one byte at a time so a start code at any alignment is found.
                buffer.skipBytes(1);
                continue;
            }
            buffer.skipBytes(4);
            long scr = PesReader.readScr(buffer);
            // Packs whose SCR could not be read are skipped for timing but still walked over
            // below.
            if (scr != -9223372036854775807L) {
                long scrTimeUs = ((PtsClock) this.target).toUs(scr);
                if (scrTimeUs > targetTimeUs) {
                    // A first SCR already later than the target means the target lies before this
                    // window. The result carries that SCR time and the window start.
                    if (lastScrTimeUs == -9223372036854775807L) {
                        return new SeekResult(-1, scrTimeUs, position);
                    }
                    // The previous pack was before the target and this one is after, so the
                    // previous pack's offset is returned.
                    return new SeekResult(0, -9223372036854775807L, position + lastScrPosition);
                }
                lastScrTimeUs = scrTimeUs;
                lastScrPosition = buffer.position;
                // Close enough: a pack within 100000 us before the target counts as a hit.
                // Example: target 5000000 and SCR 4950000 returns this pack at once.
                if (100000L + lastScrTimeUs > targetTimeUs) {
                    return new SeekResult(0, -9223372036854775807L, position + lastScrPosition);
                }
            }
            int limit = buffer.limit;
            skipPacket: {
                // The rest of a pack header needs at least 10 bytes: 9 skipped plus the
                // stuffing-length byte. Fewer bytes end the scan by jumping to the limit.
                if (buffer.bytesLeft() < 10) {
                    buffer.setPosition(limit);
                } else {
                    buffer.skipBytes(9);
                    // Only the low 3 bits give the stuffing length, so 0 to 7 bytes are skipped.
                    int stuffingLength = buffer.readUnsignedByte() & 7;
                    if (buffer.bytesLeft() < stuffingLength) {
                        buffer.setPosition(limit);
                    } else {
                        buffer.skipBytes(stuffingLength);
                        if (buffer.bytesLeft() >= 4) {
                            byte[] headerData = buffer.data;
                            // 0x1BB: system header start code
                            if (ViewHelper.peekInt(buffer.position, headerData) == 443) {
                                buffer.skipBytes(4);
                                // The 16-bit length covers the rest of the system header, and a
                                // header that runs past the buffer ends the scan.
                                int headerLength = buffer.readUnsignedShort();
                                if (buffer.bytesLeft() < headerLength) {
                                    buffer.setPosition(limit);
                                    break skipPacket;
                                }
                                buffer.skipBytes(headerLength);
                            }
                            // Walks the PES packets that follow the pack header, each a 4-byte
                            // start code and a 16-bit length.
                            while (buffer.bytesLeft() >= 4) {
                                byte[] packetData = buffer.data;
                                int startCode = ViewHelper.peekInt(buffer.position, packetData);
                                // Stops at the next pack start (442), at 441, or at any word whose
                                // upper 24 bits are not the 0x000001 start-code prefix.
                                if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                                    break;
                                }
                                buffer.skipBytes(4);
                                if (buffer.bytesLeft() < 2) {
                                    buffer.setPosition(limit);
                                    break;
                                }
                                int packetLength = buffer.readUnsignedShort();
                                // Clamped to the limit, so a packet longer than the remaining
                                // window ends the scan instead of overrunning.
                                buffer.setPosition(Math.min(buffer.limit, buffer.position + packetLength));
                            }
                        } else {
                            buffer.setPosition(limit);
                        }
                    }
                }
            }
            // Records where the last pack and its packets ended. A -2 result points there.
            lastPacketEnd = buffer.position;
        }
        // Every SCR found was before the target. The last time and the end offset of the last pack
        // are reported so the caller can continue forward.
        if (lastScrTimeUs != -9223372036854775807L) {
            return new SeekResult(-2, lastScrTimeUs, position + lastPacketEnd);
        }
        return SeekResult.NO_TIMESTAMP;
    }

    @Override
    public ClassDataRef getClassIdOf(ClassIdRef classId) {
        ClassFinder finder = (ClassFinder) this.target;
        ComponentsHolder components = (ComponentsHolder) this.extra;
        // `requireNonNull` throws if the configuration has no settings, before any lookup happens.
        Objects.requireNonNull(components.getConfiguration().settings);
        FoundClass found = ClassFinders.findClass(finder, classId, VersionInfo.DEFAULT);
        // Returns null when the finder has no class for the id.
        if (found == null) {
            return null;
        }
        ClassIds.classIdOf(found.header).equals(classId);
        return components.readClassData(found);
    }

    @Override
    public boolean check(ErrorEvent event) {
        // With no state or no reporter, or a disposed reporter, the event is reported as handled
        // by returning true.
        FeatureState state = findFeatureState();
        SpanListener listener = null;
        ErrorReporter2 reporter;
        if (state != null) {
            reporter = state.errorReporter;
        } else {
            reporter = null;
        }
        if (reporter != null && !reporter.isDisposed()) {
            // The current span and its listener are captured so that `restore` in `finally` puts
            // them back even if `report` throws.
            Span span = Logger3.currentSpan();
            if (span != null) {
                listener = span.getListener();
            }
            Span previous = Logger3.enter(span);
            boolean handled;
            try {
                handled = reporter.report(event);
            } finally {
                Logger3.restore(span, previous, listener);
            }
            return handled;
        }
        return true;
    }

    @Override
    public SimpleTypeRef lowerBoundIfFlexible(TypeRef type) {
        DelegatingSimpleType2 flexible = ListUtils.asFlexibleType(type);
        if (flexible != null) {
            KotlinTypeDelegate lower = ListUtils.lowerBound(flexible);
            if (lower != null) {
                return lower;
            }
        }
        KotlinTypeDelegate simple = ListUtils.asSimpleType(type);
        Objects.requireNonNull(simple);
        return simple;
    }

    @Override
    public void cancel() {
        // Kind 1 removes the registry entry for `extra`, but only while its feature state has an
        // error reporter.
        switch (kind) {
            case 1:
                {
                    FeatureState state = findFeatureState();
                    if ((state != null ? state.errorReporter : null) != null) {
                        ((FeatureRegistry) target).remove(extra);
                    }
                    return;
                }
            default:
                // Every other kind invokes the stored action only on the call that moves the
                // counter in `extra` from 0 to 1, so later cancels do nothing.
                if (((EmptyIterator) extra).compareAndSet(0, 1)) {
                    ((ActionHandler) target).invoke();
                }
                return;
        }
    }

    @Override
    public void clear() {
        // Drains by polling until a poll finds nothing or the queue reports empty. Each polled
        // value is dropped.
        while (poll() != null && !isEmpty()) {}
    }

    @Override
    public ClassDescriptor2 getDescriptor() {
        // Always throws, so callers must not ask this class for a descriptor.
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public Collection getConstructor(Declaration constructor) {
        return ListUtils.constructorsOf(constructor);
    }

    @Override
    public SimpleTypeRef toFlexibleTypeOf(FlexibleTypeRef type) {
        // Returns the lower bound despite the method name. `toLowerType` below returns the upper
        // bound.
        return ListUtils.lowerBound(type);
    }

    @Override
    public boolean isMarkedNullable(Declaration constructor) {
        return ListUtils.isMarkedNullable(constructor);
    }

    @Override
    public SimpleTypeRef withNullability(SimpleTypeRef type) {
        return ListUtils.withNullability(type, false);
    }

    @Override
    public Declaration getArgumentsList(SimpleTypeRef type) {
        return ListUtils.argumentsList(type);
    }

    @Override
    public SimpleTypeRef toLowerType(FlexibleTypeRef type) {
        return ListUtils.upperBound(type);
    }

    @Override
    public boolean isNothing(SimpleTypeRef type) {
        return ListUtils.isNothingConstructor(ListUtils.argumentsList(type));
    }

    @Override
    public void reportResponse(RequestCall call, CallResult result) {
        ResultSubject subject = (ResultSubject) this.target;
        // Same forwarding as `reportFailure`, but the content is built from the result instead of
        // a throwable.
        ProvidedContent content = ErrorReporter.fromResponse(result, subject.adapter, subject.source);
        ((ActionDispatcher2) extra).reportResponse(subject, CallResult.of(content));
    }

    @Override
    public MemberScopeRef getMemberScope() {
        // Always null.
        return null;
    }

    @Override
    public boolean isLegacyCapturedType(ProjectionKind captured) {
        return captured instanceof LegacyCapturedType;
    }

    @Override
    public SupertypePolicy getSupertypePolicy(SimpleTypeRef type) {
        return ListUtils.supertypePolicy(this, type);
    }

    @Override
    public boolean isEmpty() {
        // Empty exactly when the consumer end has caught up to the producer's tail node. A
        // producer midway through `offer` may already have swapped the tail while this still
        // reports non-empty.
        return (ListNode) ((AtomicReference) extra).get() == (ListNode) ((AtomicReference) target).get();
    }

    @Override
    public int countTypeArguments(TypeArgumentList list) {
        // Simple types count their own arguments, and an `ArgumentListImpl` reports its size. Any
        // other list goes to `unknownType` with its class name, and 0 is returned only if that
        // call returns.
        if (list instanceof SimpleTypeRef) {
            return ListUtils.argumentsCount((TypeRef) list);
        }
        if (list instanceof ArgumentListImpl) {
            return ((ArgumentListImpl) list).size();
        }
        StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(list);
        Class listClass = list.getClass();
        Failures.unknownType(builder, ClassNames.INSTANCE.nameOf(listClass));
        return 0;
    }

    @Override
    public Collection getSubtypes(SimpleTypeRef type) {
        return ListUtils.subtypes(this, type);
    }

    @Override
    public List getParameters(TypeParameterRef parameter) {
        return ListUtils.parameters(parameter);
    }

    @Override
    public TypeRef approximateType(TypeRef type) {
        return ListUtils.approximate(type);
    }

    @Override
    public void checkType(TypeRef type) {
        ListUtils.asFlexibleType(type);
    }

    @Override
    public void onSeekFinished() {
        ByteBuffer2 buffer = (ByteBuffer2) this.extra;
        byte[] empty = ByteArrays.EMPTY;
        // Points the scratch buffer at the shared empty array, so bytes peeked by the previous
        // seek are not kept alive.
        buffer.resetTo(empty.length, empty);
    }

    @Override
    public TypeRef getTypeOf(TypeArgument argument) {
        return ListUtils.typeOf(this, argument);
    }

    public void computeErrorCorrection(int ecBytes, int[] toEncode) {
        // `extra` caches generator polynomials by degree, with entry d holding the generator for d
        // EC codewords, and entry 0 is the constant 1 seeded by the constructor. The data part of
        // `toEncode` is divided by the generator, and the remainder becomes the EC codewords
        // written in place after the data.
        GaloisField field = (GaloisField) this.target;
        // Zero EC bytes fail with "No error correction bytes", and no data words fail with "No
        // data bytes provided". The checks sit at the end of the nested ifs.
        if (ecBytes != 0) {
            int dataBytes = toEncode.length - ecBytes;
            if (dataBytes > 0) {
                ArrayList generators = (ArrayList) this.extra;
                int size = generators.size();
                int j = 0;
                // Grows the cache only when it is too short. Example: a cache of [1] and ecBytes 2
                // builds degrees 1 and 2, leaving three entries so `get(2)` succeeds.
                if (ecBytes >= size) {
                    GaloisPoly last = (GaloisPoly) generators.get(generators.size() - 1);
                    int degree = generators.size();
                    while (degree <= ecBytes) {
                        // Each new degree multiplies the previous generator by the binomial [1,
                        // expTable[degree - 1 + shift]], where shift is 1 when the field is
                        // shifted and 0 otherwise.
                        int[] factor = new int[2];
                        factor[0] = 1;
                        int expIndex = degree - 1 + (field.zeroBased ? 1 : 0);
                        factor[1] = field.expTable[expIndex];
                        if (factor[0] == 0) {
                            int firstNonZero;
                            for (firstNonZero = 1; firstNonZero < 2 && factor[firstNonZero] == 0; firstNonZero++) {}
                            if (firstNonZero == 2) {
                                factor = new int[]{0};
                            } else {
                                int length = 2 - firstNonZero;
                                int[] trimmed = new int[length];
                                System.arraycopy(factor, firstNonZero, trimmed, 0, length);
                                factor = trimmed;
                            }
                        }
                        GaloisField lastField = last.field;
                        if (!lastField.equals(field)) {
                            ErrorLogger.throwIllegalArgument("GenericGFPolys do not have same GenericGF field");
                            return;
                        }
                        int[] coefficients = last.coefficients;
                        // A zero leading coefficient in either factor makes the product the
                        // field's zero polynomial.
                        if (coefficients[0] == 0 || factor[0] == 0) {
                            last = lastField.zeroPoly;
                        } else {
                            int length = coefficients.length;
                            int factorLength = factor.length;
                            int[] product = new int[length + factorLength - 1];
                            int i = 0;
                            while (i < length) {
                                int coefficient = coefficients[i];
                                for (; j < factorLength; j++) {
                                    // Polynomial multiplication in a binary field. Coefficient
                                    // products come from the field, and addition is XOR, so terms
                                    // of equal degree cancel in pairs.
                                    product[i + j] ^= lastField.multiply(coefficient, factor[j]);
                                }
                                i++;
                                // `j` is declared outside the loops and must be reset for each
                                // row, or later rows of the product would be skipped.
                                j = 0;
                            }
                            last = new GaloisPoly(lastField, product);
                        }
                        generators.add(last);
                        degree++;
                        j = 0;
                    }
                }
                // The generator whose degree equals the number of EC codewords.
                GaloisPoly generator = (GaloisPoly) generators.get(ecBytes);
                int[] infoCoefficients = new int[dataBytes];
                System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes);
                if (dataBytes != 0) {
                    // Leading zeros are stripped so that index 0 is the highest nonzero term.
                    // All-zero data becomes the single coefficient [0].
                    if (dataBytes > 1 && infoCoefficients[0] == 0) {
                        int firstNonZero;
                        for (firstNonZero = 1; firstNonZero < dataBytes && infoCoefficients[firstNonZero] == 0; firstNonZero++) {}
                        if (firstNonZero == dataBytes) {
                            infoCoefficients = new int[]{0};
                        } else {
                            int length = dataBytes - firstNonZero;
                            int[] trimmed = new int[length];
                            System.arraycopy(infoCoefficients, firstNonZero, trimmed, 0, length);
                            infoCoefficients = trimmed;
                        }
                    }
                    if (ecBytes >= 0) {
                        int length = infoCoefficients.length;
                        // Multiplies the data polynomial by x^ecBytes. The coefficients are copied
                        // and ecBytes zero slots are appended at the low end.
                        int[] shifted = new int[length + ecBytes];
                        for (int i = 0; i < length; i++) {
                            shifted[i] = field.multiply(infoCoefficients[i], 1);
                        }
                        GaloisPoly remainder = new GaloisPoly(field, shifted);
                        GaloisField generatorField = generator.field;
                        int[] generatorCoefficients = generator.coefficients;
                        boolean sameField = field.equals(generatorField);
                        GaloisPoly zero = field.zeroPoly;
                        if (sameField) {
                            if (generatorCoefficients[0] != 0) {
                                int generatorDegree = generator.degree();
                                int leadingCoefficient = generatorCoefficients[generatorCoefficients.length - 1 - generatorDegree];
                                if (leadingCoefficient == 0) {
                                    throw new ArithmeticException();
                                }
                                // The inverse of the generator's leading coefficient, taken from
                                // the log and exp tables. Example: with size 256 and log 3, it is
                                // `expTable[252]`.
                                int inverseLeading = field.expTable[field.size - field.logTable[leadingCoefficient] - 1];
                                GaloisPoly quotient = zero;
                                while (true) {
                                    int[] remainderCoefficients = remainder.coefficients;
                                    // Standard long division. It stops once the remainder's degree
                                    // is below the generator's or the remainder has become zero.
                                    if (remainder.degree() < generator.degree() || remainderCoefficients[0] == 0) {
                                        break;
                                    }
                                    int degreeDifference = remainder.degree() - generator.degree();
                                    int remainderDegree = remainder.degree();
                                    // Scale for the remainder's leading term. Multiplied by the
                                    // inverse leading coefficient, it cancels exactly when the
                                    // scaled generator is subtracted.
                                    int scale = field.multiply(remainderCoefficients[remainderCoefficients.length - 1 - remainderDegree], inverseLeading);
                                    GaloisField termField = generator.field;
                                    if (degreeDifference >= 0) {
                                        GaloisPoly term;
                                        if (scale == 0) {
                                            term = termField.zeroPoly;
                                        } else {
                                            int termLength = generatorCoefficients.length;
                                            // Builds scale * generator * x^degreeDifference. The
                                            // extra zero slots at the end are the shift by
                                            // degreeDifference.
                                            int[] product = new int[termLength + degreeDifference];
                                            for (int k = 0; k < termLength; k++) {
                                                product[k] = termField.multiply(generatorCoefficients[k], scale);
                                            }
                                            term = new GaloisPoly(termField, product);
                                        }
                                        if (degreeDifference >= 0) {
                                            GaloisPoly monomial;
                                            if (scale == 0) {
                                                monomial = zero;
                                            } else {
                                                degreeDifference++;
                                                // A monomial with coefficient `scale` and degree
                                                // `degreeDifference`, accumulated into the quotient.
                                                // Only the remainder is used afterwards.
                                                int[] monomialCoefficients = new int[degreeDifference];
                                                monomialCoefficients[0] = scale;
                                                monomial = new GaloisPoly(field, monomialCoefficients);
                                            }
                                            quotient = quotient.addOrSubtract(monomial);
                                            // In a binary field subtraction is addition, so
                                            // `addOrSubtract` removes the remainder's leading
                                            // term.
                                            remainder = remainder.addOrSubtract(term);
                                            continue;
                                        }
                                        Failures.illegalArgument();
                                        return;
                                    }
                                    Failures.illegalArgument();
                                    return;
                                }
                                int[] coefficients = (new GaloisPoly[]{quotient, remainder})[1].coefficients;
                                // Left-pads with zeros so exactly ecBytes codewords follow the
                                // data. Example: ecBytes 4 and a remainder of 3 coefficients write
                                // one 0 and then the 3 coefficients.
                                int numZeroCoefficients = ecBytes - coefficients.length;
                                for (int k = 0; k < numZeroCoefficients; k++) {
                                    toEncode[dataBytes + k] = 0;
                                }
                                System.arraycopy(coefficients, 0, toEncode, dataBytes + numZeroCoefficients, coefficients.length);
                                return;
                            }
                            ErrorLogger.throwIllegalArgument("Divide by 0");
                            return;
                        }
                        ErrorLogger.throwIllegalArgument("GenericGFPolys do not have same GenericGF field");
                        return;
                    }
                    Failures.illegalArgument();
                    return;
                }
                Failures.illegalArgument();
                return;
            }
            ErrorLogger.throwIllegalArgument("No data bytes provided");
            return;
        }
        ErrorLogger.throwIllegalArgument("No error correction bytes");
    }

    @Override
    public boolean isFinalConstructor(Declaration constructor) {
        return ListUtils.isFinalConstructor(constructor);
    }

    @Override
    public ProjectionKind getClassDescriptor(SimpleTypeBase type) {
        return ListUtils.classDescriptorOf(this, type);
    }

    @Override
    public boolean isFunctionType(Declaration constructor) {
        return ListUtils.isFunctionType(constructor);
    }

    @Override
    public boolean areEqualTypes(SimpleTypeRef first, SimpleTypeRef second) {
        return ListUtils.areEqualTypes(first, second);
    }

    @Override
    public boolean offer(Object value) {
        // Null is rejected through `QueueErrors.fail` because a null value is how `poll` signals
        // an empty queue.
        if (value != null) {
            ListNode node = new ListNode();
            // The value is set before the node is published, so a consumer that reaches the node
            // sees its value.
            node.value = value;
            ((ListNode) ((AtomicReference) target).getAndSet(node)).lazySet(node);
            return true;
        }
        QueueErrors.fail("Null is not a valid element");
        return false;
    }

    @Override
    public void onComplete() {
        ((ObserverProxy) target).onComplete();
    }

    @Override
    public void onError(Throwable e) {
        ((ObserverProxy) target).onError(e);
    }

    @Override
    public void onFailure(Throwable e) {
        AtomicReference state = (AtomicReference) this.target;
        Object defaultState = UiState.DEFAULT;
        ConnectionState connection = ConnectionState.IDLE;
        PlaybackInfo playback = PlaybackInfo.EMPTY;
        ItemList items = ItemLists.EMPTY;
        QueueState queue = QueueState.EMPTY;
        Bundle bundle = Bundle.EMPTY;
        // A failure replaces the shared UI state with a fixed state: flag false, idle connection
        // and empty playback, queue and bundle values.
        state.set(new UiState(false, connection, playback, queue, queue, bundle));
        ((AudioListener) extra).notifyChanged();
    }

    @Override
    public void onNext(Object value) {
        ((ObserverProxy) target).onNext(value);
    }

    @Override
    public void onSuccess(Object value) {
        UiState uiState = (UiState) value;
        ((AtomicReference) target).set(uiState);
        ((AudioListener) extra).notifyChanged();
    }

    @Override
    public boolean isDone() {
        // True when no state or reporter is registered, and otherwise true only once the reporter
        // is disposed.
        FeatureState state = findFeatureState();
        if (state != null) {
            ErrorReporter2 reporter = state.errorReporter;
            if (reporter != null) {
                return reporter.isDisposed();
            }
        }
        return true;
    }

    @Override
    public boolean areEqualTypeConstructors(Declaration first, Declaration second) {
        if (first instanceof TypeConstructorImpl) {
            if (second instanceof TypeConstructorImpl) {
                if (!ListUtils.areEqualConstructors(first, second)) {
                    TypeConstructorImpl firstConstructor = (TypeConstructorImpl) first;
                    TypeConstructorImpl secondConstructor = (TypeConstructorImpl) second;
                    Map substitutions = (Map) this.target;
                    if (!((ConstructorEquality) this.extra).areEqual(firstConstructor, secondConstructor)) {
                        // A null substitution map just skips this step, so only the two earlier
                        // checks decide equality.
                        if (substitutions != null) {
                            TypeConstructorImpl firstSubstitute = (TypeConstructorImpl) substitutions.get(firstConstructor);
                            TypeConstructorImpl secondSubstitute = (TypeConstructorImpl) substitutions.get(secondConstructor);
                            if (firstSubstitute != null && firstSubstitute.equals(secondConstructor) || secondSubstitute != null && secondSubstitute.equals(firstConstructor)) {
                                return true;
                            }
                        }
                        return false;
                    }
                }
                return true;
            }
            ErrorLogger.throwIllegalArgument("Failed requirement.");
            return false;
        }
        ErrorLogger.throwIllegalArgument("Failed requirement.");
        return false;
    }

    @Override
    public Object poll() {
        AtomicReference consumer = (AtomicReference) this.extra;
        AtomicReference current = (ListNode) consumer.get();
        ListNode next = (ListNode) current.get();
        if (next != null) {
            Object value = next.value;
            // Clearing the value before advancing means the node left behind as the new head does
            // not keep the element reachable.
            next.value = null;
            consumer.lazySet(next);
            // Unlinks the old head from the chain so it can be collected independently.
            current.lazySet(null);
            return value;
        }
        // A null link with `current` not being the tail means a producer is between its swap and
        // its link in `offer`. The loop below spins until that link appears.
        if (current != (ListNode) ((AtomicReference) target).get()) {
            // A producer has swapped the tail but not yet linked it; wait for the link.
            ListNode linked;
            do {
                linked = (ListNode) current.get();
            } while (linked == null);
            Object value = linked.value;
            linked.value = null;
            consumer.lazySet(linked);
            current.lazySet(null);
            return value;
        }
        // Null only when the consumer end is the tail, which means the queue is empty.
        return null;
    }

    @Override
    public boolean isClassType(SimpleTypeRef type) {
        // True when the type's constructor passes `isNothingType` and the type itself is not a
        // star projection.
        return ListUtils.isNothingType(typeConstructorOf(type)) && !ListUtils.isStarProjectionType(type);
    }

    @Override
    public boolean isCapturedType(SimpleTypeRef type) {
        KotlinTypeDelegate simple = ListUtils.asSimpleType(type);
        // Unwraps any not-null wrapper first, so a wrapped and an unwrapped form of the same type
        // give the same answer.
        return (simple != null ? ListUtils.classDescriptorOf(this, resolveClassifier(simple)) : null) != null;
    }

    @Override
    public boolean isDeclaration(SimpleTypeRef type) {
        return ListUtils.isFunctionType(ListUtils.argumentsList(type));
    }

    @Override
    public FlexibleTypeRef getClassifier(TypeRef type) {
        return ListUtils.asFlexibleType(type);
    }

    @Override
    public TypeArgument getArgumentOrNull(SimpleTypeRef type, int index) {
        // Out-of-range indices, negative or past the argument count, give null instead of an
        // exception.
        if (index >= 0 && index < ListUtils.argumentsCount(type)) {
            return ListUtils.argumentAt(type, index);
        }
        return null;
    }

    @Override
    public Declaration typeConstructorOf(TypeRef type) {
        SimpleTypeRef simple = ListUtils.asSimpleType(type);
        // Non-simple types use the constructor of their lower bound, and that call throws if the
        // type is neither simple nor flexible.
        return ListUtils.argumentsList(simple == null ? lowerBoundIfFlexible(type) : simple);
    }

    @Override
    public TypeStub getTypeProjection(TypeParameterRef parameter) {
        return ListUtils.typeProjectionOf(parameter);
    }

    @Override
    public boolean isNothingConstructor(Declaration constructor) {
        return ListUtils.isNothingConstructor(constructor);
    }

    @Override
    public TypeRef toSimpleType(ProjectionKind captured) {
        return ListUtils.toSimpleType(captured);
    }

    @Override
    public ProjectionKind getCapturedArguments(SimpleTypeRef type) {
        return ListUtils.classDescriptorOf(this, resolveClassifier(type));
    }

    @Override
    public CaptureMode getVariance(ProjectionKind captured) {
        return ListUtils.captureMode(captured);
    }

    @Override
    public boolean isTypeAlias(Declaration constructor) {
        return ListUtils.isTypeAlias(constructor);
    }

    @Override
    public boolean isRawType(TypeRef type) {
        // True when exactly one bound is marked nullable. Example: a flexible type T..T? gives
        // false on the lower bound and true on the upper, so the result is true.
        return ListUtils.isMarkedNullableType(lowerBoundIfFlexible(type)) != ListUtils.isMarkedNullableType(upperBoundIfFlexible(type));
    }

    @Override
    public boolean isProjectionNotNull(ProjectionKind captured) {
        return ListUtils.isProjectionNotNull(captured);
    }

    @Override
    public boolean isDefinitelyNotNull(TypeRef type) {
        KotlinTypeDelegate simple = ListUtils.asSimpleType(type);
        // True only for a simple type that is wrapped as definitely not null.
        return (simple != null ? ListUtils.asNotNullWrapper(simple) : null) != null;
    }

    @Override
    public TypeArgument getTypeArgument(TypeArgumentList list, int index) {
        if (list instanceof SimpleTypeBase) {
            return ListUtils.argumentAt((TypeRef) list, index);
        }
        if (list instanceof ArgumentListImpl) {
            Object argument = ((ArgumentListImpl) list).get(index);
            // An `ArgumentListImpl` must not hold null at `index`, otherwise `requireNonNull`
            // throws `NullPointerException`.
            Objects.requireNonNull(argument);
            return (TypeArgument) argument;
        }
        StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(list);
        Class listClass = list.getClass();
        Failures.unknownType(builder, ClassNames.INSTANCE.nameOf(listClass));
        return null;
    }

    @Override
    public KotlinTypeDelegate toDescriptor(KotlinTypeBase type) {
        return ListUtils.asSimpleType(type);
    }

    @Override
    public boolean isDifferentTypeAlias(TypeRef type) {
        // True when the lower and upper bounds have different constructors, compared null-safely
        // with `areEqual`.
        return !GsonHelper.areEqual(ListUtils.argumentsList(lowerBoundIfFlexible(type)), ListUtils.argumentsList(upperBoundIfFlexible(type)));
    }

    @Override
    public boolean hasAnnotation(SimpleTypeRef type) {
        return ListUtils.asNotNullWrapper(type) != null;
    }

    @Override
    public boolean hasNullableMark(TypeRef type) {
        return ListUtils.isMarkedNullableType(type);
    }

    @Override
    public KotlinTypeDelegate toUpperBound(FlexibleTypeRef type) {
        // Returns the lower bound despite the method name. `toDefinedType` below returns the upper
        // bound.
        return ListUtils.lowerBound(type);
    }

    @Override
    public KotlinTypeDelegate toDefinedType(FlexibleTypeRef type) {
        return ListUtils.upperBound(type);
    }

    @Override
    public KotlinTypeDelegate makeNullable(SimpleTypeRef type) {
        return ListUtils.withNullability(type, true);
    }

    /**
     * Role for `areEqualTypeConstructors`. `substitutions` may be null, which disables the
     * substitution fallback.
     */
    public MultiRoleAdapter2LibraryKinds(HashMap substitutions, ConstructorEquality equality) {
        kind = 19;
        this.target = substitutions;
        this.extra = equality;
    }

    public MultiRoleAdapter2LibraryKinds(WorkDatabase_Impl database) {
        kind = 22;
        this.target = database;
        // The adapter shares the same database, so `insertPreference` writes through it inside the
        // transaction it opens.
        extra = new PreferenceAdapter(database, (byte) 1);
    }

    public MultiRoleAdapter2LibraryKinds(ItemTracker2[] strategies) {
        kind = 11;
        this.target = strategies;
        // The logger is the fallback for traces the first strategy leaves longer than 1024 frames.
        extra = new AudienceEventLogger((byte) 27);
    }

    public MultiRoleAdapter2LibraryKinds(GaloisField field) {
        kind = 26;
        this.target = field;
        ArrayList generators = new ArrayList<>();
        extra = generators;
        // Seeds the generator cache with the constant polynomial 1, the degree-0 entry that
        // `computeErrorCorrection` extends from.
        generators.add(new GaloisPoly(field, new int[]{1}));
    }

    public MultiRoleAdapter2LibraryKinds(ActionHandler action) {
        kind = 18;
        this.target = action;
        extra = new EmptyIterator(0);
    }

    public MultiRoleAdapter2LibraryKinds(ExecutorService executor) {
        kind = 27;
        extra = new TaskCounter(0);
        this.target = executor;
    }

    public MultiRoleAdapter2LibraryKinds(byte[] bytes) {
        kind = 9;
        this.target = bytes;
    }

    public MultiRoleAdapter2LibraryKinds(Fetcher fetcher) {
        kind = 21;
        // A synchronized map, so the stored `Fetcher` role's entries can be read and written from
        // several threads.
        extra = Collections.synchronizedMap(new HashMap<>());
        this.target = fetcher;
    }

    public MultiRoleAdapter2LibraryKinds(PtsClock clock) {
        kind = 25;
        this.target = clock;
        // The scratch buffer is reused across `seek` calls and emptied by `onSeekFinished`.
        extra = new ByteBuffer2();
    }

    public MultiRoleAdapter2LibraryKinds(ListenerOwner owner) {
        this.kind = 2;
        this.target = owner;
        NodeState defaultState = NodeDefaults.DEFAULT;
        extra = new NodeState();
    }

    public MultiRoleAdapter2LibraryKinds(Context context, SessionToken token) {
        kind = 8;
        // A synchronized set, paired with a listener chosen by API level. From API 29 on, the
        // Api29 subclass is used.
        extra = Collections.synchronizedSet(new HashSet<>());
        if (Build.VERSION.SDK_INT >= 29) {
            target = new AudioListenerApi29(context, token);
        } else {
            target = new AudioListener2(context, token);
        }
    }

    public MultiRoleAdapter2LibraryKinds(PendingRequest request, RequestHandler handler) {
        kind = 20;
        this.extra = request;
        this.target = handler;
    }

    public MultiRoleAdapter2LibraryKinds(IBinder binder, Bundle options) {
        kind = 7;
        // Wraps the binder in a `Messenger` for `sendMessage`. The bundle in `extra` holds the
        // options passed in.
        target = new Messenger(binder);
        this.extra = options;
    }

    @Override
    public RestartResult apply() {
        FeatureRegistry registry = (FeatureRegistry) this.target;
        FeatureState state = findFeatureState();
        if (state != null) {
            registry.detach(state, false);
        }
        return registry.restart(extra);
    }
}
