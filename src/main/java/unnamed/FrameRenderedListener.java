/*
 * Passes MediaCodec frame-rendered callbacks on to a FrameRenderer's frame handling. From API 30
 * on, handleFrame runs directly inside the callback; earlier versions go through the renderer's
 * Handler as message 0.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

public final class FrameRenderedListener implements MediaCodec.OnFrameRenderedListener {
    public final byte mode;
    public final FrameRenderer renderer;

    /**
     * codecWrapper is not stored; only the renderer and the mode byte are kept.
     */
    public FrameRenderedListener(CodecWrapper codecWrapper, FrameRenderer handler, byte mode) {
        this.mode = mode;
        this.renderer = handler;
    }

    @Override
    public final void onFrameRendered(MediaCodec codec, final long presentationTimeUs, long nanoTime) {
        int precision = Build.VERSION.SDK_INT;
        switch (mode) {
            case 0:
                // below API 30 the timestamp is posted to the front of the queue as two ints
                FrameRenderer frameRenderer = renderer;
                Handler handler = frameRenderer.handler;
                if (precision < 30) {
                    // arg1 carries the high 32 bits and arg2 the low 32 bits. The full value is
                    // (arg1 << 32) | (arg2 & 0xFFFFFFFFL), e.g. 0x100000005 is sent as 1 and 5.
                    handler.sendMessageAtFrontOfQueue(
                        Message.obtain(
                            handler,
                            0,
                            (int) (presentationTimeUs >> 32),
                            (int) presentationTimeUs
                        )
                    );
                } else {
                    frameRenderer.handleFrame(presentationTimeUs);
                }
                break;
            default:
                frameRenderer = renderer;
                handler = frameRenderer.handler;
                if (precision < 30) {
                    handler.sendMessageAtFrontOfQueue(
                        Message.obtain(handler, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs)
                    );
                } else {
                    frameRenderer.handleFrame(presentationTimeUs);
                }
        }
    }
}
