/*
 * Library code that the original build merged into MediaSurfaceHandler, moved here verbatim: media3's video
 * surface update (accept: a VideoSurfaceController's SurfaceInfo to a SurfaceSink) and media3-session's remote
 * setVideoSurface call (drawFrame), and an image load into an Rx emitter whose body is Picasso's RequestCreator
 * internals ("Priority already set.", "config == null", the target and its cancellable; subscribe: the tree's
 * ImageRequestBuilder.subscribeTo does that job on its own loader), with the constructor those roles use. Left out
 * of the build: it needs those libraries' internals. MediaSurfaceHandler keeps the consent callback.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.RemoteException;
import android.view.Surface;

import flipboard.gui.FLMediaView;

public final class MediaSurfaceHandlerLibraryKinds implements ValueConsumer, RemoteSessionTask, AudioWriter {
    public final Object target;
    public final Object payload;
    public final int first;
    public final int second;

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
    public MediaSurfaceHandlerLibraryKinds(Object obj, int i, int i2, Object obj2) {
        this.target = obj;
        this.payload = obj2;
        this.first = i;
        this.second = i2;
    }
}
