/*
 * Reads a GIF download's body and shows the share read so far as the media view's download progress.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.ResponseBody;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public final class MovieStream extends ForwardingSource {
    private static final Handler main = new Handler(Looper.getMainLooper());
    private final GifLoadingState state;
    private final long length;
    private long read;

    public MovieStream(GifLoadingState state, ResponseBody body, Source source) {
        super(source);
        this.state = state;
        // OkHttp gives -1 when the length is unknown, and then no progress is posted.
        this.length = body.contentLength();
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long n = super.read(sink, byteCount);
        if (n > 0) {
            read += n;
        }
        if (state != null && state.mediaView != null && length > 0) {
            // A read of -1 ends the body and reports 1; otherwise progress is bytes read over
            // length, so 300 of 1200 gives 0.25.
            float progress = n < 0 ? 1f : (float) read / length;
            // Posted to the main thread because the media view is a view and reads may run
            // elsewhere.
            main.post(() -> state.mediaView.setDownloadProgress(progress));
        }
        return n;
    }
}
