/*
 * Library code that the original build merged into ConfirmDialogBuilder: androidx.startup's
 * initializer, media3's session-controller registry, command queues, extractor, loader and DRM
 * helpers, Compose's layout measurer and node queues, ConstraintLayout's linear solver, an event
 * store, Firebase Crashlytics' session marker and Remote Config fetch handler, Firebase Analytics'
 * event logger, a blocking counter, material's calendar styles and a locale cache. Left out of the
 * build: it needs those libraries' internals and nothing compiled in the app calls these members.
 * They stand here verbatim, as they stood in ConfirmDialogBuilder.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.widget.ImageView;
import com.google.android.gms.tasks.Tasks;
import com.google.common.util.concurrent.ListenableFuture;
import flipboard.app.R;
import flipboard.gui.toc.CoverPage;
import flipboard.model.CommunityListResult;
import flipboard.model.ConfigSetting;
import flipboard.model.Image;
import flipboard.model.Magazine;
import flipboard.model.SectionListResult;
import flipboard.model.UserInfo;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

final class ConfirmDialogBuilderLibraryKinds {
  /**
   * Created lazily by getInstance with double-checked locking on `lock`; volatile so another
   * thread never sees a partly constructed instance.
   */
  public static volatile ConfirmDialogBuilder instance;
  public static final Object lock;
  public static final SharedToken iuHelper;
  public static final ByteAction fHelper;
  public static final ThreadChecks gwLock;
  /**
   * The three retry constants differ only in their first argument (0, 2 or 3); the second argument
   * is the same for all of them.
   */
  public static final RetryAction NO_TIMEOUT;
  public static final RetryAction TWO_TIMEOUT;
  public static final RetryAction THREE_TIMEOUT;
  static{
    lock = new Object();
    iuHelper = new SharedToken( (byte)0 );
    fHelper = new ByteAction( (byte)6 );
    gwLock = new ThreadChecks();
    NO_TIMEOUT = new RetryAction(0, -9223372036854775807L);
    TWO_TIMEOUT = new RetryAction(2, -9223372036854775807L);
    THREE_TIMEOUT = new RetryAction(3, -9223372036854775807L);
  }

  /**
   * The outer null check avoids locking once the instance exists; the inner one stops two racing
   * threads from each creating one. Only the first caller's context is used, and later contexts
   * are ignored.
   */
  public static ConfirmDialogBuilder getInstance(Context context) {
    if (instance == null) {
      synchronized (lock) {
        if (instance == null) {
          instance = new ConfirmDialogBuilder(context, (byte) 0);
        }
      }
    }
    return instance;
  }

  /**
   * Records the pairing as an empty marker file named "aqs." plus the quality-session id inside
   * the session's storage, e.g. "aqs.abc" for id "abc". If either id is null nothing is written,
   * and an IOException is logged rather than thrown.
   */
  public static void persistSessionId(FileStore fileStore, String sessionId, String appQualitySessionId) {
    if (sessionId != null && appQualitySessionId != null) {
      try {
        fileStore.getSessionFile(sessionId, "aqs.".concat(appQualitySessionId)).createNewFile();
      } catch (IOException e) {
        Log.w("FirebaseCrashlytics", "Failed to persist App Quality Sessions session id.", e);
      }
    }
  }

  /**
   * Kind 18: first counts outstanding block() calls, and second is the flag that makes block()
   * refuse; both are read and changed together under this object's monitor.
   */
  public ConfirmDialogBuilder(WorkerConfig config){
    this.kind=18;
    this.first = new AtomicInteger(0);
    this.second = new AtomicBoolean(false);
    this.third = new AtomicBoolean(false);
  }

  /**
   * Kind 26: builds a processing chain of length n+2, the caller's processors followed by silence
   * skipping and then sonic processing. For two processors the chain has length 4 with the skipper
   * at index 2 and sonic at index 3. second and third keep direct references to those two stages.
   */
  public ConfirmDialogBuilder(SoundProcessor[] processors) {
    this.kind=26;
    SilenceSkipper silenceSkipper = new SilenceSkipper();
    silenceSkipper.silenceState=0;
    silenceSkipper.bufferedSize=0;
    silenceSkipper.paddingSize=0;
    silenceSkipper.maybeSilenceBuffer = LogTags.EMPTY_BYTES;
    silenceSkipper.paddingBuffer = LogTags.EMPTY_BYTES;

    // Speed and pitch start at 1.0 and every format at UNSET, with empty buffers, so the stage has
    // no effect until it is configured.
    SonicProcessor sonic = new SonicProcessor();
    sonic.speed=1.0f;
    sonic.pitch=1.0f;
    AudioFormatSpec unset = AudioFormatSpec.UNSET;
    sonic.pendingInputFormat = unset;
    sonic.pendingOutputFormat = unset;
    sonic.inputFormat = unset;
    sonic.outputFormat = unset;
    sonic.outputBuffer = SoundProcessor.EMPTY_BUFFER;
    sonic.buffer = SoundProcessor.EMPTY_BUFFER;

    // the given processors followed by silence skipping and sonic processing
    SoundProcessor[] chain = new SoundProcessor[(processors.length+2)];
    this.first=chain;
    System.arraycopy(processors,0,chain,0,processors.length);
    this.second=silenceSkipper;
    this.third=sonic;
    chain[processors.length]=silenceSkipper;
    chain[processors.length+1]=sonic;
  }

  /**
   * Kind 10: logEvent forwards bundles to the dispatcher in first, uses the plain object in second
   * as its monitor, and keeps the wait latch in third while a call is in progress.
   */
  public ConfirmDialogBuilder(TaskDispatcher2 logger) {
    this.kind=10;
    this.second = new Object();
    this.first = logger;
  }

  /**
   * Kind 16: this getter and the matching setters below read and write the draw parameters of the
   * CanvasScope held in third.
   */
  public ScreenDensity getDensity() {
    return ((CanvasScope) this.third).params.density;
  }

  public LayoutDir getLayoutDirection() {
    return ((CanvasScope) this.third).params.layoutDirection;
  }

  /**
   * Controller registry (kind 22): second maps each controller to its ControllerRecord; a
   * controller that is not connected yields null.
   */
  public FutureSequencer getFutureSequencer(EventData controller) {
    verifyApplicationThread();
    ControllerRecord record = (ControllerRecord) ((KeyedMap) this.second).get(controller);
    return record == null ? null : record.futureSequencer;
  }

  public long getSize() {
    return ((CanvasScope) this.third).params.size;
  }

  /**
   * Wraps the data in a BufferedInput starting at position and stores it in third, so
   * getCurrentInputPosition reports progress. If an extractor was already chosen on an earlier
   * call, it is kept and this returns without sniffing or calling its init again.
   */
  public void init(ReadableData data, Uri uri, Map map, long position, long length, ExtractedOutput output) throws FormatException {
    BufferedInput input = new BufferedInput(data, position, length);
    this.third = input;
    if ((StreamExtractor) this.second != null) {
      return;
    }
    StreamExtractor[] extractors = ((ExtractorProvider) this.first).createExtractors(uri, map);
    // Collects the reasons given by every extractor that declines the stream, so a FormatException
    // can carry all of them.
    FrozenListBuilder failures = FrozenList.builderWithExpectedSize(extractors.length);
    // A single candidate is used without sniffing; with several, each one sniffs in turn until one
    // accepts.
    if (extractors.length == 1) {
      this.second = extractors[0];
    } else {
      int length1 = extractors.length;
      int i = 0;
      while (i < length1) {
        StreamExtractor extractor = extractors[i];
        try {
          // sniff may only peek. The finally block resets the peek position so the next candidate
          // sees the stream from the start. An EOFException counts as a decline but adds no
          // failure reasons.
          if (extractor.sniff(input)) {
            this.second = extractor;
            break;
          }
          failures.addAll(extractor.getSniffFailures());
        } catch (EOFException e) {
          // the stream ended while sniffing; the next extractor is tried
        } finally {
          // Unless a candidate accepted, sniffing must have left the real read position where it
          // started; otherwise later candidates would miss data.
          Checks.checkState(this.second != null || input.position == position);
          input.peekPosition = 0;
        }
        i++;
      }
      // When no candidate accepts, the message lists their class names joined by ", ", e.g. "None
      // of the available extractors (A, B) could read the stream.", and the collected failures are
      // attached. When one does accept, it is initialised with output.
      if (this.second == null) {
        TextJoiner joiner = new TextJoiner( ", ");
        FrozenArrayList all = FrozenList.fromArray( extractors );
        String message = "None of the available extractors (" +
                            joiner.join( ListTransforms.transform( new ClassNameFunction( (byte)0 ),
                        all) ) + ") could read the stream.";
        uri.getClass();
        FrozenArrayList failureList = failures.build();
        throw new FormatException( message, failureList );
      }
    }
    ((StreamExtractor) this.second).init(output);
  }

  /**
   * A controller counts as connected exactly when it has a record in second, which addController
   * creates and removeController deletes.
   */
  public boolean isConnected(EventData controller) {
    verifyApplicationThread();
    return ((KeyedMap) this.second).get(controller) != null;
  }

  /**
   * True from startLoading until something clears second; cancelLoading alone does not clear it.
   */
  public boolean isLoading() {
    return ( (LoadTask) this.second) != null;
  }

  /**
   * Kind 29: returns true if any of the three node queues filled by addNode still holds a node,
   * and false only when all three are empty.
   */
  public boolean isNotEmpty() {
    if ((( (SortedNodeSet)((TaskDispatcher2)this.first).set).isEmpty() &&
        (( (SortedNodeSet)((TaskDispatcher2)this.third).set).isEmpty() &&
          (( (SortedNodeSet)((TaskDispatcher2)this.second).set).isEmpty())))){
      return false;
    }
    return true;
  }

  /**
   * All three must hold: the controller's record allows the command, the session is still
   * reachable, and the session's player currently reports the command as available. A cleared
   * session reference gives false.
   */
  public boolean isPlayerCommandAvailable(EventData controller, int command) {
    verifyApplicationThread();
    ControllerRecord record = (ControllerRecord) ((KeyedMap) this.second).get(controller);
    SessionImpl session = (SessionImpl) ( (WeakReference) this.third).get();
    if (record != null && record.playerCommands.contains(command) && session != null) {
      session.checkThread();
      if (session.player.getAvailableCommands().contains(command)) {
        return true;
      }
    }
    return false;
  }

  /**
   * A command is allowed if it is in the controller's granted set or its code is one CommandCodes
   * marks as always available; unknown controllers get false.
   */
  public boolean isSessionCommandAvailable(EventData controller, ControllerCommand command) {
    verifyApplicationThread();
    ControllerRecord record = (ControllerRecord) ((KeyedMap) this.second).get(controller);
    if (record != null) {
      FrozenSet commands = record.sessionCommands.commands;
      command.getClass();
      return commands.contains(command) || CommandCodes.isAlwaysAvailable(command.code);
    }
    return false;
  }

  /**
   * Kind 9: copies the widget's size behaviours and current size into the shared MeasureState in
   * second, lets the measurer fill in the result, and writes it back to the widget. The returned
   * flag tells the caller whether the measurer asked for a solver pass.
   */
  public boolean measure(int strategy, LayoutWidget widget, WidgetMeasurer measurer) {
    MeasureState c = (MeasureState) this.second;
    SizeBehaviour[] behaviors = widget.behaviors;
    int[] matchDefaults = widget.matchDefaults;
    c.horizontal = behaviors[0];
    c.vertical = behaviors[1];
    c.horizontalSize = widget.getWidth();
    c.verticalSize = widget.getHeight();
    c.needsSolverPass = false;
    c.strategy = strategy;

    boolean horizontalMatch = c.horizontal == SizeBehaviour.MATCH_CONSTRAINT;
    boolean verticalMatch = c.vertical == SizeBehaviour.MATCH_CONSTRAINT;
    // Ratio applies only to a MATCH_CONSTRAINT dimension with a positive ratio. For example, ratio
    // 1.5 with horizontal MATCH_CONSTRAINT and matchDefaults[0] == 4 makes the horizontal
    // behaviour FIXED for this measurement.
    boolean horizontalRatio = horizontalMatch && widget.dimensionRatio > 0.0F;
    boolean verticalRatio = verticalMatch && widget.dimensionRatio > 0.0F;
    // a ratio-constrained dimension is measured as fixed
    if (horizontalRatio && matchDefaults[0] == 4) {
      c.horizontal = SizeBehaviour.FIXED;
    }
    if (verticalRatio && matchDefaults[1] == 4) {
      c.vertical = SizeBehaviour.FIXED;
    }

    // The measurer sets measuredWidth, measuredHeight and the baseline fields, and may set
    // needsSolverPass.
    measurer.measure(widget, c);

    widget.setWidth(c.measuredWidth);
    widget.setHeight(c.measuredHeight);
    widget.hasBaseline = c.measuredHasBaseline;
    widget.setBaselineDistance(c.measuredBaseline);
    // Strategy goes back to 0 so the shared state does not carry it into the next use.
    c.strategy = 0;

    return c.needsSolverPass;
  }

  /**
   * Loader (kind 4): cancels the running task with interruption, queues the callback on the
   * executor, and then hands the executor service to the releaser. The callback is queued before
   * that hand-off.
   */
  public void release(ReleaseCallback callback) {
    ContextExecutor executor = (ContextExecutor) this.first;
    LoadTask task = (LoadTask) this.second;
    if (task != null) {
      task.cancel(true);
    }

    if (callback != null) executor.execute(new PanningPostAction(callback, (byte) 7));

    ((Errors) executor.releaser).accept(executor.executorService);
  }

  /**
   * Kind 28: drops the handle's key from first. A handle never registered, or released twice,
   * makes getClass throw NullPointerException. The pool entry's count is then decremented under
   * the entry's own monitor, and a missing entry is skipped.
   */
  public void releaseResource(ResourceHandle handle){
    ResourceKey key = (ResourceKey) ((HashMap) this.first).remove(handle);
    key.getClass();

    PooledEntry entry = (PooledEntry) ((ResourcePool) this.third).entries.get(key);
    if (entry != null) {
      synchronized (entry) {
        entry.refCount--;
      }
    }
  }

  /**
   * Removes both mappings, record by controller from second and controller by key from first, and
   * releases the record's future sequencer. It then posts a ConnectionTask to the session's
   * handler, only while the session is reachable and not released. Unknown controllers are a
   * no-op.
   */
  public void removeController(EventData controller) {
    verifyApplicationThread();
    ControllerRecord record = (ControllerRecord) ((KeyedMap) this.second).remove(controller);
    if (record != null) {
      ((KeyedMap) this.first).remove(record.controllerKey);
      record.futureSequencer.release();
      SessionImpl session = (SessionImpl) ( (WeakReference) this.third).get();
      if (session != null && !session.isReleased()) {
        LogTags.postOrRun(session.handler, new ConnectionTask(session, controller, (byte)0));
      }
    }
  }

  /**
   * Depth-first creation with memoisation: set holds classes being built on the current path, and
   * meeting one again means a dependency cycle. For A needing B needing A, the nested call for A
   * throws, and that error is wrapped in StartupFailure at each level. Dependencies are created
   * before the factory's own create, which receives the context in third. The result is cached in
   * first so each class is built at most once.
   */
  public Object doInitialize(Class c, HashSet set) {
    HashMap hashMap = (HashMap) this.first;
    boolean z = androidx.tracing.Trace.isEnabled();
    try {
      if (z) {
        androidx.tracing.Trace.beginSection(c.getSimpleName());
      }
      // The cycle check comes before the cache lookup, so a class still in progress is reported as
      // a cycle rather than read from the cache, where it is not yet stored.
      if (set.contains(c)) {
        throw new IllegalStateException("Cannot initialize " + c.getName() + ". Cycle detected.");
      }
      if (hashMap.containsKey(c)) {
        return hashMap.get(c);
      }
      set.add(c);
      try {
        ExtensionFactory ns = (ExtensionFactory) c.getDeclaredConstructor((Class<?>[]) null)
                .newInstance((Object[]) null);
        List list = ns.dependencies();

        if (!list.isEmpty()) {
          for (Object cls : list) {
            if (!hashMap.containsKey((Class) cls)) {
              doInitialize((Class) cls, set);
            }
          }
        }
        Object create = ns.create((Context) this.third);

        set.remove(c);
        hashMap.put(c, create);

        return create;

      } catch (Throwable e) {
        throw new StartupFailure(e, (byte)11);
      }
    } finally {
      Trace.endSection();
    }
  }

  /**
   * first holds the backend name that build requires; null is rejected through throwNullPointer
   * with the message "Null backendName".
   */
  public void setBackendName(String backendName){
    if (backendName != null) {
      first = backendName;
    }
    else {
      ConfigHelper.throwNullPointer("Null backendName");
    }
  }

  public void setCanvas(DrawCanvas canvas){
    ((CanvasScope) this.third).params.canvas = canvas;
  }

  public void setDensity(ScreenDensity density){
    ((CanvasScope) this.third).params.density = density;
  }

  public void setLayoutDirection(LayoutDir layoutDirection){
    ((CanvasScope) this.third).params.layoutDirection = layoutDirection;
  }

  public void setSize(long size) {
    ((CanvasScope) this.third).params.size = size;
  }

  /**
   * Kind 29: first queues measurement, second placement and third lookahead work. A lookahead
   * invalidation goes to its regular queue and to third. A plain Measurement or Placement of a
   * node under a lookahead root goes only to third, e.g. Measurement with lookaheadRoot set adds
   * the node to third alone.
   */
  public void addNode(LayoutNodeItem node, InvalidationKind invalidation) {
    TaskDispatcher2 b = (TaskDispatcher2) this.first;
    TaskDispatcher2 c = (TaskDispatcher2) this.second;
    TaskDispatcher2 d = (TaskDispatcher2) this.third;
    switch (invalidation) {
      case LookaheadMeasurement:
        b.add(node);
        d.add(node);
        return;
      case LookaheadPlacement:
        c.add(node);
        d.add(node);
        return;
      case Measurement:
        if (node.lookaheadRoot != null) {
          d.add(node);
          return;
        }
        b.add(node);
        return;
      case Placement:
        if (node.lookaheadRoot != null) {
          d.add(node);
          return;
        }
        c.add(node);
        return;
      default:
        Errors.unreachable();
        return;
    }
  }

  /**
   * Clears the container's minimum sizes while width and height are set, then restores them with
   * negatives clamped to 0, e.g. minWidth -5 comes back as 0. After that it runs layout on the
   * root in third with the given pass, which need not be the same object as container.
   */
  public void solveLinearSystem(WidgetContainer container, int pass, int width, int height) {
    container.getClass();
    int minWidth = container.minWidth;
    int minHeight = container.minHeight;
    container.minWidth = 0;
    container.minHeight = 0;
    container.setWidth(width);
    container.setHeight(height);
    if (minWidth < 0) {
      container.minWidth = 0;
    } else {
      container.minWidth = minWidth;
    }
    if (minHeight < 0) {
      container.minHeight = 0;
    } else {
      container.minHeight = minHeight;
    }
    WidgetContainer root = (WidgetContainer) this.third;
    root.pass = pass;
    root.layout();
  }

  /**
   * A new key maps to the controller, and the controller gets a record with a fresh future
   * sequencer plus the player's current track selection. Tracks are read only when the player
   * reports command 30 available, otherwise EMPTY; with no reachable session both stay at
   * defaults. For a key already present, only the stored record's command sets are replaced, and
   * the controller passed in is not stored.
   */
  public void addController(Object controllerKey, EventData controller, ControllerCommands sessionCommands, CommandSet playerCommands) {
    KeyedMap records = (KeyedMap) this.second;
    verifyApplicationThread();
    EventData existing = getController(controllerKey);
    if (existing == null) {
      ((KeyedMap) this.first).put(controllerKey, controller);
      TrackSelectionSettings trackSelection = TrackSelectionSettings.DEFAULT;
      TrackGroups tracks = TrackGroups.EMPTY;
      SessionImpl session = (SessionImpl) ((WeakReference) this.third).get();
      if (session != null) {
        session.checkThread();
        PlayerHandle player = session.player;
        trackSelection = player.getTrackSelection();
        if (player.isCommandAvailable(30)) {
          tracks = player.getTracks();
        }
      }
      records.put(controller, new ControllerRecord(controllerKey, new FutureSequencer(), sessionCommands, playerCommands, trackSelection, tracks));
      return;
    }
    ControllerRecord record = (ControllerRecord) records.get(existing);
    record.getClass();
    record.sessionCommands = sessionCommands;
    record.playerCommands = playerCommands;
  }

  /**
   * Must run on a thread with a Looper, or getClass throws. third is cleared, and the check fails
   * if a task is already in second. The new task records its start time from elapsedRealtime and
   * is started right away.
   */
  public void startLoading(LoadableTask loadable, LoadCallback callback, int retryCount) {
    Looper looper = Looper.myLooper();
    looper.getClass();
    this.third = null;
    long elapsedRealtime = SystemClock.elapsedRealtime();
    LoadTask task = new LoadTask(this, looper, loadable, callback, retryCount, elapsedRealtime);
    Checks.checkState((LoadTask) this.second == null);
    this.second = task;
    task.start();
  }

  /**
   * Only logs at debug level, and only when the log tag allows it; a call on the wrong thread goes
   * on.
   */
  public static final void checkBackgroundThread() {
    if (!(Boolean) new BoundCallable(0, gwLock, ThreadChecks.class, "isBackgroundThread",
            "isBackgroundThread()Z", 0, (byte) 1).invoke()) {
      String message = "Must be called on a background thread, was called on " + Thread.currentThread().getName() + ".";
      if (Log.isLoggable("FirebaseCrashlytics",3)) {
        Log.d("FirebaseCrashlytics", message, null);
      }
    }
  }

  public static final void checkBlockingThread() {
    if (!(Boolean) new BoundCallable(0, gwLock, ThreadChecks.class, "isBlockingThread",
            "isBlockingThread()Z", 0, (byte) 2).invoke()) {
      String message = "Must be called on a blocking thread, was called on " + Thread.currentThread().getName() + ".";
      if (Log.isLoggable("FirebaseCrashlytics",3)) {
        Log.d("FirebaseCrashlytics", message, null);
      }
    }
  }

  /**
   * Builds an HTTP key-request callback from the license URI, or null when none is set, and copies
   * every request header into it under the callback's property lock. A null header key or value
   * throws. The header entry set is built once and cached on the header map.
   */
  public static StandardDrmHandler createDrmHandler(DrmSettings settings) {
    TaggedHolder dataSourceFactory = new TaggedHolder((byte) 7);
    byte[] noKeySetId = null;
    dataSourceFactory.userAgent = null;
    Uri licenseUri;
    HttpDrmCallback callback = new HttpDrmCallback((licenseUri = settings.licenseUri) == null ? null : licenseUri.toString(),
                          settings.forceDefaultLicenseUri, dataSourceFactory);
    HeaderMap headers = settings.requestHeaders;
    EntrySet entries = headers.cachedEntries;
    if (entries == null) {
      entries = headers.createEntries();
      headers.cachedEntries = entries;
    }

    Iterator iterator = entries.entryIterator();
    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry) iterator.next();
      String key = (String) entry.getKey();
      String value = (String) entry.getValue();
      key.getClass();
      value.getClass();
      HashMap properties = (HashMap) callback.keyRequestProperties;
      synchronized (properties) {
        ((HashMap) callback.keyRequestProperties).put(key, value);
      }
    }

    HashMap sessionParameters = new HashMap<>();
    int retryCount = LoadDefaults.DEFAULT_RETRY_COUNT;
    RetryPolicy policy = new RetryPolicy((byte) 21);
    UUID scheme = settings.scheme;
    scheme.getClass();
    boolean multiSession = settings.multiSession;
    boolean playClearContent = settings.playClearContent;
    int[] trackTypes = IntArrays.toArray(settings.forcedTrackTypes);

    // Each forced track type must be 1 or 2, or checkArgument fails.
    for (int trackType : trackTypes) {
      boolean valid = true;
      if (trackType != 2 && trackType != 1) {
        valid = false;
      }
      Checks.checkArgument(valid);
    }

    // The track types and key-set id are copied here, so later changes to the settings arrays do
    // not reach the handler; a null key-set id stays null.
    int[] trackTypesCopy = (int[]) trackTypes.clone();
    StandardDrmHandler handler = new StandardDrmHandler(scheme, callback,
            sessionParameters, multiSession, trackTypesCopy, playClearContent, policy);
    byte[] keySetId = settings.keySetId;
    byte[] keySetIdCopy = keySetId != null ? Arrays.copyOf(keySetId, keySetId.length) : noKeySetId;
    Checks.checkState(handler.sessions.isEmpty());
    handler.offlineKeySetId = keySetIdCopy;
    return handler;
  }

  /**
   * Kind 29 builds the three node queues used by addNode. Kind 27 leaves only a monitor in first,
   * the shape getDrmHandler synchronises on. Any other kind leaves only the lock that
   * getCurrentLocales uses, with first and second null until the first lookup.
   */
  public ConfirmDialogBuilder(byte kind) {
    this.kind = kind;
    switch(kind){
      case 7:
      {
        this.first = new GrowableArray(16);
        long[] emptyLongs = EmptyArrays.LONGS;
        this.second = new CompactMap();
        this.third = new SyncLock((byte)1);
        return;
      }
      case 27:
        this.first = new Object();
        return;
      case 29:
        this.first = new TaskDispatcher2((byte)24);
        this.second = new TaskDispatcher2((byte)24);
        this.third = new TaskDispatcher2((byte)24);
        return;
      default:
        this.third = new SyncLock((byte)1);
        return;
    }
  }

  /**
   * Kind 11: wraps the state's source and sink in buffers that getSource and getSink return; a
   * null source or sink throws.
   */
  public ConfirmDialogBuilder(EventStoreState state) {
    this.kind = 11;
    this.first = state;
    RawSource source = (RawSource) state.source;
    source.getClass();
    this.second = new SourceBuffer(source);
    RawSink sink = (RawSink) state.sink;
    sink.getClass();
    this.third = new SinkBuffer(sink);
  }

  /**
   * Kind 28: first starts empty and maps handles to keys, while third is the pool whose entry
   * counts releaseResource decrements.
   */
  public ConfirmDialogBuilder(ResourcePool pool, ResourceKey key) {
    this.kind = 28;
    this.third = pool;
    this.first = new HashMap<>();
    this.second = key;
  }

  public ConfirmDialogBuilder(FileStore fileStore) {
    this.kind = 1;
    this.second = null;
    this.third = null;
    this.first = fileStore;
  }

  /**
   * Kind 16: the CanvasTransform in first is built around this instance, and the getters and
   * setters work on the scope in third.
   */
  public ConfirmDialogBuilder(CanvasScope scope) {
    this.kind = 16;
    this.third = scope;
    this.first = new CanvasTransform(this, (byte)13);
  }

  /**
   * Kind 4 loader: a single-thread executor whose thread name is a fixed prefix followed by
   * threadName, wrapped so release can hand the service to its releaser.
   */
  public ConfirmDialogBuilder(String threadName) {
    this(new ContextExecutor(
            Executors.newSingleThreadExecutor(
                    new LoaderThreadFactory("ExoPlayer:Loader:".concat(threadName), (byte) 1)),
            new Errors((byte)12),
            (byte)1),
            (byte)4);
  }

  /**
   * first and second are two separate serial executors over service, and third runs on service1; a
   * null service throws at once.
   */
  public ConfirmDialogBuilder(ExecutorService service, ExecutorService service1) {
    this.kind=2;

    service.getClass();
    service1.getClass();
    this.first = new SerialExecutor(service);
    this.second = new SerialExecutor(service);
    Tasks.forResult(null);
    this.third = new SerialExecutor(service1);
  }

  /**
   * Kind 22: first maps keys to controllers and second maps controllers to records. The session is
   * held weakly, and every method treats a cleared reference as "no session".
   */
  public ConfirmDialogBuilder(SessionImpl session) {
    this.kind = 22;
    this.first = new KeyedMap( 0 );
    this.second = new KeyedMap( 0 );
    this.third = new WeakReference<>(session);
  }

  /**
   * The same set instance is in first and is passed to the ConfigUpdateRequest in second, so both
   * see the same contents; third keeps the scheduler.
   */
  public ConfirmDialogBuilder(AppHandle app, InstallationsApi installations, FetchHandler fetchHandler, ConfigFetchSettings settings, Context context, MetadataClient metadataClient, ScheduledExecutorService d) {
    this.kind = 21;
    LinkedHashSet linkedHashSet = new LinkedHashSet<>();
    this.first = linkedHashSet;
    this.second = new ConfigUpdateRequest(app, installations, fetchHandler, settings, context, linkedHashSet, metadataClient, d);
    this.third = d;
  }

  /**
   * Kind 9: updateHierarchy fills the list in first, measure reuses the state in second, and
   * solveLinearSystem lays out the container in third.
   */
  public ConfirmDialogBuilder(WidgetContainer container) {
    this.kind = 9;
    this.first = new ArrayList<>();
    this.second = new MeasureState();
    this.third = container;
  }

  /**
   * Kind 14 artwork source: first holds raw bytes, second a URI, and third the future; the other
   * two constructors fill only one of bytes or URI.
   */
  public ConfirmDialogBuilder(MediaInfo info, ListenableFuture future) {
    this.kind = 14;
    this.first = info.artworkData;
    this.second = info.artworkUri;
    this.third = future;
  }

  public ConfirmDialogBuilder(Uri uri, ListenableFuture future) {
    this.kind = 14;
    this.first = null;
    this.second = uri;
    this.third = future;
  }

  public ConfirmDialogBuilder(byte[] bArr, ListenableFuture future) {
    this.kind = 14;
    this.first = bArr;
    this.second = null;
    this.third = future;
  }

  @Override
  public ReadableStream getSource() {
    return (SourceBuffer) this.second;
  }

  /**
   * Pairs with block under the same monitor. The count is decremented first, so an extra unblock
   * leaves it negative and then throws.
   */
  public void unblock() {
    synchronized (this) {
      ((AtomicInteger) this.first).decrementAndGet();
      if (((AtomicInteger) this.first).get() < 0) {
        throw new IllegalStateException("Unbalanced call to unblock() detected.");
      }
    }
  }

  /**
   * Collects into first every child with either dimension MATCH_CONSTRAINT, clearing the old list
   * first, and marks the dependency graph for rebuilding.
   */
  public void updateHierarchy(WidgetContainer container) {
    ArrayList variableWidgets = (ArrayList) this.first;
    variableWidgets.clear();
    int size = container.children.size();
    for (int i = 0; i < size; i++) {
      LayoutWidget widget = (LayoutWidget) container.children.get(i);
      SizeBehaviour[] behaviors = widget.behaviors;
      if (behaviors[0] == SizeBehaviour.MATCH_CONSTRAINT || behaviors[1] == SizeBehaviour.MATCH_CONSTRAINT) {
        variableWidgets.add(widget);
      }
    }
    container.dependencyGraph.needsRebuild = true;
  }

  /**
   * While the session is reachable, the caller must be on the session handler's looper; after the
   * session is gone the check is skipped.
   */
  public void verifyApplicationThread() {
    SessionImpl session = (SessionImpl) ( (WeakReference) this.third).get();
    if (session != null) {
      Checks.checkState(Looper.myLooper() == session.handler.getLooper());
    }
  }

  /**
   * Releases a waiting logEvent only for "_ae" events and only while a latch is set; other events
   * and calls outside logEvent do nothing.
   */
  @Override
  public void onEvent(Bundle bundle, String event) {
    CountDownLatch latch = (CountDownLatch) this.third;
    if (latch != null && "_ae".equals(event)) {
      latch.countDown();
    }
  }

  /**
   * One call at a time under the monitor in second. The latch is set before the bundle is
   * forwarded, so a callback that arrives at once still counts. It waits up to 500 ms, logs a
   * timeout or interruption without throwing, and clears the latch afterwards.
   */
  @Override
  public void logEvent(Bundle bundle) {
    synchronized(this.second) {
      ByteTaggedPolicy logger = ByteTaggedPolicy.KIND_9;
      logger.logVerbose("Logging event _ae to Firebase Analytics with params " + bundle);
      this.third = new CountDownLatch(1);
      ((TaskDispatcher2) this.first).logEvent(bundle);
      logger.logVerbose("Awaiting app exception callback from Analytics...");
      try {
        if (((CountDownLatch) this.third).await(500L, TimeUnit.MILLISECONDS)) {
          logger.logVerbose("App exception callback received from Analytics listener.");
        } else {
          logger.logWarning("Timeout exceeded while awaiting app exception callback from Analytics listener.", null);
        }
      } catch (InterruptedException e) {
        Log.e("FirebaseCrashlytics", "Interrupted while awaiting app exception callback from Analytics listener.",
                null);
      }
      this.third = null;
    }
  }

  /**
   * The queued command code is added through a builder, giving a new set, and the task is appended
   * to the record's queue; unknown controllers are ignored.
   */
  public void addToCommandQueue(EventData controller, int command, QueuedCommand queuedCommand) {
    verifyApplicationThread();
    ControllerRecord record = (ControllerRecord) ((KeyedMap) this.second).get(controller);
    if (record != null) {
      CommandSet queued = record.queuedCommands;
      queued.getClass();
      CommandSetBuilder builder = new CommandSetBuilder(queued);
      builder.flags.add(command);
      record.queuedCommands = builder.build();
      record.commandQueue.add(queuedCommand);
    }
  }

  /**
   * Refuses once the flag in second is set. Otherwise it raises the count and returns true, and
   * every true result needs one matching unblock.
   */
  public boolean block() {
    synchronized (this) {
      if (!((AtomicBoolean) this.second).get()) {
        ((AtomicInteger) this.first).incrementAndGet();
        return true;
      }
    }
    return false;
  }

  /**
   * Lists each missing required field; second (bytes) is optional. With both name and priority
   * missing the message is "Missing required properties: backendName priority" and the method
   * returns null after reporting.
   */
  public TransportTarget build() {
    String str = "";
    if ((String) this.first == null) {
      str = " backendName";
    }
    if ((PriorityLevel) this.third == null) {
      str = str.concat(" priority");
    }
    if (str.isEmpty()) {
      return new TransportTarget((String) this.first,
                                 (byte[]) this.second,
                                 (PriorityLevel) this.third);
    }
    ErrorLogger.fail("Missing required properties:".concat(str));
    return null;
  }

  /**
   * Requires a running task, else getClass throws; cancels without interruption and leaves the
   * task in second.
   */
  public void cancelLoading() {
    LoadTask task = (LoadTask) this.second;
    task.getClass();
    task.cancel(false);
  }

  @Override
  public WritableStream getSink() {
    return (SinkBuffer) this.third;
  }

  /**
   * Only nodes under a lookahead root can match, and only the measurement and placement queues are
   * searched, not the lookahead queue in third.
   */
  public boolean containsLookahead(LayoutNodeItem node) {
    return node.lookaheadRoot != null && ((( (SortedNodeSet)((TaskDispatcher2)this.first).set).contains(node) ||
                                    (( (SortedNodeSet)((TaskDispatcher2)this.second).set).contains(node))));
  }

  /**
   * Bundle keys whose string value equals the startup marker resource are class names. Those that
   * implement ExtensionFactory join second, and then all are initialised with one shared
   * in-progress set. An unknown class name becomes StartupFailure. A null bundle does nothing, and
   * discovered classes build up across calls.
   */
  public void discoverAndInitialize(Bundle bundle) {
    HashSet discovered = (HashSet) this.second;
    String string = ((Context) this.third).getString(R.string.androidx_startup);
    if (bundle != null) {
      try {
        HashSet initializing = new HashSet<>();
        for (String str : bundle.keySet()) {
          if (string.equals(bundle.getString(str, null))) {
            Class<ExtensionFactory> factoryClass = ExtensionFactory.class;
            Class cls = Class.forName(str);
            if (factoryClass.isAssignableFrom(cls)) {
              discovered.add(cls);
            }
          }
        }
        for (Class cls : (HashSet<Class>) discovered) {
          doInitialize(cls, initializing);
        }
      } catch(ClassNotFoundException e) {
        throw new StartupFailure(e, (byte)11);
      }
    }
  }

  /**
   * Runs queued commands in order while each returns an already finished future. At the first
   * pending one it stops and attaches a listener, so draining resumes when it completes. An empty
   * queue clears flushing. If the session is gone it returns at once without touching the queue.
   */
  public void drainCommandQueue(ControllerRecord record) {
    SessionImpl session = (SessionImpl) ( (WeakReference) this.third).get();
    if (session == null) {
      return;
    }

    verifyApplicationThread();
    ListenableFuture future;
    do {
      QueuedCommand command = (QueuedCommand) record.commandQueue.poll();
      if (command == null) {
        record.flushing = false;
        return;
      }
      AtomicReference<Object> result = new AtomicReference<>();
      getController(record.controllerKey);
      result.set(command.run());
      // A finished future lets the loop take the next command straight away; an unfinished one
      // ends the loop.
      future = (ListenableFuture) result.get();
    } while (future.isDone());
    // continue with the rest of the queue once the pending command completes
    future.addListener(new DispatchTask2(this, session, record, (byte) 6), ImmediateExecutor.INSTANCE);
  }

  /**
   * Moves the pending command set into a task at the end of the queue and resets the set to EMPTY.
   * A drain starts only when none is running, so each record has at most one draining loop.
   */
  public void flushCommandQueue(EventData controller) {
    verifyApplicationThread();
    ControllerRecord record = (ControllerRecord) ((KeyedMap) this.second).get(controller);
    if (record != null) {
      CommandSet queued = record.queuedCommands;
      record.queuedCommands = CommandSet.EMPTY;
      record.commandQueue.add(new WeakReferenceTask(this, controller, queued));
      if (!record.flushing) {
        record.flushing = true;
        drainCommandQueue(record);
      }
    }
  }

  /**
   * Entries without DRM settings get NONE. Under the monitor in first, a handler is rebuilt only
   * when the settings differ by equals from the last ones, so entries with equal settings share
   * one handler.
   */
  @Override
  public DrmHandler getDrmHandler(MediaEntry entry) {
    entry.localConfig.getClass();
    DrmSettings settings = entry.localConfig.drmSettings;
    if (settings == null) {
      return DrmHandler.NONE;
    }
    StandardDrmHandler handler;
    synchronized (this.first) {
      if (!settings.equals((DrmSettings) this.second)) {
        this.second = settings;
        this.third = createDrmHandler(settings);
      }
      handler = (StandardDrmHandler) this.third;
      handler.getClass();
    }
    return handler;
  }

  public DrawCanvas getCanvas() {
    return ((CanvasScope) this.third).params.canvas;
  }

  /**
   * Returns a frozen copy of the connected controllers, taken from the key-to-controller map.
   */
  public FrozenList getConnectedControllers() {
    verifyApplicationThread();
    return FrozenList.fromCollection(((KeyedMap) this.first).values());
  }

  public EventData getController(Object o) {
    verifyApplicationThread();
    return (EventData) ((KeyedMap) this.first).get(o);
  }

  /**
   * Compares the platform list with the last one by reference. A new list, or the first call,
   * builds a fresh group with one entry per locale and caches both under the lock in third.
   */
  public LocaleGroup getCurrentLocales() {
    LocaleList list = LocaleList.getDefault();
    LocaleGroup cached;
    synchronized ((SyncLock) this.third) {
      cached = (LocaleGroup) this.second;
      // rebuild only when the platform locale list changed
      if (cached == null || list != (LocaleList) this.first) {
        int size = list.size();
        ArrayList arrayList = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
          arrayList.add(new LocaleEntry(list.get(i)));
        }
        LocaleGroup group = new LocaleGroup(arrayList);
        this.first = list;
        this.second = group;
        return group;
      }
    }
    return cached;
  }

  /**
   * Reports -1 until init has set up the input in third, and after that the input's current read
   * position.
   */
  public long getCurrentInputPosition() {
    BufferedInput input = (BufferedInput) this.third;
    return input != null ? input.position : -1L;
  }
  // The other arms of ConfirmDialogBuilder(Context context, byte kind)'s switch:
  ConfirmDialogBuilderLibraryKinds(Context context, byte kind) {
    switch (kind) {
      case 15:
      {
        // The attribute array comes from the style that the theme's materialCalendarStyle resolves
        // to; resolveOrThrow fails if the theme lacks it, and the array must be recycled, which
        // the last step does.
        TypedArray array = context.obtainStyledAttributes(ThemeAttributes.resolveOrThrow(context,
                R.attr.materialCalendarStyle, CalendarPicker.class.getCanonicalName()).data,
                StyleableAttrs.CALENDAR);
        // Of the day styles created, only those at indexes 4, 9 and 10 are kept in first, second
        // and third; the others are created and dropped.
        this.first = DayItemStyle.create(array.getResourceId(4, 0), context);
        DayItemStyle.create(array.getResourceId(2, 0), context);
        DayItemStyle.create(array.getResourceId(3, 0), context);
        DayItemStyle.create(array.getResourceId(5, 0), context);
        ColorStateList colors = ResourceColors.getColorStateList(context, array, 7);
        this.second = DayItemStyle.create(array.getResourceId(9, 0), context);
        DayItemStyle.create(array.getResourceId(8, 0), context);
        this.third = DayItemStyle.create(array.getResourceId(10, 0), context);
        new Paint().setColor(colors.getDefaultColor());
        array.recycle();
        return;
      }
      default:
        // The application context, not the given one, is what doInitialize later hands to each
        // factory's create; second collects discovered factory classes and first caches created
        // results by class.
        this.third = context.getApplicationContext();
        this.second = new HashSet<>();
        this.first = new HashMap<>();
        return;
    }
  }
}
