/*
 * Shows a video from a URL inside a TextureView, with a mute toggle pinned over it, and wraps one
 * MediaPlayer whose stage is tracked in playerState. setVideoUrl triggers prepare, which replaces
 * any old player, wires the shared listener objects and starts asynchronous preparation;
 * startPlayback and pause then move between playing and paused, emitting each change as a
 * VideoStateEvent on stateEmitter's subject. Watched time is summed from elapsedRealtime spans
 * opened in startPlayback and closed by pause, getTotalWatchedTime or detaching. Player methods
 * synchronize on the view, and detaching always releases the player, so a reattached view must be
 * prepared again.
 */
package flipboard.gui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.IOException;

import flipboard.app.R;

import unnamed.StateEmitter;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import java.util.concurrent.TimeUnit;
import unnamed.ToastUtils;
import unnamed.ViewUpdateSubscriber;
import unnamed.DurationTick;
import unnamed.VideoSurfaceListener;
import unnamed.VideoPreparedListener;
import unnamed.ClickListener;
import unnamed.VideoSizeListener;
import unnamed.VideoCompletionListener;
import unnamed.VideoErrorListener;
import unnamed.GsonHelper;
import unnamed.VideoInfoListener;
import unnamed.DurationCallback;
import unnamed.TextAlignable;
import unnamed.VideoState;
import unnamed.VideoStateEvent;
import unnamed.AttributionStyleable;
import unnamed.RxBus;

public class FLFlippableVideoView extends FrameLayout implements TextAlignable {
    /**
     * Set to 0 in the static block, the same idle value the constructor gives playerState.
     */
    public static final int INITIAL_STATE;
    public final TextureView textureView;
    /** Covers the video until playback starts. */
    public final View placeholderView;
    public final FLChameleonImageView muteButton;
    /**
     * Source passed to the player; prepare does nothing while it is null.
     */
    public String videoUrl;
    public boolean cropToFit;
    public boolean autoPlay;
    public boolean looping;
    public boolean muted;
    /**
     * Publishes VideoStateEvent values through its subject field, which getVideoStateObservable
     * hands out.
     */
    public final StateEmitter stateEmitter;
    public boolean pageActive;
    /**
     * Output used only by prepare(true), which returns early while this is null.
     */
    public Surface surface;
    /**
     * When true, startPlayback recomputes the TextureView scaling before each start.
     */
    public boolean shouldTransform;
    public final Matrix transformMatrix;
    public MediaPlayer mediaPlayer;
    /**
     * Height in pixels the video content is scaled to, written by applyTransform.
     */
    public int scaledHeight;
    /**
     * Zero means no session yet; the first player's id is captured so later players share it.
     */
    public int audioSessionId;
    public int loopCount;
    /**
     * Values set in this class: -1 error, 0 idle, 1 preparing, 3 playing, 4 paused.
     */
    public int playerState;
    public int videoWidth;
    public int videoHeight;
    /**
     * Milliseconds of playback summed across start-to-stop spans.
     */
    public long totalWatchedTime;
    /**
     * elapsedRealtime at the last timed start; 0 means no span is open, and every place that
     * closes a span adds it to the total and resets this to 0.
     */
    public long playStartTime;
    /**
     * Subscription to the 400 ms interval started by startPlayback; cancelled and nulled on pause
     * and on detach.
     */
    public Disposable durationTimer;
    /**
     * These listener objects are built once in the constructor and handed to every new MediaPlayer
     * that prepare creates.
     */
    public final VideoPreparedListener preparedListener;
    public final VideoSizeListener videoSizeListener;
    public final VideoCompletionListener completionListener;
    public final VideoErrorListener errorListener;
    public final VideoInfoListener infoListener;
    public DurationCallback durationCallback;
    public MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;

    static {
        INITIAL_STATE = 0;
    }

