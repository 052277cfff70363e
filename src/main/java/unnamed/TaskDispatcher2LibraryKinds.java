/*
 * Library code that the original build merged into TaskDispatcher2: Firebase Analytics' event
 * receiver and JSON bundles, androidx.webkit's message-listener boundary and ports, Compose's
 * alignment offsets, node sets and spline path segments, an Rx flowable wrapper, a text-view
 * wrapper, media3's format map and the fragment callbacks of the byte constructor. Left out of
 * the build: it needs those libraries' internals and nothing compiled in the app calls these
 * members. They stand here verbatim, as they stood in TaskDispatcher2.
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

final class TaskDispatcher2LibraryKinds {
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

    public Callback2 getPort(int i) {
        return null;
    }

    public Callback2 getPortForIndex(int i) {
        return null;
    }

    public boolean onTransact(int i, int i2, Bundle bundle) {
        return false;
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
    // case 24 of toString:
    static void kind24(TaskDispatcher2 self) {
        return ((SortedNodeSet) this.target).toString();
    }
}
