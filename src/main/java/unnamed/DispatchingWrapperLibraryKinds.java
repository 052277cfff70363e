/*
 * Library code that the original build merged into DispatchingWrapper: the Compose spring specs
 * (Animations), the media3 MediaCodec buffer enqueuer, the androidx.webkit WebView provider factory,
 * appcompat Toolbar's menu-builder callback, Firebase/Crashlytics settings helpers, Open Measurement view
 * bounds and the IMA SDK's JavaScript session-message listener. Left out of the build because it needs those
 * libraries' internals; nothing in the app builds these kinds. The members stand here verbatim, as
 * they stood in the class.
 */
package unnamed;

import android.media.MediaCodec;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.google.ads.interactivemedia.v3.internal.zzdf;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchingWrapperLibraryKinds {
    /**
     * Builds one spring spec per vector dimension, all sharing the damping ratio and stiffness.
     * For example, a 3-element vector yields specs[0..2], each given that element's value, and
     * get(i) later indexes this array.
     */
    public DispatchingWrapper(float dampingRatio, float stiffness, AnimationVector animationVector) {
        this.kind = 18;
        int size = animationVector.size();
        SpringFloatSpec[] specs = new SpringFloatSpec[size];
        for (int i = 0; i < size; i++) {
            specs[i] = new SpringFloatSpec(dampingRatio, stiffness, animationVector.get(i));
        }
        this.target = specs;
    }

    /**
     * Offset is always 0, and the framework crypto info comes from cryptoData. The call goes
     * straight to the MediaCodec target on the caller's thread.
     */
    @Override
    public void queueSecureInputBuffer(int index, CryptoData cryptoData, long timeUs, int flags) {
        ((MediaCodec) this.target).queueSecureInputBuffer(index, 0, cryptoData.frameworkInfo, timeUs, flags);
    }

    @Override
    public void setParameters(Bundle bundle) {
        ((MediaCodec) this.target).setParameters(bundle);
    }

    /**
     * Reorders the arguments into MediaCodec's order (index, offset, size, time, flags) with
     * offset 0, so the data must start at the beginning of the input buffer.
     */
    @Override
    public void queueInputBuffer(int index, int size, int flags, long timeUs) {
        ((MediaCodec) this.target).queueInputBuffer(index, 0, size, timeUs, flags);
    }

    /**
     * This and the three lifecycle hooks below do nothing. Buffers go straight to the codec in the
     * calls above, and this wrapper keeps no queue of its own.
     */
    @Override
    public void awaitQueued() {
    }

    @Override
    public void flush() {
    }

    @Override
    public void shutdown() {
    }

    @Override
    public void start() {
    }

    /**
     * Indexes the array built by the spring constructor. i must be below the vector size used
     * there, or ArrayIndexOutOfBoundsException is thrown.
     */
    @Override
    public FloatSpec get(int i) {
        return ((SpringFloatSpec[]) this.target)[i];
    }

    /**
     * The target is the WebView provider factory. Each raw result goes through
     * BoundaryReflection.castTo, so callers receive the typed boundary interface.
     */
    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return (WebViewProviderBoundaryInterface) BoundaryReflection.castTo(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).createWebView(webView));
    }

    @Override
    public ProfileStoreBoundaryInterface getProfileStore() {
        return (ProfileStoreBoundaryInterface) BoundaryReflection.castTo(ProfileStoreBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getProfileStore());
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) BoundaryReflection.castTo(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getStatics());
    }

    @Override
    public String[] getSupportedFeatures() {
        // A plain String array, returned without any castTo step.
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    /**
     * Menu providers prepare the menu only when there is no presenter or its overflow is not
     * showing. The change is then forwarded to the k0 listener whenever one is set.
     */
    @Override
    public void onMenuModeChange(ge6 menu) {
        Toolbar toolbar = (Toolbar) this.target;
        OverflowPresenter presenter = toolbar.a.M;
        if (presenter == null || !presenter.isOverflowShowing()) {
            for (MenuProviderEntry provider : (CopyOnWriteArrayList<MenuProviderEntry>) toolbar.c0.b) {
                ((FragmentMenuProvider) provider).host.prepareMenu(menu);
            }
        }
        MenuModeListener listener = toolbar.k0;
        if (listener != null) {
            listener.onMenuModeChange(menu);
        }
    }

    @Override
    public boolean onMenuItemSelected(ge6 menu, MenuItem item) {
        return false;
    }

    public DispatchingWrapper(HashMap map) {
        this.kind = 24;
        // Stores whatever ExceptionHelper.copyMap returns, not the map passed in.
        this.target = ExceptionHelper.copyMap(map);
    }

    public DispatchingWrapper() {
        this.kind = 25;
        // Two-slot scratch buffer for getLocationOnScreen. Every getViewBounds call on this
        // instance reuses it.
        this.target = new int[2];
    }

    /**
     * Works only with the no-argument constructor, whose int[2] target receives the on-screen x
     * and y. Width and height come from the view's last layout. A null view gives all-zero bounds.
     * For example, a 200x50 view at screen (10, 300) gives build(10, 300, 200, 50).
     */
    public JSONObject getViewBounds(View view) {
        int[] location = (int[]) this.target;
        if (view == null) {
            return ViewStateJson.build(0, 0, 0, 0);
        }
        int width = view.getWidth();
        int height = view.getHeight();
        view.getLocationOnScreen(location);
        return ViewStateJson.build(location[0], location[1], width, height);
    }

    /**
     * Only settings_version 3 gets the V3 transform. Any other value, for example 2, is logged and
     * served by the default transform, so parsing still returns settings. A missing or non-integer
     * version makes getInt throw JSONException. The target must be a TimeProvider.
     */
    public CrashSettings parseSettings(JSONObject object) throws JSONException {
        int version = object.getInt("settings_version");
        SettingsTransform transform;
        if (version != 3) {
            Log.e("FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version " + version
                    + ". Using default settings values.", null);
            transform = new DefaultSettingsTransform((byte) 21);
        } else {
            transform = new SettingsV3Transform();
        }
        return transform.transform((TimeProvider) this.target, object);
    }

    /**
     * Expects JSON such as {"method":"finishSession","data":{"adSessionId":"s1"}}. adSessionId is
     * read before the method is checked, so any message without it fails to parse. startSession
     * starts a session; finishSession finishes and removes a known one and ignores unknown ids;
     * other methods are dropped.
     */
    @Override
    public void onPostMessage(WebView webView, PostedMessage message, Uri uri, boolean isMainFrame, ReplyProxy replyProxy) {
        ActionState actionState = (ActionState) this.target;
        String data = message.getData();
        try {
            JSONObject jSONObject = new JSONObject(data);
            String method = jSONObject.getString("method");
            String sessionId = jSONObject.getJSONObject("data").getString("adSessionId");
            if (!method.equals("startSession")) {
                if (method.equals("finishSession")) {
                    HashMap sessions = (HashMap) actionState.sessions;
                    AdSession adSession = (AdSession) sessions.get(sessionId);
                    if (adSession != null) {
                        adSession.finish();
                        sessions.remove(sessionId);
                    }
                }
                return;
            }
            actionState.startSession(sessionId);
            return;
        } catch (JSONException e) {
            // Malformed or incomplete messages are only logged, and no session changes.
            zzdf.a("Error parsing JS message in JavaScriptSessionService.", e);
            return;
        }
    }
}