    public FLFlippableVideoView(final Context context, final AttributeSet set) {
        super(context, set, 0);
        this.stateEmitter = new StateEmitter();
        this.cropToFit = false;
        this.autoPlay = false;
        this.looping = false;
        this.muted = false;
        this.surface = null;
        this.shouldTransform = true;
        this.transformMatrix = new Matrix();
        this.mediaPlayer = null;
        this.scaledHeight = 0;
        this.audioSessionId = 0;
        this.loopCount = 0;
        this.durationTimer = null;
        final VideoSurfaceListener surfaceTextureListener = new VideoSurfaceListener(this);
        this.preparedListener = new VideoPreparedListener(this);
        this.videoSizeListener = new VideoSizeListener(this);
        this.completionListener = new VideoCompletionListener(this);
        this.errorListener = new VideoErrorListener(this);
        this.infoListener = new VideoInfoListener(this);
        final ClickListener clickListener = new ClickListener(this, (byte)6);
        // Attribute indices: 0 autoPlay, 1 cropToFit, 2 looping, 3 muted; each defaults to false
        // when absent.
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, AttributionStyleable.flippableVideoView);
        this.cropToFit = obtainStyledAttributes.getBoolean(1, false);
        this.autoPlay = obtainStyledAttributes.getBoolean(0, false);
        this.looping = obtainStyledAttributes.getBoolean(2, false);
        this.muted = obtainStyledAttributes.getBoolean(3, false);
        obtainStyledAttributes.recycle();
        this.setBackgroundColor(-16777216);
        this.playerState = 0;
        this.videoWidth = 0;
        this.videoHeight = 0;
        this.textureView = new TextureView(this.getContext());
        this.muteButton = new FLChameleonImageView(this.getContext());
        final int padding = this.getContext().getResources().getDimensionPixelSize(R.dimen.item_space);
        this.muteButton.setPadding(padding, padding, padding, padding);
        // The mute button gets one color for normal and checked states and a second for both
        // pressed states, which updateColorState then applies.
        final int w = this.getContext().getColor(R.color.white);
        final int w2 = this.getContext().getColor(R.color.gray_light);
        this.muteButton.defaultColor = w;
        this.muteButton.hasDefaultColor = true;
        this.muteButton.checkedColor = w;
        this.muteButton.pressedColor = w2;
        this.muteButton.hasPressedColor = true;
        this.muteButton.checkedPressedColor = w2;
        this.muteButton.hasCheckedPressedColor = true;
        this.muteButton.updateColorState();
        this.muteButton.setOnClickListener(clickListener);
        // Starts hidden (GONE).
        this.muteButton.setVisibility(View.GONE);
        this.textureView.setOpaque(false);
        this.textureView.setSurfaceTextureListener(surfaceTextureListener);
        this.addView(this.textureView);
        this.placeholderView = new View(this.getContext());
        this.placeholderView.setBackgroundColor(-16777216);
        this.addView(this.placeholderView);
        this.addView(this.muteButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    public static void applyVolumeAndIcon(final FLFlippableVideoView view, final boolean muted) {
        view.setVolumeAndIcon(muted);
    }

    /**
     * Requires a non-null mediaPlayer; startPlayback calls it only after isInPlaybackState has
     * confirmed one exists. Volume 0 on both channels silences, 1 restores full level, and the
     * icon is switched to match.
     */
    private void setVolumeAndIcon(final boolean muted) {
        synchronized (this) {
            final AppCompatImageView button = this.muteButton;
            if (muted) {
                button.setImageResource(R.drawable.ic_audio_off);
                this.mediaPlayer.setVolume(0.0f, 0.0f);
            }
            else {
                button.setImageResource(R.drawable.ic_audio_on);
                this.mediaPlayer.setVolume(1.0f, 1.0f);
            }
        }
    }

    // States -1 (error), 0 (idle), 1 (preparing) and 5 do not allow playback control.
    public final synchronized boolean isInPlaybackState() {
        final MediaPlayer player = this.mediaPlayer;
        if (player != null) {
            final int state = this.playerState;
            if (state != -1 && state != 0 && state != 1 && state != 5) {
                return true;
            }
        }
        return false;
    }

    /**
     * Acts only if a prepared player is actually playing, so calling it again or before
     * preparation has no effect. Closes the open watched-time span and stops the duration timer so
     * no ticks arrive while paused.
     */
    public final synchronized void pause() {
        if (this.isInPlaybackState() && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
            this.playerState = 4;
            this.stateEmitter.subject.onNext(new VideoStateEvent(VideoState.Paused));
            if (this.playStartTime != 0L) {
                this.totalWatchedTime += SystemClock.elapsedRealtime() - this.playStartTime;
            }
            this.playStartTime = 0L;
            if (this.durationTimer != null) {
                this.durationTimer.dispose();
                this.durationTimer = null;
            }
        }
    }

    /**
     * useSurface true needs surface to be set; false prepares without attaching output, as
     * setVideoUrl does. When either requirement fails it returns before touching the old player,
     * so an existing player survives.
     */
    public final synchronized void prepare(final boolean useSurface) {
        if (useSurface && this.surface == null) {
            return;
        }
        if (this.videoUrl == null) {
            return;
        }
        // Only one player exists at a time; the old one is reset and released first.
        this.releasePlayer();
        try {
            this.mediaPlayer = new MediaPlayer();
            // Reusing the first session id keeps every replacement player in one audio session.
            if (this.audioSessionId != 0) {
                this.mediaPlayer.setAudioSessionId(this.audioSessionId);
            }
            else {
                this.audioSessionId = this.mediaPlayer.getAudioSessionId();
            }
            this.mediaPlayer.setOnPreparedListener(this.preparedListener);
            this.mediaPlayer.setOnVideoSizeChangedListener(this.videoSizeListener);
            this.mediaPlayer.setOnCompletionListener(this.completionListener);
            this.mediaPlayer.setOnErrorListener(this.errorListener);
            if (useSurface) {
                this.mediaPlayer.setSurface(this.surface);
            }
            if (this.videoUrl != null) {
                this.mediaPlayer.setDataSource(this.getContext(), Uri.parse(this.videoUrl));
                this.mediaPlayer.setOnInfoListener(this.infoListener);
                final MediaPlayer.OnBufferingUpdateListener listener = this.bufferingUpdateListener;
                if (listener != null) {
                    this.mediaPlayer.setOnBufferingUpdateListener(listener);
                }
            }
            // Preparation finishes asynchronously and preparedListener receives the result; until
            // then state 1 makes isInPlaybackState report false.
            this.mediaPlayer.prepareAsync();
            this.playerState = 1;
            this.stateEmitter.subject.onNext(new VideoStateEvent(VideoState.Preparing));
        }
        catch (final IOException ex) {
            this.playerState = -1;
        }
    }

    /**
     * reset precedes release; the state returns to idle only when a player existed.
     */
    public final synchronized void releasePlayer() {
        final MediaPlayer player = this.mediaPlayer;
        if (player != null) {
            player.reset();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
            this.playerState = 0;
        }
    }

    /**
     * Scales the TextureView content so the video keeps its aspect ratio, pivoting at the view
     * centre. The else branch always fills the width; with cropToFit and a video wider than the
     * view it fills the height instead and overflows sideways. Example in a 1000x1000 view with a
     * 1920x1080 video (aspect 1.78): cropToFit gives 1777x1000, scale 1.78 by 1; otherwise
     * 1000x562, scale 1 by 0.56. Relies on setVideoSize having stored the video dimensions.
     */
    public final synchronized void applyTransform() {
        final int width = this.textureView.getWidth();
        final int height = this.textureView.getHeight();
        final float viewWidth = width;
        final float viewHeight = height;
        final float videoAspect = (float) this.videoWidth / this.videoHeight;
        int targetWidth;
        int targetHeight;
        if (this.cropToFit && videoAspect > viewWidth / viewHeight) {
            targetWidth = (int) (videoAspect * viewHeight);
            targetHeight = height;
        }
        else {
            targetHeight = (int) (viewWidth / videoAspect);
            targetWidth = width;
        }
        this.scaledHeight = targetHeight;
        this.transformMatrix.reset();
        this.transformMatrix.setScale(targetWidth / viewWidth, targetHeight / viewHeight, width / 2, height / 2);
        this.textureView.setTransform(this.transformMatrix);
    }

    public final synchronized void setVideoSize(final int width, final int height) {
        this.videoWidth = width;
        this.videoHeight = height;
    }

    /**
     * Returns -1 when no player exists instead of querying one.
     */
    public int getCurrentPosition() {
        synchronized (this) {
            final MediaPlayer player = this.mediaPlayer;
            int currentPosition;
            if (player != null) {
                currentPosition = player.getCurrentPosition();
            }
            else {
                currentPosition = -1;
            }
            return currentPosition;
        }
    }

    /**
     * Returns -1 when no player exists; otherwise the player's own duration in milliseconds.
     */
    public int getDuration() {
        synchronized (this) {
            final MediaPlayer player = this.mediaPlayer;
            int duration;
            if (player != null) {
                duration = player.getDuration();
            }
            else {
                duration = -1;
            }
            return duration;
        }
    }

    public int getLoopCount() {
        return this.loopCount;
    }

    public int getScaledHeight() {
        return this.scaledHeight;
    }

    /**
     * Folds any open span into the total and clears playStartTime, so the same span is never added
     * twice.
     */
    public long getTotalWatchedTime() {
        if (this.playStartTime != 0L) {
            this.totalWatchedTime += SystemClock.elapsedRealtime() - this.playStartTime;
        }
        this.playStartTime = 0L;
        return this.totalWatchedTime;
    }

    public Observable<VideoStateEvent> getVideoStateObservable() {
        return this.stateEmitter.subject;
    }

    /**
     * An active page with autoPlay starts playback; every other change, including activation
     * without autoPlay, pauses. Returns the flag it was given.
     */
    @Override
    public final boolean setActive(final boolean active) {
        this.pageActive = active;
        if (this.autoPlay && active) {
            this.startPlayback();
        }
        else {
            this.pause();
        }
        return active;
    }

    /**
     * Has no effect until the player is prepared. Volume and transform are applied before start so
     * the first frames already use them. Timing and the 400 ms tick run only when a
     * durationCallback is set and the player reports that it is playing.
     */
    public final void startPlayback() {
        synchronized (this) {
            if (this.isInPlaybackState()) {
                this.setVolumeAndIcon(this.muted);
                if (this.shouldTransform) {
                    this.applyTransform();
                }
                this.mediaPlayer.start();
                this.playerState = 3;
                this.placeholderView.setVisibility(View.GONE);
                this.stateEmitter.subject.onNext(new VideoStateEvent(VideoState.Playing));
                if (this.durationCallback != null) {
                    final MediaPlayer player = this.mediaPlayer;
                    if (player != null && player.isPlaying()) {
                        if (this.playStartTime != 0L) {
                            this.totalWatchedTime += SystemClock.elapsedRealtime() - this.playStartTime;
                        }
                        this.playStartTime = SystemClock.elapsedRealtime();
                        if (this.durationTimer != null) {
                            this.durationTimer.dispose();
                        }
                        final Observable<Long> source = Observable.interval(400L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
                        this.durationTimer = source.subscribe(new DurationTick(this));
                    }
                }
            }
        }
    }

    @Override
    public final boolean isOpaque() {
        return false;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        final Scheduler resultSubject = AndroidSchedulers.mainThread();
        // Subscribes ViewUpdateSubscriber to a stream scoped to this view, observed on the shared
        // RxBus resultSubject.
        GsonHelper.createViewScope(this).observeOn(resultSubject).subscribe(new ViewUpdateSubscriber(this, (byte)2));
    }

    @Override
    public final void onDetachedFromWindow() {
        // Closes the watched-time span and cancels the timer before releasing the player, so the
        // total stays correct and no timer outlives the player.
        if (this.playStartTime != 0L) {
            this.totalWatchedTime += SystemClock.elapsedRealtime() - this.playStartTime;
        }
        this.playStartTime = 0L;
        if (this.durationTimer != null) {
            this.durationTimer.dispose();
            this.durationTimer = null;
        }
        this.releasePlayer();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Once the video size is known, sizes the view to the video's aspect ratio: an exact
        // dimension is kept and the other is derived from it, then capped by any at-most limit;
        // with neither exact, the video's own size is used, capped likewise. Example: exact width
        // 1080 and a 1920x1080 video give height 1080*1080/1920 = 607. Without a video size the
        // FrameLayout default applies.
        if (this.videoWidth > 0 && this.videoHeight > 0) {
            int width;
            int height;
            if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY) {
                width = View.MeasureSpec.getSize(widthMeasureSpec);
                if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY) {
                    height = View.MeasureSpec.getSize(heightMeasureSpec);
                }
                else {
                    height = this.videoHeight * width / this.videoWidth;
                    if (View.MeasureSpec.getMode(heightMeasureSpec) == Integer.MIN_VALUE) {
                        height = Math.min(height, View.MeasureSpec.getSize(heightMeasureSpec));
                    }
                }
            }
            else if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY) {
                height = View.MeasureSpec.getSize(heightMeasureSpec);
                width = this.videoWidth * height / this.videoHeight;
                if (View.MeasureSpec.getMode(widthMeasureSpec) == Integer.MIN_VALUE) {
                    width = Math.min(width, View.MeasureSpec.getSize(widthMeasureSpec));
                }
            }
            else {
                width = this.videoWidth;
                if (View.MeasureSpec.getMode(widthMeasureSpec) == Integer.MIN_VALUE) {
                    width = Math.min(width, View.MeasureSpec.getSize(widthMeasureSpec));
                }
                height = this.videoHeight;
                if (View.MeasureSpec.getMode(heightMeasureSpec) == Integer.MIN_VALUE) {
                    height = Math.min(height, View.MeasureSpec.getSize(heightMeasureSpec));
                }
            }
            final View texture = this.textureView;
            if (texture != null) {
                // The texture gets exactly the chosen size, while the mute button may use at most
                // that size.
                texture.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            }
            this.muteButton.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            this.setMeasuredDimension(width, height);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Takes effect at the next onPageActiveChanged.
     */
    public void setAutoPlay(final boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setCropToFit(final boolean cropToFit) {
        this.cropToFit = cropToFit;
    }

    /**
     * Must be set before startPlayback for timing and ticks to run.
     */
    public void setDurationCallback(final DurationCallback callback) {
        this.durationCallback = callback;
    }

    @Override
    public void setForeground(final Drawable drawable) {
        super.setForeground(drawable);
    }

    public void setLooping(final boolean looping) {
        this.looping = looping;
    }

    /**
     * Applied only to players created by a later prepare.
     */
    public void setOnBufferingUpdateListener(final MediaPlayer.OnBufferingUpdateListener listener) {
        this.bufferingUpdateListener = listener;
    }

    /**
     * Records the flag without starting or pausing, unlike onPageActiveChanged.
     */
    public void setPageActive(final boolean active) {
        this.pageActive = active;
    }

    public void setShouldTransform(final boolean shouldTransform) {
        this.shouldTransform = shouldTransform;
    }

    /**
     * URLs equal ignoring case are skipped, so repeated calls don't restart preparation; a new URL
     * is prepared at once without a surface.
     */
    public void setVideoUrl(final String url) {
        if (!url.equalsIgnoreCase(this.videoUrl)) {
            this.videoUrl = url;
            this.prepare(false);
        }
    }
}
