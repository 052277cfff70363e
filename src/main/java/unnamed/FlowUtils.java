/*
 * Shared helpers.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;

public final class FlowUtils {
    private FlowUtils() {
    }

    public static ShaderProgram createPaint() {
        return new ShaderProgram(new Paint(Paint.ANTI_ALIAS_FLAG));
    }

    /** The app's one media playback controller, created on first use. */
    public static synchronized MediaPlaybackController playbackController(Context context) {
        if (MediaPlaybackController.instance == null) {
            MediaPlaybackController.instance = new MediaPlaybackController(context);
        }
        return MediaPlaybackController.instance;
    }
}
