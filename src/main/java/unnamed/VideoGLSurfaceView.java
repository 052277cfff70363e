/*
 * A GLSurfaceView that draws decoded frames through its FrameRenderer, using an OpenGL ES 2
 * context preserved across pause. Frames arrive through setOutputBuffer.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLSurfaceView;

public final class VideoGLSurfaceView extends GLSurfaceView implements DecoderBufferSink {
    /**
     * 0 is GLSurfaceView.RENDERMODE_WHEN_DIRTY, so drawing happens only after requestRender.
     */
    public static final int RENDER_MODE;
    public final FrameRenderer renderer = new FrameRenderer(this);

    static {
        RENDER_MODE = 0;
    }

    public VideoGLSurfaceView(Context context) {
        super(context, null);
        setPreserveEGLContextOnPause(true);
        setEGLContextClientVersion(2);
        setRenderer(renderer);
        setRenderMode(RENDER_MODE);
    }

    @Deprecated
    public DecoderBufferSink getVideoDecoderOutputBufferRenderer() {
        return this;
    }

    public void setOutputBuffer(DecodedFrame buffer) {
        FrameRenderer renderer = this.renderer;
        // getAndSet returns the frame being replaced. Null means no frame was waiting, so a render
        // is requested; otherwise onBufferReplaced is called.
        if (renderer.pendingFrame.getAndSet(buffer) == null) {
            renderer.surfaceView.requestRender();
            return;
        }
        BufferEvents.onBufferReplaced();
    }
}
