/*
 * Serves four unrelated callbacks with the same four fields: a video surface update, a remote
 * session surface call, an image load started for an Rx emitter, and a consent info result. Each
 * method casts target and payload to the types it expects, so an instance suits only one role and
 * fails its casts in the others. first and second carry sizes in three roles and request and retry
 * ids in the consent role.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.view.Surface;

import com.google.android.gms.internal.consent_sdk.zzj;

import flipboard.activities.FlipboardActivity;
import flipboard.gui.FLMediaView;

public final class MediaSurfaceHandler implements ValueConsumer, RemoteSessionTask, AudioWriter, ResultListener {
    public final Object target;
    public final Object payload;
    public final int first;
    public final int second;

    /**
     * Consent role: first is the request id and second the retry id, both checked in
     * onConsentInfoUpdateSuccess.
     */
    public MediaSurfaceHandler(FlipboardActivity flipboardActivity, int i, int i2, zzj consentInformation) {
        this.target = flipboardActivity;
        this.first = i;
        this.second = i2;
        this.payload = consentInformation;
    }

    @Override
    public void accept(Object obj) {
        VideoSurfaceController controller = (VideoSurfaceController) this.target;
        Surface surface = (Surface) this.payload;
        SurfaceSink sink = (SurfaceSink) obj;
        ((PlaybackComponent) controller.playerProvider.get()).getClass();
        // A null surface clears both the sink and the controller. Otherwise one SurfaceInfo
        // holding the surface and both sizes is shared by the two; the getClass call above throws
        // if the provider yields null.
        if (surface == null) {
            sink.setSurfaceInfo(null);
            controller.surfaceInfo = null;
        } else {
            SurfaceInfo surfaceInfo = new SurfaceInfo(surface, this.first, this.second);
            controller.surfaceInfo = surfaceInfo;
            sink.setSurfaceInfo(surfaceInfo);
        }
    }

    @Override
    public void drawFrame(RemoteSession session, int i) throws RemoteException {
        SessionStub stub = (SessionStub) this.target;
        Surface surface = (Surface) this.payload;
        int height = this.second;
        // Passes the stub's callback, i, the surface and both sizes straight to the session; a
        // RemoteException from the session reaches the caller.
        session.setVideoSurface(stub.callback, i, surface, this.first, height);
    }

    @Override
    public void subscribe(ResultEmitter emitter) {
        String url = (String) this.target;
        ImageRequestBuilder imageRequestBuilder = (ImageRequestBuilder) this.payload;
        LoadRequest request = ImageFetcher.get().load(url);
        RequestSpec spec = request.spec;
        FLMediaView mediaView = imageRequestBuilder.mediaView;
        LoadPriority priority;
        // No media view gives NORMAL, an animating media view gives HIGH, and otherwise LOW.
        if (mediaView == null) {
            priority = LoadPriority.NORMAL;
        } else {
            priority = mediaView.animating ? LoadPriority.HIGH : LoadPriority.LOW;
        }
        if (priority != null) {
            // If the spec already has a priority, a failed state is reported and the load is
            // abandoned before anything is resized or registered.
            if (!(spec.priority == null)) {
                ErrorLogger.failState("Priority already set.");
                return;
            }
            spec.priority = priority;
            imageRequestBuilder.applyResizeOptions(this.first, this.second, request);
            if (imageRequestBuilder.resizeSet) {
                request.transform(new SizeTransformation(imageRequestBuilder.resizeWidth, imageRequestBuilder.resizeHeight));
            }
            // preferArgb8888 picks the 32-bit ARGB_8888 config; otherwise the 16-bit RGB_565
            // config is used.
            Bitmap.Config config = imageRequestBuilder.preferArgb8888 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
            if (config != null) {
                spec.config = config;
                // The emitter target gets a cancellable registered on the emitter and is tracked
                // in pendingTargets before the request is handed to manager.runOnMain.
                EmitterTarget emitterTarget = new EmitterTarget(emitter);
                ActionCancellable cancellable = new ActionCancellable(new TargetAction(emitterTarget, (byte) 2), (byte) 0);
                RxUtil.set(emitter, cancellable);
                ImageLoader.pendingTargets.add(emitterTarget);
                FlipboardManager manager = FlipboardManager.instance;
                manager.getClass();
                manager.runOnMain(new MuteUserAction(request, emitterTarget, (byte) 14));
                return;
            }
            ErrorLogger.failArgument("config == null");
            return;
        }
        ErrorLogger.failArgument("Priority invalid.");
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        FlipboardActivity activity = (FlipboardActivity) this.target;
        zzj consentInformation = (zzj) this.payload;
        LogConfig log = ConsentManager.logger;
        // The progress dialog is dismissed on every outcome. first must equal requestCounter for
        // the result to count; a stale result, e.g. id 3 against counter 4, only clears
        // consentCleared when second still equals retryCount.
        activity.dismissProgressDialog();
        int currentRequest = ConsentManager.requestCounter;
        int requestId = this.first;
        int retryId = this.second;
        if (requestId == currentRequest) {
            SharedPreferences preferences = ConsentManager.loadingMessage();
            SharedPreferences.Editor editor = preferences.edit();
            // A current result first records fl_cmp_region_resolved as true.
            editor.putBoolean("fl_cmp_region_resolved", true);
            editor.apply();
            // When privacy options are not required, consentCleared is cleared if the retry id
            // matches, and a pending prompt is shown. When they are required and fragments are
            // ready, the consent SDK shows the form with a listener carrying both ids, and
            // consentCleared is left unchanged.
            if (consentInformation.getPrivacyOptionsRequirementStatus() != PrivacyOptionsStatus.REQUIRED) {
                log.debug("[tryShowConsentPrivacyManager] skipping (privacy options not required)");
                if (retryId == ConsentManager.retryCount) {
                    ConsentManager.consentCleared = false;
                }
                if (ConsentManager.pendingShow) {
                    ConsentManager.showConsentPrompt(activity);
                }
                return;
            } else if (activity.fragmentsReady) {
                PrivacyFormDismissListener dismissListener = new PrivacyFormDismissListener(retryId, requestId, activity);
                com.google.android.gms.internal.consent_sdk.zza.zza(activity).zzc().zze(activity, dismissListener);
                return;
            } else {
                log.debug("[tryShowConsentPrivacyManager] skipping (settings is gone)");
                if (retryId != ConsentManager.retryCount) {
                    return;
                }
            }
        } else if (retryId != ConsentManager.retryCount) {
            return;
        }
        ConsentManager.consentCleared = false;
    }

    public MediaSurfaceHandler(Object obj, int i, int i2, Object obj2) {
        this.target = obj;
        this.payload = obj2;
        this.first = i;
        this.second = i2;
    }
}
