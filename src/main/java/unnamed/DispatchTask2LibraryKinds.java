/*
 * Library code that the original build merged into DispatchTask2 (Firebase Crashlytics session tasks, Helpshift FAQ, Amazon ad SDK measurement, media3 audio and session commands, Guava futures, FCM and event-upload internals). Moved here verbatim from
 * DispatchTask2: its constructors and helpers for those kinds, and the case bodies of the kinds that only
 * library code constructs. Left out of the build because it needs the libraries' internals.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioTrack;
import android.media.metrics.LogSessionId;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import com.amazon.device.ads.DtbOmSdkSessionManager;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.helpshift.activities.HSMainActivity;
import flipboard.app.FlipboardApplication;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import javax.net.ssl.HttpsURLConnection;
import org.json.JSONObject;

final class DispatchTask2LibraryKinds {
    static final class DispatchTask2 {
    // DispatchTask2.java, first-commit line 90
    /**
     * Places the string in first and the object in second, the layout that kinds such as 2, 19 and
     * 22 read back in run().
     */
    public DispatchTask2(Object obj, String str, Object obj2, byte b) {
        this.kind = b;
        this.second = obj;
        this.first = str;
        this.third = obj2;
    }

    /**
     * Kind 0 posts payload to url, using token when the connection is set up; only these three
     * strings are stored.
     */
    public DispatchTask2(EventUploader uploader, String url, String token, String payload) {
        this.kind = (byte) 0;
        this.first = url;
        this.second = token;
        this.third = payload;
    }

    /**
     * Kind 7 sets one custom key on the session's core; the session goes in third so that key and
     * value sit in first and second.
     */
    public DispatchTask2(AuthSession authSession, String key, String value) {
        this.kind = (byte) 7;
        this.third = authSession;
        this.first = key;
        this.second = value;
    }

    /**
     * Kind 8 records throwable as a non-fatal event with an empty key map.
     */
    public DispatchTask2(AuthSession authSession, Throwable throwable) {
        Map map = Collections.EMPTY_MAP;
        this.kind = (byte) 8;
        this.first = authSession;
        this.second = throwable;
        this.third = map;
    }

    /**
     * Kind 28 sends action as a custom session command carrying bundle; only the controller,
     * action and bundle are kept.
     */
    public DispatchTask2(SessionControllerOwner owner, SessionController controller, String action, Bundle bundle) {
        this.kind = (byte) 28;
        this.second = controller;
        this.first = action;
        this.third = bundle;
    }

    /**
     * Kind 21 applies config and opens the FAQ section sectionId from context.
     */
    public DispatchTask2(HashMap config, Context context, String sectionId) {
        this.kind = (byte) 21;
        this.second = config;
        this.third = context;
        this.first = sectionId;
    }

    /**
     * Reached through kind 20; the first slot must hold the ServiceRegistry, the second the
     * application and the third the option map. The method first runs the legacy data migration
     * under a lock, then builds the store graph in dependency order.
     */
    private final void initServices() {
        ServiceRegistry services = (ServiceRegistry) this.first;
        FlipboardApplication context = (FlipboardApplication) this.second;
        Map map = (HashMap) this.third;
        // Locking on the shared header makes concurrent calls check and migrate one after another,
        // so the stored state cannot be read as 0 by two threads that both start migrating.
        Header McRibsHeader = services.contextProvider;
        synchronized (McRibsHeader) {
            int migrationState = 0;
            boolean hasLegacyDatabase = false;
            boolean checkFailed = false;
            try {
                // A missing migration_state reads as 0, meaning not yet attempted; a finished run
                // stores 1 or -1, so later calls take the skip branch.
                migrationState = ((SharedPreferences) McRibsHeader.prefs).getInt("migration_state", 0);
                hasLegacyDatabase = McRibsHeader.hasDatabase("__hs__db_support_key_values");
            } catch (Exception unused) {
                // Any failure while reading the state or probing for the database disables
                // migration for this call only; nothing is stored, so the next call checks again.
                checkFailed = true;
            }
            if (checkFailed) {
                NodeUtil.log("Helpshift_Migrator", "Error checking shouldMigrate. Skipping");
            } else if (hasLegacyDatabase && migrationState == 0) {
                try {
                    // The key-value helper is opened first and closed last. The nested try blocks
                    // close the users helper before it, and a close failure is attached as
                    // suppressed to the original error.
                    MagazineDatabaseHelper keyValueHelper = new MagazineDatabaseHelper((FlipboardApplication) McRibsHeader.context, "__hs__db_support_key_values", null, 1, (byte) 1);
                    try {
                        FlipboardApplication appContext = (FlipboardApplication) McRibsHeader.context;
                        MagazineDatabaseHelper usersHelper = new MagazineDatabaseHelper(appContext, "__hs_db_helpshift_users", null, 2, (byte) 2);
                        try {
                            int result = -1;
                            boolean keyValuesMigrated = false;
                            boolean usersMigrated = false;
                            boolean analyticsMigrated = false;
                            // Up to three attempts until every part has migrated.
                            for (int attempt = 0; attempt < 3 && (!keyValuesMigrated || !usersMigrated || !analyticsMigrated); attempt++) {
                                // attemptCount grows once per pass, so after a call it has risen
                                // by 1 to 3.
                                McRibsHeader.attemptCount++;
                                keyValuesMigrated = McRibsHeader.migrateKeyValues(keyValueHelper);
                                usersMigrated = McRibsHeader.migrateUsers(usersHelper);
                                McRibsHeader.logResult("User data migration", usersMigrated);
                                McRibsHeader.trackResult("User Data : ", usersMigrated);
                                analyticsMigrated = McRibsHeader.migrateAnalyticsIds(usersHelper);
                                McRibsHeader.logResult("Legacy analytics event ID data migration", analyticsMigrated);
                                McRibsHeader.trackResult("Legacy Analytics Id : ", analyticsMigrated);
                                // Logs one error per failed pass, numbered from 1, so three
                                // failing passes produce three log entries.
                                if (!keyValuesMigrated || !usersMigrated || !analyticsMigrated) {
                                    ((DispatchingHandler) McRibsHeader.logger).recordErrorLog("Native SDK to SDK X migration failed! Attempt : " + (attempt + 1), null);
                                }
                            }
                            // result stays -1 unless the last pass succeeded in all three parts;
                            // there is no partial-success value.
                            if (keyValuesMigrated && usersMigrated && analyticsMigrated) {
                                result = 1;
                            }
                            // The same result reaches the header callback, the header's own store
                            // and the preferences. commit() writes synchronously, so the state is
                            // saved before the lock is released.
                            McRibsHeader.onMigrationFinished(result);
                            McRibsHeader.saveMigrationState(result);
                            ((SharedPreferences) McRibsHeader.prefs).edit().putInt("migration_state", result).commit();
                        } catch (Throwable th) {
                            try {
                                usersHelper.close();
                            } catch (Throwable closeError) {
                                th.addSuppressed(closeError);
                            }
                            throw th;
                        }
                        usersHelper.close();
                    } catch (Throwable th) {
                        try {
                            keyValueHelper.close();
                        } catch (Throwable closeError) {
                            th.addSuppressed(closeError);
                        }
                        throw th;
                    }
                    keyValueHelper.close();
                } catch (Exception e) {
                    ((DispatchingHandler) McRibsHeader.logger).recordErrorLog("Migration failed with exception", e);
                }
            } else {
                try {
                    // Reached when there is no legacy database or a result was already stored.
                    NodeUtil.log("Helpshift_Migrator", "Migration not required, skipping");
                } catch (Exception unused) {
                    NodeUtil.log("Helpshift_Migrator", "Error checking shouldMigrate. Skipping");
                }
            }
        }
        // Each call replaces the static scheduler with a new single-thread executor.
        TableInfoReader.scheduler = Executors.newSingleThreadScheduledExecutor();
        // The stores below are built in dependency order: each constructor takes stores created
        // before it, so moving a line above the store it uses would pass null.
        services.localeStore = new ComposeBridgeHolder(context, services.storeHolder, (byte) 9);
        services.chatStore = new ChatLauncher(services.storeHolder);
        services.issueStore = new DispatchingHandler(services.storeHolder, (byte) 5);
        services.faqStore = new KeyedStore((byte) 25);
        services.networkStore = new AudioRoutingMonitor(services.storeHolder, services.localeStore);
        // The conversation store is kept in a local as well as the registry so it can go straight
        // into the request handler.
        ConversationStore conversationStore = new ConversationStore(services.executors, (byte) 0);
        services.conversationStore = conversationStore;
        services.requestHandler = new ValueHolder2(services.localeStore, services.storeHolder, services.executors, conversationStore, services.faqStore, services.issueStore);
        services.userProfile = new UserManager(services.storeHolder, services.requestHandler, services.issueStore, services.executors, services.faqStore, services.localeStore, services.conversationStore, services.networkStore);
        services.notificationStore = new WebchatController(context, services.localeStore, services.userProfile, services.storeHolder, services.executors, services.chatStore);
        // The user manager and notification store need each other. Each back-reference is set only
        // after both objects exist, which is why these are field assignments and not constructor
        // arguments.
        UserManager userManager = services.userProfile;
        userManager.notificationStore = services.notificationStore;
        services.userSession = new UserSessionManager(services.storeHolder, services.networkStore, services.localeStore, userManager);
        services.notificationStore.userSession = services.userSession;
        TokenStore mediaPermissionStore = new TokenStore(services.localeStore, services.storeHolder, services.issueStore, services.userProfile, services.notificationStore, services.faqStore, services.conversationStore);
        // The notification poller runs on its own single named thread. It starts after 5000 ms and
        // its delay stays between 5000 and 60000 ms.
        NamedThreadFactory notifThreadFactory = new NamedThreadFactory("notif_poller");
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(1, notifThreadFactory);
        PollerConfig pollerConfig = new PollerConfig();
        pollerConfig.initialDelayMs = 5000;
        pollerConfig.maxDelayMs = 60000;
        pollerConfig.minDelayMs = 5000;
        UserManager userManager2 = services.userProfile;
        // The chained assignment stores one holder both in the registry and in the user manager,
        // so both see the same poller.
        userManager2.pollerHolder = services.localeFallbackStore = new ComposeBridgeHolder(new NotificationPoller(mediaPermissionStore, userManager2, pollerConfig, scheduledThreadPoolExecutor), userManager2, (byte) 28);
        NamedThreadFactory syncThreadFactory = new NamedThreadFactory("usrmngr_datasync_poller");
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, syncThreadFactory);
        // The data-sync task is given the whole registry and runs on a second single-thread
        // executor, kept apart from the notification poller's thread.
        MultiCallback syncTask = new MultiCallback(services, (byte) 17);
        DataSyncPoller dataSyncPoller = new DataSyncPoller(0);
        dataSyncPoller.executor = executor;
        dataSyncPoller.task = syncTask;
        UserManager userManager3 = services.userProfile;
        userManager3.dataSyncPoller = dataSyncPoller;
        // The user_init event fires once the data-sync poller is attached but before tokenStore is
        // set below.
        userManager3.onEvent("user_init");
        UserManager userManager4 = services.userProfile;
        userManager4.tokenStore = mediaPermissionStore;
        // The chat cache store is built after tokenStore is set and is then shared with the
        // notification store as its request handler.
        services.chatCacheStore = new ValueHolder2(services.localeStore, userManager4, services.storeHolder, services.networkStore, services.executors, services.faqStore);
        services.notificationStore.requestHandler = services.chatCacheStore;
        services.notificationStore.webCache = services.getWebCache();
        services.pushStore = new MultiRoleAdapter(services.userSession, (byte) 4);
        new ConcurrentHashMap<>();
        services.chatConfig = new ChatConfig(services.localeStore);
        services.settingsStore = new SettingsStore();
        // Manual tracking is on only when the map holds Boolean true; a missing key, a string
        // "true" or any other type leaves it off.
        Object obj = map.get("manualLifecycleTracking");
        boolean manualTracking = false;
        if ((obj instanceof Boolean) && ((Boolean) obj).booleanValue()) {
            manualTracking = true;
        }
        // The mapper is created on first use and reused afterwards, so the observer check below
        // sees observers installed by earlier calls.
        ReportErrorMapper mapper = ReportErrorMapper.instance;
        if (mapper == null) {
            mapper = new ReportErrorMapper((byte) 4, false);
            ReportErrorMapper.instance = mapper;
        }
        LifecycleListener delegate = new LifecycleListener(services);
        // An observer is installed only once. Later calls keep the first one even if
        // manualLifecycleTracking changed, and their new delegate is dropped.
        if (((BaseHolder2) mapper.lifecycleObserver) == null) {
            if (manualTracking) {
                mapper.lifecycleObserver = new ManualLifecycleObserver(delegate);
            } else {
                // With automatic tracking the observer follows activity callbacks from the
                // application; it starts not started, and it is removed then added on the
                // application context.
                AppLifecycleObserver observer = new AppLifecycleObserver(delegate);
                observer.isStarted = false;
                context.unregisterActivityLifecycleCallbacks(observer);
                context.registerActivityLifecycleCallbacks(observer);
                mapper.lifecycleObserver = observer;
            }
        }
    }

        void runLibraryKinds(int kind) throws Throwable {
            switch (kind) {
    // DispatchTask2.java, first-commit kind 1 (Compose text action mode; built only by ResumableTask.kt, left out)
                case 1: {
                    ActionModeController actionModeController = (ActionModeController) this.first;
                    SelectionCallback deleteActionModeCallback = (SelectionCallback) this.second;
                    SelectionSession closeable = (SelectionSession) this.third;
                    // startActionMode returns null when no action mode is started. Closing the
                    // session in that case keeps it from staying open without an action mode.
                    actionModeController.actionMode = actionModeController.anchorView.startActionMode(new ActionModeCallbackAdapter(deleteActionModeCallback), 1);
                    if (actionModeController.actionMode == null) {
                        closeable.close();
                        return;
                    }
                    return;
                }
    // DispatchTask2.java, first-commit line 355
                case 0: {
                    // Kind 0 sends an event payload over HTTPS and logs the exchange; all failures
                    // it catches end in a log line.
                    String url = (String) this.first;
                    String token = (String) this.second;
                    String payload = (String) this.third;
                    HttpsURLConnection httpsURLConnection = null;
                    BufferedOutputStream bufferedOutputStream = null;
                    BufferedInputStream bufferedInputStream = null;
                    try {
                        httpsURLConnection = (HttpsURLConnection) new URL(url).openConnection();
                        // When configureConnection returns false, nothing is written or read, and
                        // only the cleanup in finally runs.
                        if (EventUploader.configureConnection(token, httpsURLConnection)) {
                            bufferedOutputStream = new BufferedOutputStream(httpsURLConnection.getOutputStream());
                            // getBytes() with no argument encodes the payload in the platform
                            // default charset.
                            bufferedOutputStream.write(payload.getBytes());
                            bufferedOutputStream.flush();
                            Log.d("n", "Sending the event data: " + payload);
                            int responseCode = httpsURLConnection.getResponseCode();
                            Log.d("n", "Response code received : " + responseCode);
                            // A body is read only for status 200, and then with a single read of
                            // at most 1024 bytes into a fresh buffer.
                            if (responseCode == 200) {
                                byte[] buffer = new byte[1024];
                                bufferedInputStream = new BufferedInputStream(httpsURLConnection.getInputStream());
                                bufferedInputStream.read(buffer);
                                Log.d("n", "Response received: " + new String(buffer));
                            }
                        }
                    } catch (RuntimeException | IOException e) {
                        // RuntimeException and IOException are logged and not rethrown, so the
                        // task ends normally. An Error still leaves run().
                        Log.e("n", "Error in sendData: ", e);
                    } finally {
                        // The input stream, output stream and connection are closed here whether
                        // or not an exception happened; any of them can still be null.
                        EventUploader.closeQuietly(bufferedInputStream, bufferedOutputStream, httpsURLConnection);
                    }
                    return;
                }
    // DispatchTask2.java, first-commit line 410
                case 2:
                    // Delegates with the sink from second, the script string from first and the
                    // callback from third.
                    StringSink.evaluate((StringSink) this.second, (String) this.first, (ValueCallback) this.third);
                    return;
                case 3: {
                    AudioTrack audioTrack = (AudioTrack) this.first;
                    Handler handler = (Handler) this.second;
                    MessageHost messageHost = (MessageHost) this.third;
                    // Releasing the track is wrapped so that the bookkeeping in finally still runs
                    // if flush or release throws.
                    try {
                        audioTrack.flush();
                        audioTrack.release();
                    } finally {
                        // The message is posted only while the handler's looper thread is alive;
                        // if that thread has ended, nothing is posted.
                        if (handler.getLooper().getThread().isAlive()) {
                            handler.post(new KindRunnable(messageHost, (byte) 11));
                        }
                        // pendingCount tracks outstanding releases across tasks. The one that
                        // brings it to 0 shuts down the shared executor and clears it, so the next
                        // release must create a new one. For example, with 2 pending this task
                        // leaves 1 and keeps the executor; the next one shuts it down.
                        synchronized (AudioTrackReleaser.lock) {
                            int remaining = AudioTrackReleaser.pendingCount - 1;
                            AudioTrackReleaser.pendingCount = remaining;
                            if (remaining == 0) {
                                AudioTrackReleaser.executor.shutdown();
                                AudioTrackReleaser.executor = null;
                            }
                        }
                    }
                    return;
                }
    // DispatchTask2.java, first-commit line 464
                case 5:
                    ((BiConsumer) this.second).accept((String) this.first, (ConfigFetchResult) this.third);
                    return;
                case 6: {
                    ConfirmDialogBuilder confirmDialogBuilder = (ConfirmDialogBuilder) this.first;
                    DialogHost dialogHost = (DialogHost) this.second;
                    ClickAction clickableSpan = (ClickAction) this.third;
                    // The dialog work is not run on the current thread; it is handed to the host's
                    // executor.
                    LogTags.post(dialogHost.executor, new TaskRunnable(confirmDialogBuilder, clickableSpan, (byte) 23));
                    return;
                }
                case 7: {
                    String key = (String) this.first;
                    String value = (String) this.second;
                    CrashlyticsCore core = ((AuthSession) this.third).core;
                    // Kind 7 stores one custom key on the core's metadata.
                    try {
                        ((KeysMap) core.metadata.customKeys).setKey(key, value);
                        return;
                    } catch (IllegalArgumentException e) {
                        Context appContext = core.context;
                        // The IllegalArgumentException is swallowed with a log when there is no
                        // context or the tested bit of the application flags is clear. Otherwise
                        // it is rethrown and leaves run().
                        if (appContext == null || (appContext.getApplicationInfo().flags & 2) == 0) {
                            Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
                            return;
                        }
                        throw e;
                    }
                }
                case 8: {
                    AuthSession authSession = (AuthSession) this.first;
                    Throwable throwable = (Throwable) this.second;
                    Map keys = Collections.EMPTY_MAP;
                    CrashlyticsCore core = authSession.core;
                    Thread currentThread = Thread.currentThread();
                    long currentTimeMillis = System.currentTimeMillis();
                    CrashHandler crashHandler = core.crashHandler;
                    // A non-fatal event is dropped when the crash handler is currently handling a
                    // crash.
                    if (crashHandler == null || !crashHandler.isHandling.get()) {
                        // The event time is in whole seconds, truncated: 12,345 ms becomes 12.
                        long timestampSeconds = currentTimeMillis / 1000;
                        String sessionId = core.getSessionId();
                        // With no open session there is nowhere to attach the event, so it is only
                        // warned about.
                        if (sessionId == null) {
                            Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                            return;
                        }
                        EventMetadata eventMetadata = new EventMetadata(sessionId, timestampSeconds, keys);
                        ReportingCoordinator coordinator = core.reportingCoordinator;
                        String message = "Persisting non-fatal event for session " + sessionId;
                        // The verbose log line is written only when that level is enabled for the
                        // tag; the event is persisted either way.
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", message, null);
                        }
                        // The event is persisted with type "error", the current thread and an
                        // empty key map.
                        coordinator.persistEvent(throwable, currentThread, "error", eventMetadata, false);
                        return;
                    }
                    return;
                }
                case 9: {
                    TaggedHolder taggedHolder = (TaggedHolder) this.first;
                    ResponseCallback callback = (ResponseCallback) this.second;
                    ApiResponse response = (ApiResponse) this.third;
                    // The delegate is taken from the holder's second field and handed to whichever
                    // callback method runs.
                    ExecutorCallDelegate executorCallDelegate = (ExecutorCallDelegate) taggedHolder.second;
                    // Exactly one callback runs. When isCanceled() on the wrapped delegate returns
                    // true, the response is discarded and the callback gets an IOException with
                    // message "Canceled".
                    if (executorCallDelegate.delegate.isCanceled()) {
                        callback.onFailure(executorCallDelegate, new IOException("Canceled"));
                        return;
                    } else {
                        callback.onResponse(executorCallDelegate, response);
                        return;
                    }
                }
                case 10: {
                    TaggedHolder taggedHolder = (TaggedHolder) this.first;
                    ResponseCallback callback = (ResponseCallback) this.second;
                    Throwable throwable = (Throwable) this.third;
                    // Kind 10 forwards the stored throwable to onFailure with the holder's
                    // delegate.
                    callback.onFailure((ExecutorCallDelegate) taggedHolder.second, throwable);
                    return;
                }
                case 11: {
                    ViewGroup viewGroup = (ViewGroup) this.first;
                    View view = (View) this.second;
                    androidx.fragment.app.c animationInfo = (androidx.fragment.app.c) this.third;
                    // The view transition on the group is ended before the third slot is passed
                    // on.
                    viewGroup.endViewTransition(view);
                    animationInfo.c.a.c(animationInfo);
                    return;
                }
                case 12: {
                    androidx.fragment.app.i0 firstOperation = (androidx.fragment.app.i0) this.first;
                    androidx.fragment.app.i0 lastOperation = (androidx.fragment.app.i0) this.second;
                    androidx.fragment.app.g transitionInfo = (androidx.fragment.app.g) this.third;
                    androidx.fragment.app.q firstFragment = firstOperation.c;
                    androidx.fragment.app.q lastFragment = lastOperation.c;
                    // The flag on the third slot selects whose getEnterTransitionCallback is
                    // called: the last operation's object when it is true, the first operation's
                    // when it is false.
                    boolean isPop = transitionInfo.o;
                    TransitionImpl transitionImpl = Transitions.platformImpl;
                    if (isPop) {
                        lastFragment.getEnterTransitionCallback();
                        return;
                    } else {
                        firstFragment.getEnterTransitionCallback();
                        return;
                    }
                }
                case 13: {
                    TransactionRequest responseErrorListener = (TransactionRequest) this.first;
                    TransactionListener iChampTransactionResponseListener = (TransactionListener) this.second;
                    Exception exception = (Exception) this.third;
                    // The error is reported with the request's transaction and product ids, so the
                    // listener can match it to its request.
                    iChampTransactionResponseListener.onError(responseErrorListener.transactionId, responseErrorListener.productId, exception);
                    return;
                }
                case 14: {
                    TransactionRequest responseErrorListener2 = (TransactionRequest) this.first;
                    TransactionListener iChampTransactionResponseListener2 = (TransactionListener) this.second;
                    ConsumerAction consumerAction = (ConsumerAction) this.third;
                    // The success counterpart of kind 13 passes the consumer action from third
                    // along with the same two ids.
                    iChampTransactionResponseListener2.onSuccess(responseErrorListener2.transactionId, responseErrorListener2.productId, consumerAction);
                    return;
                }
                case 15:
                    // Delegates to the static method with the three slots in order.
                    DtbOmSdkSessionManager.c((DtbOmSdkSessionManager) this.first, (View) this.second, (OmSessionListener) this.third);
                    return;
                case 16: {
                    EmojiInitializer emojiInitializer = (EmojiInitializer) this.first;
                    Logger3 metadataRepoLoaderCallback = (Logger3) this.second;
                    ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                    try {
                        // Finding no font provider config throws inside the try, so it takes the
                        // same failure path as a loader error.
                        FontProviderConfig fontProviderConfig = FontProviderHelper.find(emojiInitializer.context);
                        if (fontProviderConfig == null) {
                            throw new RuntimeException("EmojiCompat font provider not available on this device.");
                        }
                        FontMetadataLoader metadataLoader = (FontMetadataLoader) (MetadataLoader) fontProviderConfig.loader;
                        // The executor is set under the loader's lock, before load is called.
                        synchronized (metadataLoader.lock) {
                            metadataLoader.executor = threadPoolExecutor;
                        }
                        ((MetadataLoader) fontProviderConfig.loader).load(new LoaderCallbackAdapter(metadataRepoLoaderCallback, threadPoolExecutor));
                        return;
                    } catch (Throwable throwable) {
                        // On any failure the callback is told first, then the executor is shut
                        // down so its threads do not linger.
                        metadataRepoLoaderCallback.onFailed(throwable);
                        threadPoolExecutor.shutdown();
                        return;
                    }
                }
                case 17: {
                    FirebaseMessagingService firebaseMessagingService = (FirebaseMessagingService) this.first;
                    Intent intent = (Intent) this.second;
                    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.third;
                    try {
                        firebaseMessagingService.b(intent);
                        return;
                    } finally {
                        // The task is completed with null even when handling the intent throws, so
                        // waiters on it are released; the exception still leaves run() afterwards.
                        taskCompletionSource.setResult(null);
                    }
                }
                case 18: {
                    Context context = (Context) this.first;
                    PlayerState rendererCounters = (PlayerState) this.second;
                    BuilderState builderInternal = (BuilderState) this.third;
                    MediaMetricsListener mediaMetricsManager = MediaMetricsListener.create(context);
                    // When the metrics service is unavailable, nothing is attached and the player
                    // keeps its current log session id.
                    if (mediaMetricsManager == null) {
                        Logger2.warn("ExoPlayerImpl", "MediaMetricsService unavailable.");
                        return;
                    }
                    ViewRenderer2 collector = rendererCounters.analyticsCollector;
                    // The metrics listener is added to the analytics collector before its log
                    // session id is applied to the player id.
                    collector.listeners.add(mediaMetricsManager);
                    LogSessionId logSessionId = mediaMetricsManager.getLogSessionId();
                    // The player id is updated while holding the builder state's lock.
                    synchronized (builderInternal) {
                        PlayerIdHolder playerId = builderInternal.playerId;
                        playerId.setLogSessionId(logSessionId);
                    }
                    return;
                }
                case 19: {
                    ChatFragmentHost chatFragment = (ChatFragmentHost) this.second;
                    String command = (String) this.first;
                    ValueCallback callback = (ValueCallback) this.third;
                    // With no web view, the command is logged and dropped, and the callback is
                    // never invoked.
                    if (chatFragment.webView == null) {
                        AppPrefsHub.debug("HSChatFragment", "error callWebchatApi, webview is null", null);
                        return;
                    } else {
                        AppPrefsHub.debug("HSChatFragment", "Executing command: " + command, null);
                        // The string in first is run as JavaScript in the web view, and the result
                        // goes to the callback from third.
                        chatFragment.webView.evaluateJavascript(command, callback);
                        return;
                    }
                }
                case 20:
                    initServices();
                    return;
                case 21: {
                    Map map = (HashMap) this.second;
                    Context activity2 = (Context) this.third;
                    String sectionId = (String) this.first;
                    // The config map is applied before the activity starts.
                    Coroutines.applyConfig(map);
                    Intent intent2 = new Intent(activity2, HSMainActivity.class);
                    intent2.putExtra("SERVICE_MODE", "HELP_CENTER_SERVICE_FLAG");
                    intent2.putExtra("HELPCENTER_MODE", "FAQ_SECTION");
                    intent2.putExtra("FAQ_SECTION_ID", sectionId);
                    intent2.putExtra("source", "api");
                    intent2.setFlags(268435456);
                    activity2.startActivity(intent2);
                    return;
                }
                case 22: {
                    CommentaryCallback callback2 = (CommentaryCallback) this.second;
                    String url = (String) this.first;
                    Map resultMap = (HashMap) this.third;
                    try {
                        URL url2 = new URL(url);
                        // The cache file name is built from both the URL path and its query, so
                        // URLs that differ only in the query get separate files under the
                        // notifications folder of the root directory.
                        String path = TableInfoReader.buildFileName(url2.getPath(), url2.getQuery());
                        String path2 = TableInfoReader.joinPath((String) callback2.rootDir, "notifications");
                        File fileToDownload = new File(path2, path);
                        // A missing file or one of length 0 is downloaded again. A non-empty file
                        // is reused without network access.
                        if (!fileToDownload.exists() || fileToDownload.length() <= 0) {
                            // Parent folders are created first so the download has a folder to
                            // write into.
                            fileToDownload.getParentFile().mkdirs();
                            ((EventConstants) callback2.downloader).download(url, new HashMap<>(), fileToDownload);
                            // Every outcome writes an entry for the URL: the file on download or
                            // cache hit, and null when an exception was caught, so a caller can
                            // check each URL.
                            resultMap.put(url, fileToDownload);
                            return;
                        }
                        AppPrefsHub.debug("HelpshiftNotificationResourceCacheManager", "File exists in cache, skip network: " + url, null);
                        resultMap.put(url, fileToDownload);
                        return;
                    } catch (Exception e) {
                        AppPrefsHub.error("HelpshiftNotificationResourceCacheManager", "Error downloading notification resource", e);
                        resultMap.put(url, null);
                        return;
                    }
                }
    // DispatchTask2.java, first-commit line 767
                case 24: {
                    FlowState flowState = (FlowState) this.first;
                    PurchaseListener pushTokenCallback = (PurchaseListener) this.second;
                    Context context4 = (Context) this.third;
                    // When the fetcher class is in CrashShield's disabled set, the query is
                    // skipped silently.
                    if (!CrashShield.disabledClasses.contains(PurchaseHistoryFetcher.class)) {
                        try {
                            ((BillingClientProxy) flowState.value).queryPurchaseHistory(ProductType.SUBS, new PurchasesCallback(pushTokenCallback, context4, (byte) 1));
                            return;
                        } catch (Throwable throwable) {
                            // Any throwable, including an Error, is handed to CrashShield instead
                            // of leaving run().
                            CrashShield.handleThrowable(PurchaseHistoryFetcher.class, throwable);
                            return;
                        }
                    } else {
                        return;
                    }
                }
                case 25: {
                    LegacyBillingBridge bridge = (LegacyBillingBridge) this.first;
                    ProductType tokenType = (ProductType) this.second;
                    Runnable successRunnable = (Runnable) this.third;
                    // The same CrashShield guard as kind 24, keyed to this bridge class.
                    if (!CrashShield.disabledClasses.contains(LegacyBillingBridge.class)) {
                        try {
                            Object[] args = new Object[2];
                            Class[] interfaces = new Class[1];
                            // The single-element interface array is filled in place, so the proxy
                            // implements exactly the bridge's listener interface.
                            Class listenerClass = interfaces[0] = bridge.listenerClass;
                            // The proxy sends listener calls to the handler, which holds the
                            // bridge, product type and success runnable.
                            Object listener = Proxy.newProxyInstance(listenerClass.getClassLoader(), interfaces, new PurchaseHistoryHandler(bridge, tokenType, successRunnable));
                            Class clientClass = bridge.clientClass;
                            Method queryMethod = bridge.queryMethod;
                            Object client = bridge.getClient();
                            // The query is invoked reflectively with the type string and the proxy
                            // listener as its two arguments.
                            args[0] = tokenType.getType();
                            args[1] = listener;
                            TableInfoReader.invoke(clientClass, client, queryMethod, args);
                            return;
                        } catch (Throwable throwable) {
                            CrashShield.handleThrowable(LegacyBillingBridge.class, throwable);
                            return;
                        }
                    } else {
                        return;
                    }
                }
                case 26: {
                    BillingBridge proxy = (BillingBridge) this.first;
                    ProductType productType = (ProductType) this.second;
                    Runnable runnable = (Runnable) this.third;
                    // The same CrashShield guard as kind 24, keyed to this bridge class.
                    if (!CrashShield.disabledClasses.contains(BillingBridge.class)) {
                        try {
                            Object[] args = new Object[2];
                            Class[] interfaces = new Class[1];
                            Class listenerClass = interfaces[0] = proxy.listenerClass;
                            // The handler receives the product type and runnable as an array, and
                            // the byte selects how it treats the call.
                            Object listener = Proxy.newProxyInstance(listenerClass.getClassLoader(), interfaces, new ProxyInvocationHandler(proxy, new Object[]{productType, runnable}, (byte) 1));
                            Class clientClass = proxy.clientClass;
                            Method queryMethod = proxy.queryMethod;
                            Object client = proxy.getClient();
                            // This bridge passes parameters built from the product type instead of
                            // the raw type string.
                            args[0] = proxy.buildParams(productType);
                            args[1] = listener;
                            TableInfoReader.invoke(clientClass, client, queryMethod, args);
                            return;
                        } catch (Throwable throwable) {
                            CrashShield.handleThrowable(BillingBridge.class, throwable);
                            return;
                        }
                    } else {
                        return;
                    }
                }
                case 27:
                    // Delegates with the JSON from first, the view from second and the context
                    // from third.
                    ChatLauncher.launch((JSONObject) this.first, (View) this.second, (Context) this.third);
                    return;
                case 28: {
                    SessionController controller = (SessionController) this.second;
                    String action = (String) this.first;
                    Bundle bundle = (Bundle) this.third;
                    // The controller's thread check runs before the command list is read and again
                    // before sending.
                    controller.verifyApplicationThread();
                    SessionControllerImpl impl = controller.impl;
                    // A disconnected controller uses the empty command set, so the search below
                    // finds nothing.
                    Iterator iterator = (!impl.isConnected() ? SessionCommands.EMPTY : impl.getAvailableSessionCommands()).commands.iterator();
                    Object found = null;
                    while (iterator.hasNext()) {
                        SessionCommand command = (SessionCommand) iterator.next();
                        // Only entries with command code 0 are compared by custom action, and the
                        // first match is kept.
                        if (command.commandCode == 0 && command.customAction.equals(action)) {
                            found = command;
                            break;
                        }
                    }
                    // An action that is neither offered by the session nor supported by
                    // CommandActions is dropped without a result.
                    if (found == null && !CommandActions.isSupported(action)) {
                        return;
                    }
                    SessionCommand customCommand = new SessionCommand(action, bundle);
                    controller.verifyApplicationThread();
                    ListenableFuture future;
                    if (impl.isConnected()) {
                        future = impl.sendCustomCommand(customCommand, bundle);
                    } else {
                        // When disconnected, an already-completed future with a SessionResult of
                        // code -100 is used, so the logging listener still runs.
                        future = FutureUtils.immediateFuture(new SessionResult(-100));
                    }
                    CommandResultLogger resultLogger = new CommandResultLogger(action, (byte) 3);
                    DirectExecutor directExecutor = DirectExecutor.INSTANCE;
                    // On the direct executor the logger runs on whichever thread completes the
                    // future, or at once if it is already done.
                    future.addListener(new FutureListener(future, resultLogger, (byte) 0), directExecutor);
                    return;
    // DispatchTask2.java, first-commit line 896
                }
                default: {
                    // Every kind not listed above, including values above 28, lands here and
                    // rebuilds the media period queue.
                    AnalyticsListenerHost host = (AnalyticsListenerHost) this.first;
                    StatementBuilder immutableList = (StatementBuilder) this.second;
                    MediaPeriodId mediaPeriodId = (MediaPeriodId) this.third;
                    ViewRenderer2 collector = host.collector;
                    PeriodList queue = immutableList.buildQuery();
                    ValueHolder2 queueTracker = collector.queueTracker;
                    PlayerHandle player = collector.player;
                    // The tracker keeps its own copy of the built queue.
                    queueTracker.queue = ImmutableSequence.copyOf(queue);
                    // The reading and playing periods are updated only for a non-empty queue; for
                    // an empty one they keep their previous values.
                    if (!queue.isEmpty()) {
                        queueTracker.readingPeriod = (MediaPeriodId) queue.get(0);
                        queueTracker.playingPeriod = mediaPeriodId;
                    }
                    // The current period is computed only when none is set yet, from the player,
                    // the new queue, the reading period and the stored period.
                    if (((MediaPeriodId) queueTracker.currentPeriod) == null) {
                        queueTracker.currentPeriod = ValueHolder2.findCurrentPeriod(player, (ImmutableSequence) queueTracker.queue, (MediaPeriodId) queueTracker.readingPeriod, (TimelinePeriod) queueTracker.period);
                    }
                    // Timelines are refreshed from the player's current timeline after the queue
                    // has changed.
                    queueTracker.updateTimelines(player.getCurrentTimeline());
                    return;
                }
            }
        }
    }
}
