/*
 * Helpshift SDK internals that the original build merged into HelpshiftContext: the SDK's own
 * stores, executors and caches, whose classes the served SDK doesn't have and nothing in the app
 * reads. Moved here verbatim; left out of the build.
 */
package unnamed;

import flipboard.app.FlipboardApplication;

import java.util.concurrent.Executors;

final class HelpshiftContextLibraryKinds {
    public FlipboardApplication application;
    public UserProfile userProfile;
    public LocaleStore localeStore;
    public LocaleStore localeFallbackStore;
    public final TaggedHolder storeHolder;
    public PushStore pushStore;
    public IssueStore issueStore;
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
    public ChatConfig chatConfig;

    // HelpshiftContext.java, first-commit constructor lines
    HelpshiftContextLibraryKinds(FlipboardApplication application) {
        this.application = application;
        storeHolder = new TaggedHolder(new MultiRoleHolder(application, "__hs_lite_sdk_store"));
        // Pairs a two-thread pool with a single-thread executor, each wrapped in a mode-3
        // dispatcher, plus an event source.
        executors = new EventStoreState(new MultiTypeDispatcher(Executors.newFixedThreadPool(2), (byte) 3), new MultiTypeDispatcher(Executors.newSingleThreadExecutor(), (byte) 3), new EventSource((byte) 25));
        // Takes storeHolder, which is why it is built after the holder.
        contextProvider = new Header(application, storeHolder);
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
