/*
 * Holds the state of the Helpshift SDK for the application: a named key-value store holder,
 * executors, a header built from the store, and caches created lazily. The constructor builds its
 * pieces in order. contextProvider wraps storeHolder, so the holder must exist first. The static
 * installed flag is what isInstalled reports. The cache getters build their object the first time
 * they are called and return that same field on every later call.
 */
package unnamed;

import android.util.Log;

import flipboard.app.FlipboardApplication;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HelpshiftContext {
    public static final HashMap registry = new HashMap<>();
    public UserProfile userProfile;
    public UserSession userSession;
    public LocaleStore localeStore;
    public LocaleStore localeFallbackStore;
    public final FlipboardApplication application;
    public final TaggedHolder storeHolder;
    public PushStore pushStore;
    public IssueStore issueStore;
    public boolean initialized;
    public TaggedHolder sdkStore;
    public CacheState chatStore;
    public FaqStore faqStore;
    public ConversationStore conversationStore;
    public NetworkStore networkStore;
    public NotificationStore notificationStore;
    public SettingsStore settingsStore;
    public AnalyticsStore analyticsStore;
    public CacheState chatCacheStore;
    public CommentaryCallback webCache;
    public ResourceCache faqResourceCache;
    public ResourceCache chatResourceCache;
    public final Header contextProvider;
    public final EventStoreState executors;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public ChatConfig chatConfig;
    public boolean logEnabled;
    public boolean debugEnabled;
    public boolean pollingEnabled;
    public boolean chatEnabled;
    public static final AtomicBoolean installed = new AtomicBoolean(false);
    public static HelpshiftContext instance;
    public final UserManager userManager = new UserManager();

    /** The help-desk login state: set while a login is being sent. */
    public static final class UserManager {
        public final AtomicBoolean loginInProgress = new AtomicBoolean(false);
    }

    public HelpshiftContext(FlipboardApplication application) {
        // Set true as soon as an instance is built.
        this.initialized = true;
        this.application = application;
        storeHolder = new TaggedHolder(new MultiRoleHolder(application, "__hs_lite_sdk_store"));
        // Pairs a two-thread pool with a single-thread executor, each wrapped in a mode-3
        // dispatcher, plus an event source.
        executors = new EventStoreState(new MultiTypeDispatcher(Executors.newFixedThreadPool(2), (byte) 3), new MultiTypeDispatcher(Executors.newSingleThreadExecutor(), (byte) 3), new EventSource((byte) 25));
        // Takes storeHolder, which is why it is built after the holder.
        contextProvider = new Header(application, storeHolder);
    }

    /** Keeps the identity the help desk knows the user by (userId, userEmail, userName) in the SDK store. */
    public final void login(java.util.Map<String, String> user) {
        userManager.loginInProgress.set(true);
        android.content.SharedPreferences.Editor editor = application.getSharedPreferences("__hs_lite_sdk_store", android.content.Context.MODE_PRIVATE).edit();
        for (java.util.Map.Entry<String, String> entry : user.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
        userManager.loginInProgress.set(false);
    }

    public final void logout() {
        application.getSharedPreferences("__hs_lite_sdk_store", android.content.Context.MODE_PRIVATE).edit()
                .remove("userId").remove("userEmail").remove("userName").apply();
    }

    public final void registerPushToken(String token) {
        application.getSharedPreferences("__hs_lite_sdk_store", android.content.Context.MODE_PRIVATE).edit().putString("push_token", token).apply();
    }

    /**
     * Reads the shared flag only. A false result also writes an error to the log.
     */
    public static boolean isInstalled() {
        if (installed.get()) {
            return true;
        }
        Log.e("HSContext", "Helpshift install() is not called or has failed. Not logging errors since the app is not in DEBUG build.");
        return false;
    }

    /**
     * @return The chat resource cache, created on first use.
     */
    public final ResourceCache getChatResourceCache() {
        // Reads the field into a local and builds only when it is null. The build stores the cache
        // under the app cache directory, with the "chat_cacheURLs" key and the "webchat" name.
        ResourceCache chatResourceCache = this.chatResourceCache;
        if (chatResourceCache == null) {
            MultiRoleHolder multiRoleHolder = new MultiRoleHolder(application, "__hs_chat_resource_cache");
            ByteTaggedPolicy byteTaggedPolicy = new ByteTaggedPolicy((byte) 18);
            String logTag = Logger2.TAG;
            EventConstants eventConstants = new EventConstants(new EventSerializer((byte) 2));
            this.chatResourceCache = new ResourceCache(multiRoleHolder, eventConstants, byteTaggedPolicy, application.getCacheDir().getAbsolutePath(), logTag, "chat_cacheURLs", "webchat");
            return this.chatResourceCache;
        }
        return chatResourceCache;
    }

    /**
     * @return The web cache, created on first use.
     */
    public final CommentaryCallback getWebCache() {
        // Built the same way as the chat cache, but it shares this context's executors instead of
        // a key-value holder.
        CommentaryCallback commentaryCallback = this.webCache;
        if (commentaryCallback == null) {
            EventConstants eventConstants = new EventConstants(new EventSerializer((byte) 2));
            this.webCache = new CommentaryCallback((byte) 9, eventConstants, application.getCacheDir().getAbsolutePath(), executors, false);
            return this.webCache;
        }
        return commentaryCallback;
    }
}
