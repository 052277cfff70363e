/*
 * The byte `type` chooses which of many unrelated behaviours an instance performs, and `target`
 * holds the object that behaviour casts and works on. Each constructor sets the type and fills
 * `target`: with a supplied object, an empty map, a main-looper handler, a sorted node set, a
 * callback chosen by API level, a text-view wrapper, or a grid of path segments. The interface
 * methods read `target` back. Breadcrumb logging turns a bundle into JSON and submits it to the
 * session's worker. `accept`, `apply` and `run` branch on `type`, and `onPostMessage` wraps
 * WebView boundary handlers in proxies before forwarding. Every method assumes `target` was built
 * for a matching type.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import flipboard.activities.CustomTabsReaderActivity;
import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.createMagazine.CreateCustomMagazineActivity;
import flipboard.gui.CarouselView;
import flipboard.gui.section.item.PaginatedMagazineTile;
import flipboard.model.BoardsResponse;
import flipboard.model.Commentary;
import flipboard.model.FlapObjectResult;
import flipboard.model.Magazine;
import flipboard.model.ReaderDocument;
import flipboard.model.TocSection;
import flipboard.model.flapresponse.ContributorsResponse;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskDispatcher2 implements WebMessageListenerBoundaryInterface, ThrowingConsumer, Operation, ObjectMapper, Callback, ViewProgressAnimator, Converter, TypeProvider, EventReceiver, Task {
    /**
     * Fixed at construction. `accept`, `apply`, `run` and `toString` switch on it, and any value
     * without its own case runs the default branch.
     */
    public final byte type;
    /**
     * Set by a constructor or replaced by `setReceiver`. Its runtime class must match the cast
     * made by whichever method is called, or that method throws ClassCastException.
     */
    public Object target;

    @Override
    public Type getType() {
        // Only meaningful when the instance was built with a Type as `target`.
        return (Type) this.target;
    }

    @Override
    public void setReceiver(Receiver receiver) {
        // Replaces whatever `target` held, so the analytics-logger role used by `logCrashEvent` is
        // lost on this instance. The debug message is written only when the tag is loggable at
        // level 3 (DEBUG).
        this.target = receiver;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    /**
     * Casts `target` to the analytics logger type, not to Receiver, so it needs a `target` set
     * through a constructor rather than `setReceiver`.
     */
    @Override
    public void logCrashEvent(Bundle bundle) {
        ((AnalyticsLogger) ((AnalyticsBase) this.target)).log("clx", "_ae", bundle);
    }

    @Override
    public void logEvent(Bundle bundle, String str) {
        String str2;
        // With no receiver registered, the event is dropped silently.
        Receiver receiver = (Receiver) this.target;
        if (receiver != null) {
            try {
                // The breadcrumb is the "$A$:" prefix followed by the JSON from `bundleToJson`. A
                // JSONException leaves `str2` null, which leads to the warning branch instead of a
                // submit.
                str2 = "$A$:" + bundleToJson(bundle, str);
            } catch (JSONException unused) {
                str2 = null;
            }
            if (str2 != null) {
                AuthSession authSession = receiver.session;
                Objects.requireNonNull(authSession);
                // The time is relative to the session start. For example, a start of 1000 ms and a
                // clock of 4500 ms give 3500, which is passed with the string to a BreadcrumbTask
                // on the session's worker executor.
                long currentTimeMillis = System.currentTimeMillis() - authSession.startTime;
                ((SerialExecutor) authSession.executors.worker).submit(new BreadcrumbTask(authSession, currentTimeMillis, str2));
            } else {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    /**
     * Builds {"name": str, "parameters": {...}} with one parameter entry per bundle key. For
     * example, a bundle {item: "x"} with str "share" gives
     * {"name":"share","parameters":{"item":"x"}}. An empty bundle gives an empty parameters
     * object. A value JSONObject rejects makes this throw JSONException, which `logEvent` catches.
     */
    public static String bundleToJson(Bundle bundle, String str) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        for (String str2 : bundle.keySet()) {
            jSONObject2.put(str2, bundle.get(str2));
        }
        jSONObject.put("name", str);
        jSONObject.put("parameters", jSONObject2);
        return jSONObject.toString();
    }

    @Override
    public void accept(Object obj) {
        // Types 7, 14, 15, 19 and 21 have their own handlers, and every other type treats `obj` as
        // a network event for the discovery tab.
        switch (this.type) {
            default:
                ((Boolean) obj).getClass();
                FileCache.logger.log(DeviceUtils.concat("[", FileSource.CONTENT_GUIDE.getFilename(), "] Explore Tab: network now available, fetching..."));
                DeviceUtils.ignore(EditionRegistry.current());
                DiscoveryTabController discoveryTabController = (DiscoveryTabController) this.target;
                Disposable2 disposable2 = discoveryTabController.loadDisposable;
                // The null check covers the case where no load is in flight. Clearing the field
                // afterwards means the same disposable is not disposed again later.
                if (disposable2 != null) {
                    disposable2.dispose();
                }
                discoveryTabController.loadDisposable = null;
                return;
            // The result string is handled first, then the progress dialog is dismissed, then the
            // completion action runs, in that order.
            case 7:
                FlapObjectResult flapObjectResult = (FlapObjectResult) obj;
                flapObjectResult.getClass();
                AudioRoutingMonitor audioRoutingMonitor = (AudioRoutingMonitor) this.target;
                audioRoutingMonitor.handleResult((String) flapObjectResult.result);
                ((FlipboardActivity) audioRoutingMonitor.activity).dismissProgressDialog();
                ((Action) audioRoutingMonitor.completionAction).invoke();
                return;
            // The new contributors are merged with the adapter's current items through
            // ListUtils.concat. The adapter is then notified and the response's page key is stored
            // on the holder.
            case 14:
                ContributorsResponse contributorsResponse = (ContributorsResponse) obj;
                contributorsResponse.getClass();
                ContributorsHolder contributorsHolder = (ContributorsHolder) this.target;
                CommunityPagerAdapter pagerAdapter = (CommunityPagerAdapter) contributorsHolder.pagerAdapter;
                List<Commentary> contributors = contributorsResponse.contributors;
                contributors.getClass();
                pagerAdapter.getClass();
                ContributorListAdapter contributorAdapter = (ContributorListAdapter) pagerAdapter.contributorAdapter;
                contributorAdapter.items = ListUtils.concat(contributors, contributorAdapter.items);
                contributorAdapter.notifyItemsChanged();
                contributorsHolder.pageKey = contributorsResponse.pageKey;
                return;
            // Failure path: `obj` is the error. The join button is reset and a failure toast is
            // shown.
            case 15:
                ((Throwable) obj).getClass();
                CommunityGroupJoinView communityGroupJoinView = (CommunityGroupJoinView) this.target;
                communityGroupJoinView.joinButton.reset();
                ToastUtils.show(R.string.updateaccount_failed_title, communityGroupJoinView.context);
                return;
            // Uses only the first board in the results, so the response must hold at least one,
            // because get(0) on an empty list throws.
            case 19:
                BoardsResponse boardsResponse = (BoardsResponse) obj;
                boardsResponse.getClass();
                TocSection tocSection = (TocSection) boardsResponse.getResults().get(0);
                CreateCustomMagazineActivity createCustomMagazineActivity = (CreateCustomMagazineActivity) this.target;
                MagazineSectionActions.submitSectionUsageEvent("bag_feed", 1, createCustomMagazineActivity.source, tocSection);
                Intent intent = new Intent();
                intent.putExtra("magazine_id", tocSection.getRemoteid());
                intent.putExtra("add_to_home", createCustomMagazineActivity.addToHome);
                // -1 is Activity.RESULT_OK. The caller receives the new magazine's remote id and
                // the add-to-home flag before the activity finishes.
                createCustomMagazineActivity.setResult(-1, intent);
                createCustomMagazineActivity.finish();
                return;
            // A null or unreadable document makes the activity fall back to loading a hidden web
            // view. Otherwise the parsed document is shown directly.
            case 21:
                ReaderResult readerResult = (ReaderResult) obj;
                CustomTabsReaderActivity customTabsReaderActivity = (CustomTabsReaderActivity) this.target;
                readerResult.getClass();
                ReaderDocument readerDocument = (ReaderDocument) readerResult.value;
                if (readerDocument == null || !ReaderUtils.isReadable(readerDocument)) {
                    List list = CustomTabsReaderActivity.itemList;
                    customTabsReaderActivity.loadHiddenWebView();
                    return;
                }
                List list2 = CustomTabsReaderActivity.itemList;
                customTabsReaderActivity.showReaderDocument(readerDocument);
                return;
        }
    }

    @Override
    public String[] getSupportedFeatures() {
        // Advertises the message-listener and array-buffer payload features to the WebView support
        // boundary.
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    /**
     * Wraps the raw message handler in a proxy and builds one type-23 TaggedActionHandler per
     * port, each holding a port proxy. It then extracts the payload and forwards it to the
     * PostMessageListener held in `target`, together with a reply peer.
     */
    @Override
    public void onPostMessage(WebView webView, InvocationHandler messagePayload, Uri uri, boolean z, InvocationHandler sourcePort) {
        WebMessageData data;
        WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface) ReflectionUtils.createProxy(WebMessageBoundaryInterface.class, messagePayload);
        InvocationHandler[] ports = webMessageBoundaryInterface.getPorts();
        TaggedActionHandler[] webMessagePortArr = new TaggedActionHandler[ports.length];
        for (int i = 0; i < ports.length; i++) {
            InvocationHandler invocationHandler = ports[i];
            TaggedActionHandler webMessagePort = new TaggedActionHandler((byte) 23, false);
            webMessagePort.target = (WebMessagePortBoundaryInterface) ReflectionUtils.createProxy(WebMessagePortBoundaryInterface.class, invocationHandler);
            webMessagePortArr[i] = webMessagePort;
        }
        Object next = null;
        // When array buffers are supported, payload type 0 is read as a string and type 1 as an
        // array buffer. Any other type leaves `data` null, and the message is not forwarded.
        // Without the feature, the older string `getData` is used.
        if (FeatureFlags.arrayBufferFeature.isSupported()) {
            WebMessagePayloadBoundaryInterface webMessagePayloadBoundaryInterface = (WebMessagePayloadBoundaryInterface) ReflectionUtils.createProxy(WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload());
            int type = webMessagePayloadBoundaryInterface.getType();
            if (type == 0) {
                next = new WebMessageData(webMessagePayloadBoundaryInterface.getAsString());
            } else if (type == 1) {
                next = new WebMessageData(webMessagePayloadBoundaryInterface.getAsArrayBuffer());
            }
            data = (WebMessageData) next;
        } else {
            data = new WebMessageData(webMessageBoundaryInterface.getData());
        }
        if (data != null) {
            // The reply proxy and its peer are created only for messages that are actually
            // forwarded.
            IsomorphicObjectBoundaryInterface replyProxy = (JsReplyProxyBoundaryInterface) ReflectionUtils.createProxy(JsReplyProxyBoundaryInterface.class, sourcePort);
            JsReplyPeer jsReplyPeer = (JsReplyPeer) replyProxy.getOrCreatePeer(new PeerFactory(replyProxy, (byte) 2));
            ((PostMessageListener) this.target).onPostMessage(webView, data, uri, z, jsReplyPeer);
        }
    }

    /**
     * The Action in `target` yields a packed offset: x is in the high 32 bits and y in the low 32
     * bits. Each axis adds the measured left or top and resolves against the matching half of
     * `originPx` and `canvasSize`. The layout direction affects x only, and y always passes true.
     */
    @Override
    public long computeOffset(MeasureInfo measureInfo, long canvasSize, LayoutDirectionEnum layoutDirectionEnum, long originPx) {
        long offset = ((TimestampValue) ((Action) this.target).invoke()).value;
        // The high half is read with >> 32 and the low half with & 0xFFFFFFFF. For example, an
        // offset of (5<<32)|7 with left 10 and top 20 resolves x from 15 and y from 27. The y
        // result is masked again before the OR so a negative y does not sign-extend over x.
        int x = TextMath.resolve(measureInfo.left + ((int) (offset >> 32)), (int) (originPx >> 32), (int) (canvasSize >> 32), layoutDirectionEnum == LayoutDirectionEnum.Ltr);
        // x goes into the high 32 bits, y into the low 32 bits
        return (TextMath.resolve(measureInfo.top + ((int) (offset & 4294967295L)), (int) (originPx & 4294967295L), (int) (canvasSize & 4294967295L), true) & 4294967295L) | (((long) x) << 32);
    }

    /**
     * Type 9 ignores its input and returns the ProfileInfo held in `target`. Every other type
     * treats `obj` as a newly created magazine and returns a stream.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.type) {
            case 9:
                ((ResultHolder2) obj).getClass();
                return (ProfileInfo) this.target;
            default:
                Magazine magazine = (Magazine) obj;
                magazine.getClass();
                AppSessionManager appSessionManager = AppSessionManager.instance;
                Objects.requireNonNull(appSessionManager);
                UserSession currentAccount = appSessionManager.getCurrentAccount();
                List<Magazine> list = currentAccount.magazines;
                // Inserts the magazine at the front of the current account's list and publishes a
                // FollowEvent for its remote id. Both steps are skipped when the account has no
                // magazine list.
                if (list != null) {
                    list.add(0, magazine);
                    AdSubject subject = UserSession.eventBus;
                    String str = magazine.remoteid;
                    FollowEvent callback = new FollowEvent(currentAccount, str);
                    Objects.requireNonNull(subject);
                    subject.processor.onNext(callback);
                }
                EventStream result;
                // With creation tracking on, the result is a "magazine_creation" request stream
                // mapped through a type-19 CanvasTransform that holds the magazine. The
                // descriptor's private flag is true only for privateMagazine visibility. With
                // tracking off, the stream just emits the magazine.
                if (((ProfileViewModel) this.target).trackCreation) {
                    Object companion = SectionDescriptor.Companion;
                    String remoteid = magazine.remoteid;
                    remoteid.getClass();
                    result = MagazineRequests.create(new SectionDescriptor(magazine.magazineVisibility == MagazineVisibility.privateMagazine, remoteid, "magazine", magazine.title, "flipboard", null), "magazine_creation").map(new CanvasTransform(magazine, (byte) 19));
                } else {
                    result = EventStream.of(magazine);
                }
                return result;
        }
    }

    /**
     * Builds the holder around the task and registers a type-16 CanvasTransform for that holder as
     * a completion listener. Returns the holder to the caller.
     */
    @Override
    public Object wrap(PendingTask flowable) {
        TaskResultHolder createLifecycleDisposeTransformer = new TaskResultHolder(flowable);
        flowable.addCompletionListener(new CanvasTransform(createLifecycleDisposeTransformer, (byte) 16));
        return createLifecycleDisposeTransformer;
    }

    public void onMessageReply(int i, Callback2 payload, String message, Bundle bundle) {
    }

    /**
     * `f` is the page position, and only PaginatedMagazineTile views change. The shift is ((width
     * − carouselWidth) × 2 / 3) × −f. For example, a width of 1000 and a carousel width of 700
     * give 200, so f = 0.5 moves the tile by −100.
     */
    @Override
    public void applyProgress(View view, float f) {
        if (view instanceof PaginatedMagazineTile) {
            PaginatedMagazineTile paginatedMagazineTile = (PaginatedMagazineTile) view;
            view.setTranslationX((((view.getWidth() - ((CarouselView) this.target).carouselWidth) * 2) / 3) * (-f));
            // The fade base is 1 − |f|, and the primary view sits 0.25 below it. At f = 0 the
            // primary alpha is 0.75 and the secondary alpha is 1. A secondary view that is null or
            // GONE (visibility 8) is left untouched.
            float abs = 1.0f - Math.abs(f);
            View primaryFadeView = paginatedMagazineTile.primaryFadeView;
            if (primaryFadeView != null) {
                primaryFadeView.setAlpha(abs - 0.25f);
            }
            View secondaryFadeView = paginatedMagazineTile.secondaryFadeView;
            if (secondaryFadeView == null || secondaryFadeView.getVisibility() == 8) {
                return;
            }
            paginatedMagazineTile.secondaryFadeView.setAlpha(abs);
        }
    }

    public Callback2 getPort(int i) {
        return null;
    }

    public Callback2 getPortForIndex(int i) {
        return null;
    }

    public boolean onTransact(int i, int i2, Bundle bundle) {
        return false;
    }

    @Override
    public void run() {
        // Type 28 clears the ad manager's pending task. Every other type posts a type-29
        // DispatchTask4 wrapping this instance to the main thread through the session manager.
        switch (this.type) {
            case 28:
                ((AdController) this.target).pendingTask = null;
                return;
            default:
                AppSessionManager appSessionManager = AppSessionManager.instance;
                Objects.requireNonNull(appSessionManager);
                appSessionManager.runOnMainRunnable(new DispatchTask4(this, (byte) 29));
                return;
        }
    }

    @Override
    public String toString() {
        // Only type 24 delegates to the node set in `target`. Other types use Object's default
        // text.
        switch (this.type) {
            case 24:
                return ((SortedNodeSet) this.target).toString();
            default:
                return super.toString();
        }
    }

    public TaskDispatcher2(Object obj, byte b) {
        this.type = b;
        this.target = obj;
    }

    /**
     * `target` stays null until someone assigns it, so the methods that cast it must not run
     * first.
     */
    public TaskDispatcher2(byte b, boolean z) {
        this.type = b;
    }

    public TaskDispatcher2(TextView textView) {
        this.type = (byte) 27;
        this.target = new TextViewWrapper(textView);
    }

    /**
     * Types 13, 23 and 24 create their own map, main-looper handler or depth-sorted node set. Any
     * other type gets a callback bound to this instance: Api26Callback on API 26 or later,
     * LegacyCallback below that.
     */
    public TaskDispatcher2(byte b) {
        this.type = b;
        switch (b) {
            case 13:
                this.target = new HashMap();
                return;
            case 23:
                this.target = HandlerFactory.create(Looper.getMainLooper());
                return;
            case 24:
                this.target = new SortedNodeSet(AppStateFlags.nodeComparator);
                return;
            default:
                if (Build.VERSION.SDK_INT >= 26) {
                    this.target = new Api26Callback(this);
                    return;
                } else {
                    this.target = new LegacyCallback(this);
                    return;
                }
        }
    }

    /**
     * `fArr` holds n knot values, which give n − 1 intervals. Interval i2 runs from `fArr[i2]` to
     * `fArr[i2+1]` and from row `fArr2[i2]` to row `fArr2[i2+1]`. `iArr` needs at least n − 1 mode
     * codes, and `fArr2` needs at least n rows.
     */
    public TaskDispatcher2(int[] iArr, float[] fArr, float[][] fArr2) {
        this.type = (byte) 5;
        int length = fArr.length - 1;
        PathSegment[][] pathSegmentArr = new PathSegment[length][];
        int i = 1;
        int last = 1;
        for (int i2 = 0; i2 < length; i2++) {
            // Codes 1, 2, 4 and 5 select that mode, and code 0 selects 3. Code 3 alternates
            // between 1 and 2 starting from the last explicit choice: from the initial 1, three
            // code-3 intervals give 2, 1, 2. An unknown code keeps the previous mode.
            switch (iArr[i2]) {
                case 0:
                    i = 3;
                    break;
                case 1:
                    last = 1;
                    i = 1;
                    break;
                case 2:
                    last = 2;
                    i = 2;
                    break;
                case 3:
                    last = last != 1 ? 1 : 2;
                    i = last;
                    break;
                case 4:
                    i = 4;
                    break;
                case 5:
                    i = 5;
                    break;
            }
            float[] fArr3 = fArr2[i2];
            int i3 = i2 + 1;
            float[] fArr4 = fArr2[i3];
            float f = fArr[i2];
            float f2 = fArr[i3];
            // One segment per coordinate pair, rounded up. For example, a row of length 4 gives 2
            // segments, built from indices (0,1) and (2,3) of both the start row and the end row.
            int length2 = (fArr3.length / 2) + (fArr3.length % 2);
            PathSegment[] pathSegmentArr2 = new PathSegment[length2];
            for (int i4 = 0; i4 < length2; i4++) {
                int i5 = i4 * 2;
                pathSegmentArr2[i4] = new PathSegment(i, f, f2, fArr3[i5], fArr3[i5 + 1], fArr4[i5], fArr4[i5 + 1]);
            }
            pathSegmentArr[i2] = pathSegmentArr2;
        }
        this.target = pathSegmentArr;
    }

    /**
     * Requires an attached node, which is checked through Assertions.fail before touching the set.
     * Only valid on a type-24 instance, whose `target` is the SortedNodeSet.
     */
    public void addNode(LayoutTreeNode layoutNode) {
        if (!layoutNode.isAttached()) {
            Assertions.fail("DepthSortedSet.add called on an unattached node");
        }
        ((SortedNodeSet) this.target).add(layoutNode);
    }

    /**
     * Same attachment check as `addNode`. Returns whether the set actually held the node.
     */
    public boolean removeNode(LayoutTreeNode layoutNode) {
        if (!layoutNode.isAttached()) {
            Assertions.fail("DepthSortedSet.remove called on an unattached node");
        }
        return ((SortedNodeSet) this.target).remove(layoutNode);
    }
}
