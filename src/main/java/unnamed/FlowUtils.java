/*
 * Shared helpers.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import flipboard.model.BoardsResponse;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.Collections;
import java.util.List;

/**
 * Static helpers with no state of their own; the private constructor keeps the class from being
 * instantiated.
 */
public final class FlowUtils {
    private FlowUtils() {
    }

    /**
     * Builds a new anti-aliased Paint on each call and wraps it in a ShaderProgram.
     */
    public static ShaderProgram createPaint() {
        return new ShaderProgram(new Paint(Paint.ANTI_ALIAS_FLAG));
    }

    /** The app's one media playback controller, created on first use. */
    public static synchronized MediaPlaybackController playbackController(Context context) {
        // The method is static synchronized, so the check and the assignment run under the class
        // lock and two first callers cannot each create a controller; the context of later calls
        // is not used.
        if (MediaPlaybackController.instance == null) {
            MediaPlaybackController.instance = new MediaPlaybackController(context);
        }
        return MediaPlaybackController.instance;
    }

    /** Adds (follow) or removes a source of the board [board] at its [version]; [onDone] gets the board. */
    public static void followTopic(Context context, boolean follow, String remoteId, String navFrom, int version, Section board, Consumer<BoardsResponse> onDone) {
        // The single id goes in the add list when following and in the remove list otherwise, with
        // the other list passed as null.
        List<String> ids = Collections.singletonList(remoteId);
        // The request runs on an IO thread, and the response reaches onDone on the main thread.
        DeviceUtils.boardsApi(AppSessionManager.instance).updateBoard(board.getBoardIdOrDefault(), follow ? ids : null, follow ? null : ids, version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(onDone)
                .subscribe(new EmptyObserver((byte) 0));
    }
}
