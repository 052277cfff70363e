/*
 * Plays an animated GIF decoded as a Movie, looping, scaled to the drawable's bounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public final class MovieDrawable extends Drawable implements Animatable {
    public final Movie movie;
    /**
     * Uptime in milliseconds of the first draw; 0 means not yet drawn, so playback begins from the
     * first frame shown.
     */
    private long start;
    private boolean running = true;

    public MovieDrawable(Movie movie) {
        this.movie = movie;
    }

    @Override
    public void draw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        if (start == 0) {
            start = now;
        }
        int duration = movie.duration();
        // The frame time is the elapsed time modulo the duration, so playback loops: with a 1000
        // ms duration and 2500 ms elapsed, frame 500 shows. A zero duration always shows frame 0
        // and avoids dividing by zero.
        movie.setTime(duration > 0 ? (int) ((now - start) % duration) : 0);
        Rect bounds = getBounds();
        int save = canvas.save();
        // Moves the origin to the bounds' corner and scales the movie onto them: a 100x50 movie in
        // 200x200 bounds scales by 2 and 4.
        canvas.translate(bounds.left, bounds.top);
        if (movie.width() > 0 && movie.height() > 0) {
            canvas.scale((float) bounds.width() / movie.width(), (float) bounds.height() / movie.height());
        }
        movie.draw(canvas, 0, 0);
        canvas.restoreToCount(save);
        // Asking for another draw each frame keeps the animation going; stop ends it after the
        // current frame.
        if (running && duration > 0) {
            invalidateSelf();
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return movie.width();
    }

    @Override
    public int getIntrinsicHeight() {
        return movie.height();
    }

    /**
     * Alpha and colour filters are ignored.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
