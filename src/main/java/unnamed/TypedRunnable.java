/*
 * Packs one of several deferred actions into a single Runnable. The type byte picks the action,
 * target is the object it acts on, and value is its integer argument. The actions are forwarding
 * an int to a listener, posting a player event, launching a chat or help-center web view, polling
 * a bridge until it is ready, resizing a button icon, and releasing a pending session request. The
 * polling actions create a new TypedRunnable of the same type, so one action can reschedule itself
 * several times.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.material.button.MaterialButton;

import java.lang.ref.WeakReference;
import java.util.function.IntConsumer;

public final class TypedRunnable implements Runnable {
    public final byte type;
    public final Object target;
    public final int value;

    public TypedRunnable(Object target, int value, byte type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    // The type selects which action runs on the target with the stored value.
    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((IntConsumer) this.target).accept(this.value);
                return;
            case 1:
                ((AudioFocusRequestWrapper) this.target).listener.onAudioFocusChange(this.value);
                return;
            case 2:
                {
                    ListenerBridge bridge = ((CallbackDispatcher) this.target).bridge;
                    String deviceInfo = PlatformInfo.DEVICE_INFO;
                    StateHolder f = bridge.player.listenerQueue;
                    IntEvent event = new IntEvent(this.value, (byte) 0);
                    f.getClass();
                    // This must run on the looper of the queue's handler; Preconditions.checkState
                    // throws on any other thread.
                    Preconditions.checkState(Looper.myLooper() == ((HandlerQueue) f.data).handler.getLooper());
                    // The count goes up before the event task is posted, and the new value is then
                    // stored through update.
                    f.count++;
                    f.post(new TaskRunnable(f, event, (byte) 17));
                    Integer previous = (Integer) f.extra;
                    f.update(this.value);
                    return;
                }
            case 3:
                int i2 = this.value;
                WebViewLaunchEvent launchEvent = (WebViewLaunchEvent) this.target;
                HsLog.debug("ConsumeOnceListener", "Executing consume of event in callback: " + i2, null);
                // Kind 0 sets up the chat fragment; any other kind sets up the help center.
                switch (launchEvent.kind) {
                    case 0:
                        ChatFragment chatFragment = (ChatFragment) launchEvent.target;
                        String html = launchEvent.html;
                        HsLog.debug("HSChatFragment", "Webview is launched", null);
                        SdkContext sdk = SdkContext.instance;
                        SdkExecutors chatExecutors = sdk.executors;
                        chatFragment.bridge = new ChatBridge(sdk.userProfile, chatExecutors, sdk.userSession, sdk.getChatResourceCache(), sdk.issueStore, sdk.contextProvider);
                        // The bridge keeps only a weak reference back to the fragment, so it does
                        // not keep a closed fragment alive.
                        chatFragment.bridge.listenerRef = new WeakReference<>(chatFragment);
                        MultiRoleAdapter3 multiRoleAdapter3 = new MultiRoleAdapter3(chatFragment, chatExecutors);
                        SdkChromeClient chromeClient = new SdkChromeClient("chatWVClient", multiRoleAdapter3);
                        chatFragment.chromeClient = chromeClient;
                        chromeClient.callback = chatFragment.chromeCallback;
                        chatFragment.webView.setWebChromeClient(chromeClient);
                        chatFragment.webView.setWebViewClient(new ChatWebViewClient(sdk.getChatResourceCache(), multiRoleAdapter3, chatFragment.bridge));
                        // The bridge is exposed to page script under the given interface name. The
                        // HTML is then loaded with a fixed local base, so relative references in
                        // the page resolve against it.
                        chatFragment.webView.addJavascriptInterface(new ChatJsInterface(sdk.conversationStore, chatFragment.bridge), "HSInterface");
                        chatFragment.webView.loadDataWithBaseURL("https://localhost/", html, "text/html", "utf-8", null);
                        return;
                    default:
                        HelpCenterFragment helpCenterFragment = (HelpCenterFragment) launchEvent.target;
                        String html2 = launchEvent.html;
                        HsLog.debug("HelpCenter", "Webview is launched", null);
                        SdkContext sdkContext = SdkContext.instance;
                        DownloadResourceCache resourceCache = sdkContext.faqResourceCache;
                        Context context = sdkContext.application;
                        SdkExecutors executors = sdkContext.executors;
                        // The help center resource cache is built on first use and stored on the
                        // shared SdkContext, so later launches reuse it.
                        if (resourceCache == null) {
                            resourceCache = new DownloadResourceCache(new MultiRoleHolder(context, "__hs_helpcenter_resource_cache"), new EventConstants(new CacheConfig((byte) 2)), new ResourceFilter((byte) 24), context.getCacheDir().getAbsolutePath(), Logger2.RESOURCE_ROOT, "helpcenter_cacheURLs", "helpcenter");
                            sdkContext.faqResourceCache = resourceCache;
                        }
                        DownloadResourceCache resourceCache2 = resourceCache;
                        helpCenterFragment.bridge = new HelpCenterBridge(sdkContext.userProfile, sdkContext.userSession, executors, resourceCache2);
                        helpCenterFragment.bridge.listenerRef = new WeakReference<>(helpCenterFragment);
                        MultiRoleAdapter3 bridge2 = new MultiRoleAdapter3(helpCenterFragment, executors);
                        SdkChromeClient webChromeClient = new SdkChromeClient("HCWVClient", bridge2);
                        helpCenterFragment.chromeClient = webChromeClient;
                        webChromeClient.callback = helpCenterFragment.chromeCallback;
                        helpCenterFragment.webView.setWebChromeClient(webChromeClient);
                        helpCenterFragment.webView.setWebViewClient(new HelpCenterWebViewClient(resourceCache2, helpCenterFragment.bridge));
                        helpCenterFragment.webView.addJavascriptInterface(new HelpCenterJsInterface(helpCenterFragment.bridge), "HCInterface");
                        helpCenterFragment.webView.loadDataWithBaseURL("https://localhost/", html2, "text/html", "utf-8", null);
                        return;
                }
            case 4:
                ChatBridge chatBridge = (ChatBridge) this.target;
                // value counts the retries left. The chat task runs on the main thread once the
                // bridge is ready or the count reaches zero. Otherwise a copy with value minus one
                // is posted after a delay of 100. For example, with value 3 and a bridge that
                // never becomes ready, the task runs after three reposts.
                if (chatBridge.ready || this.value == 0) {
                    ((SdkExecutors) chatBridge.executors).runOnMain(new ChatTask(chatBridge, (byte) 1));
                    return;
                }
                Runnable chatRetry = new TypedRunnable(chatBridge, this.value - 1, (byte) 4);
                TableInfoReader.postDelayed(chatRetry, 100L);
                return;
            case 5:
                HelpCenterBridge helpCenterBridge = (HelpCenterBridge) this.target;
                // Uses the same retry scheme. When it fires, the pending payload goes to two
                // tasks, one on the main thread and one on a background thread.
                if (helpCenterBridge.ready || this.value == 0) {
                    String str2 = (String) helpCenterBridge.pendingPayload;
                    SdkExecutors bridgeExecutors = (SdkExecutors) helpCenterBridge.executors;
                    bridgeExecutors.runOnMain(new HelpCenterTask(helpCenterBridge, str2, (byte) 1));
                    bridgeExecutors.runOnBackground(new HelpCenterTask(helpCenterBridge, str2, (byte) 2));
                    return;
                }
                Runnable helpCenterRetry = new TypedRunnable(helpCenterBridge, this.value - 1, (byte) 5);
                TableInfoReader.postDelayed(helpCenterRetry, 100L);
                return;
            case 6:
                MaterialButton materialButton = (MaterialButton) this.target;
                int[] states = MaterialButton.k0;
                materialButton.setIconSize(this.value);
                return;
            case 7:
                SessionConnection connection = (SessionConnection) this.target;
                int i3 = this.value;
                // Removes the finished request id from both the pending set and the callback map.
                IndexedSet pendingIds = connection.pendingIds;
                pendingIds.remove(i3);
                connection.pendingCallbacks.delete(i3);
                RemoteBinding remote = connection.remote;
                // A session task is posted after 500 only when a remote is bound, its interface
                // version is below 5, and no requests are still pending.
                if (remote != null && remote.service.getInterfaceVersion() < 5 && pendingIds.isEmpty()) {
                    connection.handler.postDelayed(new SessionTask(connection, (byte) 1), 500L);
                    return;
                }
                return;
            default:
                ((ControllerHost) this.target).controller().dispatch(this.value);
                return;
        }
    }
}
