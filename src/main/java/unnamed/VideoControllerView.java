/*
 * Drives the on-screen controls of a VideoActivity: play button, seek bar, time labels, fullscreen
 * toggle, previous and next buttons, and an auto-next panel with a countdown. show fills the views
 * from the controller's playback state and the activity's section, starts 100 ms progress ticks,
 * fades in and schedules a delayed runnable. hide disposes the countdown, cancels the ticks and
 * fades out. setupListeners attaches the click and seek handlers and sets the 0..1000 seek scale
 * that updateProgress relies on. Child views are reached through ViewProperty fields paired with
 * entries of properties.
 */
package unnamed;

import kotlin.reflect.KProperty;

import android.content.Context;
import android.content.res.Configuration;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import flipboard.activities.VideoActivity;
import flipboard.app.R;
import flipboard.gui.FLMediaView;
import flipboard.model.FeedItem;
import flipboard.model.FeedSectionLink;

import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

public final class VideoControllerView extends ConstraintLayout {
    /**
     * Its target is always cast to VideoActivity in this class, and it supplies the position, the
     * duration and the hasVideoUrl check.
     */
    public final TaggedActionHandler controller;
    public final ViewProperty playTimeView;
    public final ViewProperty seekBar;
    public final ViewProperty playButton;
    public final ViewProperty durationView;
    public final ViewProperty fullscreenButton;
    public final ViewProperty nextButton;
    public final ViewProperty previousButton;
    public final ViewProperty manualNextGroup;
    public final ViewProperty autoNextVideoTitleView;
    public final ViewProperty autoNextVideoPublisher;
    public final ViewProperty autoNextVideoDuration;
    public final ViewProperty autoNextVideoImageView;
    public final ViewProperty autoNextCountDownView;
    public final ViewProperty autoNextCancelButton;
    public final ViewProperty autoNextGroup;
    public final ViewProperty autoNextButton;
    /**
     * Subscription of the auto-next countdown; hide disposes it and clears the field.
     */
    public ErrorReportingObserver autoNextSubscriber;
    /**
     * Set by hide once a countdown has been disposed and not cleared anywhere in this class, so
     * show starts no further countdown after that.
     */
    public boolean autoNextDisposed;
    /**
     * Order matters: each private getter resolves its holder with the entry at the matching index,
     * e.g. seekBar uses entry 1 and autoNextButton entry 15.
     */
    public static final KProperty[] properties = new KProperty[] {new PropertyGetterImpl(VideoControllerView.class,
            "playTimeView",
            "getPlayTimeView()Landroid/widget/TextView;",
            0), new PropertyGetterImpl(VideoControllerView.class,
            "seekBar",
            "getSeekBar()Landroid/widget/SeekBar;",
            0), new PropertyGetterImpl(VideoControllerView.class,
            "playButton",
            "getPlayButton()Landroid/widget/ImageView;",
            0), new PropertyGetterImpl(VideoControllerView.class,
            "durationView",
            "getDurationView()Landroid/widget/TextView;",
            0), new PropertyGetterImpl(VideoControllerView.class,
            "fullscreenButton",
            "getFullscreenButton()Landroid/widget/ImageView;",
            0), new PropertyGetterImpl(VideoControllerView.class,
            "nextButton",
            "getNextButton()Landroid/widget/ImageView;",
            0), new PropertyGetterImpl(VideoControllerView.class,
            "previousButton",
            "getPreviousButton()Landroid/widget/ImageView;",
            0), new PropertyGetterImpl(VideoControllerView.class,
            "manualNextGroup",
            "getManualNextGroup()Landroid/view/View;",
            0), new PropertyGetterImpl(VideoControllerView.class,
            "autoNextVideoTitleView",
            "getAutoNextVideoTitleView()Landroid/widget/TextView;",
            0), new PropertyGetterImpl(VideoControllerView.class,
            "autoNextVideoPublisher",
            "getAutoNextVideoPublisher()Landroid/widget/TextView;",
            0), new PropertyGetterImpl(VideoControllerView.class,
            "autoNextVideoDuration",
            "getAutoNextVideoDuration()Landroid/widget/TextView;",
            0), new PropertyGetterImpl(VideoControllerView.class,
            "autoNextVideoImageView",
            "getAutoNextVideoImageView()Lflipboard/gui/FLMediaView;",
            0), new PropertyGetterImpl(VideoControllerView.class,
            "autoNextCountDownView",
            "getAutoNextCountDownView()Landroid/widget/TextView;",
            0), new PropertyGetterImpl(VideoControllerView.class,
            "autoNextCancelButton",
            "getAutoNextCancelButton()Landroid/view/View;",
            0), new PropertyGetterImpl(VideoControllerView.class,
            "autoNextGroup",
            "getAutoNextGroup()Landroid/view/View;",
            0), new PropertyGetterImpl(VideoControllerView.class,
            "autoNextButton",
            "getAutoNextButton()Landroid/view/View;",
            0)};
    /**
     * Subscription of the 100 ms progress ticks from startUpdates; it is cancelled in hide and on
     * detach.
     */
    public Disposable hideJob;
    /**
     * Starts at 0, so the first configuration change reporting any other orientation refreshes the
     * fullscreen icon.
     */
    public int lastOrientation;
    /**
     * Runnable that show posts with a 3000 ms delay; show removes any pending copy first so only
     * one is queued.
     */
    public final DeferredActionRunnable hideRunnable;
    public final VideoSeekListener seekListener;

    public VideoControllerView(VideoActivity fLMediaPlayer, TaggedActionHandler context) {
        super(fLMediaPlayer);
        this.controller = context;
        this.playTimeView = ListFactory.bindView(this, R.id.media_controller_playtime);
        this.seekBar = ListFactory.bindView(this, R.id.media_controller_seek_bar);
        this.playButton = ListFactory.bindView(this, R.id.media_controller_play);
        this.durationView = ListFactory.bindView(this, R.id.media_controller_duration);
        this.fullscreenButton = ListFactory.bindView(this, R.id.media_controller_fullscreen);
        this.nextButton = ListFactory.bindView(this, R.id.media_controller_next);
        this.previousButton = ListFactory.bindView(this, R.id.media_controller_previous);
        this.manualNextGroup = ListFactory.bindView(this, R.id.media_controller_manual_next_group);
        this.autoNextVideoTitleView = ListFactory.bindView(this, R.id.media_controller_auto_next_video_title);
        this.autoNextVideoPublisher = ListFactory.bindView(this, R.id.media_controller_auto_next_video_publisher);
        this.autoNextVideoDuration = ListFactory.bindView(this, R.id.media_controller_auto_next_video_duration);
        this.autoNextVideoImageView = ListFactory.bindView(this, R.id.media_controller_auto_next_video_image);
        this.autoNextCountDownView = ListFactory.bindView(this, R.id.media_controller_auto_next_countdown);
        this.autoNextCancelButton = ListFactory.bindView(this, R.id.media_controller_auto_next_cancel_button);
        this.autoNextGroup = ListFactory.bindView(this, R.id.media_controller_auto_next_group);
        this.autoNextButton = ListFactory.bindView(this, R.id.media_controller_auto_next_button);
        LayoutInflater.from(fLMediaPlayer)
                .inflate(R.layout.media_controller, this);
        this.setBackgroundResource(R.color.translucent_black_66);
        // 8 is View.GONE, so the controller starts out gone.
        this.setVisibility(View.GONE);
        this.hideRunnable = new DeferredActionRunnable(this, (byte)24);
        this.seekListener = new VideoSeekListener(this);
    }

    private final View getAutoNextButton() {
        return (View)this.autoNextButton.resolveValue(this, VideoControllerView.properties[15]);
    }

    private final View getAutoNextCancelButton() {
        return (View)this.autoNextCancelButton.resolveValue(this, VideoControllerView.properties[13]);
    }

    private final TextView getAutoNextCountDownView() {
        return (TextView)this.autoNextCountDownView.resolveValue(this, VideoControllerView.properties[12]);
    }

    private final View getAutoNextGroup() {
        return (View)this.autoNextGroup.resolveValue(this, VideoControllerView.properties[14]);
    }

    private final TextView getAutoNextVideoDuration() {
        return (TextView)this.autoNextVideoDuration.resolveValue(this, VideoControllerView.properties[10]);
    }

    private final FLMediaView getAutoNextVideoImageView() {
        return (FLMediaView)this.autoNextVideoImageView.resolveValue(this, VideoControllerView.properties[11]);
    }

    private final TextView getAutoNextVideoPublisher() {
        return (TextView)this.autoNextVideoPublisher.resolveValue(this, VideoControllerView.properties[9]);
    }

    private final TextView getAutoNextVideoTitleView() {
        return (TextView)this.autoNextVideoTitleView.resolveValue(this, VideoControllerView.properties[8]);
    }

    private final TextView getDurationView() {
        return (TextView)this.durationView.resolveValue(this, VideoControllerView.properties[3]);
    }

    private final ImageView getFullscreenButton() {
        return (ImageView)this.fullscreenButton.resolveValue(this, VideoControllerView.properties[4]);
    }

    private final View getManualNextGroup() {
        return (View)this.manualNextGroup.resolveValue(this, VideoControllerView.properties[7]);
    }

    private final ImageView getNextButton() {
        return (ImageView)this.nextButton.resolveValue(this, VideoControllerView.properties[5]);
    }

    private final ImageView getPlayButton() {
        return (ImageView)this.playButton.resolveValue(this, VideoControllerView.properties[2]);
    }

    private final TextView getPlayTimeView() {
        return (TextView)this.playTimeView.resolveValue(this, VideoControllerView.properties[0]);
    }

    private final ImageView getPreviousButton() {
        return (ImageView)this.previousButton.resolveValue(this, VideoControllerView.properties[6]);
    }

    private final SeekBar getSeekBar() {
        return (SeekBar)this.seekBar.resolveValue(this, VideoControllerView.properties[1]);
    }

    /**
     * Static accessors that let other classes reach the private getters for the countdown label
     * and the seek bar.
     */
    public static final TextView access$getAutoNextCountDownView$p(VideoControllerView videoControllerView) {
        return videoControllerView.getAutoNextCountDownView();
    }

    public static final SeekBar access$getSeekBar$p(VideoControllerView videoControllerView) {
        return videoControllerView.getSeekBar();
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, and drops the hour field when it is
     * zero. Example: 3725000 gives 1 h, 2 min and 5 s, shown as 1:02:05; 65000 gives 01:05.
     */
    public static String formatTime(int timeMs) {
        long totalSeconds = (long)timeMs / 1000L % 60L;
        long totalMinutes = (long)timeMs / 60000L % 60L;
        long totalHours = (long)timeMs / 3600000L;
        return totalHours > 0L
                ? new Formatter(new StringBuilder(), Locale.getDefault()).format("%d:%02d:%02d",
                new Object[] {totalHours, totalMinutes, totalSeconds})
                .toString()
                : new Formatter(new StringBuilder(), Locale.getDefault()).format("%02d:%02d",
                new Object[] {totalMinutes, totalSeconds})
                .toString();
    }

    public final void updateFullscreenIcon() {
        // Counts as fullscreen when the activity reports orientation 1 for a portrait video, or 2
        // otherwise, and then picks the exit icon.
        VideoActivity videoActivity = (VideoActivity)this.controller.target;

        FlipLogger logger = VideoActivity.LOG;
        int orientation = videoActivity.getScreenOrientation();
        boolean fullscreen = videoActivity.isPortrait
                ? orientation == 1
                : orientation == 2;
        int iconResource = fullscreen
                ? R.drawable.ic_exit_fullscreen
                : R.drawable.ic_fullscreen;
        this.getFullscreenButton().setImageResource(iconResource);
    }

    public final void updatePlayIcon() {
        TaggedActionHandler taggedActionHandler = this.controller;
        // Shows the pause icon while playing and the replay icon when stopped exactly at the end,
        // with position equal to duration. The play icon covers every other case.
        int n = ((VideoActivity)taggedActionHandler.target).videoView.isPlaying()
                ? R.drawable.ic_pause_player
                : (taggedActionHandler.getCurrentPosition() == taggedActionHandler.getDuration()
                ? R.drawable.ic_replay_player
                : R.drawable.ic_play_player);
        this.getPlayButton().setImageResource(n);
    }

    public final MediaPlayerController getMediaPlayerController() {
        return this.controller;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        // Throws at once if configuration is null.
        configuration.getClass();
        // Only an actual orientation change refreshes the icon; other configuration changes are
        // ignored.
        if (this.lastOrientation != configuration.orientation) {
            this.updateFullscreenIcon();
            this.lastOrientation = configuration.orientation;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cancels the progress ticks so no further updates reach the detached view.
        if (this.hideJob != null) {
            this.hideJob.dispose();
            this.hideJob = null;
        }
        super.onDetachedFromWindow();
    }

    public final void hide() {
        // Disposing the countdown also sets autoNextDisposed, which stops show from starting one
        // again.
        Disposable prev = this.autoNextSubscriber;
        if (prev != null) {
            prev.dispose();
            this.autoNextDisposed = true;
            this.autoNextSubscriber = null;
        }
        // Only a visible controller is faded out, over 300 ms. The ticks stop
        // first, so progress no longer updates during the fade.
        if (this.getVisibility() == View.VISIBLE) {
            try {
                if (this.hideJob != null) {
                    this.hideJob.dispose();
                    this.hideJob = null;
                }
                this.animate()
                        .alpha(0.0f)
                        .setInterpolator(new DecelerateInterpolator())
                        .setDuration(300L)
                        .setListener(new ControllerAnimatorListener(this, (byte)0))
                        .getClass();
            } catch (IllegalArgumentException illegalArgumentException) {
                // An IllegalArgumentException raised while cancelling or animating is logged and
                // otherwise ignored.
                Log.w("video", "already removed");
            }
        }
    }

    public final void setupListeners() {
        // Listener tags 0 to 3 go on the play, fullscreen, auto-next cancel and auto-next buttons;
        // show adds tags 4 and 5 for previous and next.
        this.getPlayButton()
                .setOnClickListener((View.OnClickListener)new ControllerClickListener(this, (byte)0));
        this.getSeekBar().setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener)this.seekListener);
        // The seek bar runs from 0 to 1000, the scale updateProgress uses for both played and
        // buffered progress.
        this.getSeekBar().setMax(1000);
        this.getFullscreenButton()
                .setOnClickListener((View.OnClickListener)new ControllerClickListener(this, (byte)1));
        this.getAutoNextCancelButton()
                .setOnClickListener((View.OnClickListener)new ControllerClickListener(this, (byte)2));
        this.getAutoNextButton()
                .setOnClickListener((View.OnClickListener)new ControllerClickListener(this, (byte)3));
    }

    public final void updateProgress() {
        TaggedActionHandler taggedActionHandler = this.controller;
        VideoActivity videoActivity = (VideoActivity)taggedActionHandler.target;
        // Does nothing unless the video is playing, so the labels keep their last values while
        // paused.
        if (videoActivity.videoView.isPlaying()) {
            int currentPosition = taggedActionHandler.getCurrentPosition();
            int duration = taggedActionHandler.getDuration();
            // Moves the bar only when the buffer covers at least the played share. Example: 30000
            // ms of 120000 is 25%, so a buffer of 25 or more moves progress to 1000*30000/120000 =
            // 250. Secondary progress becomes 1000*buffer/100, e.g. 400 at 40%.
            if (duration <= 0 || videoActivity.videoView.getBufferPercentage() >= currentPosition * 100 / duration) {
                if (duration > 0) {
                    int nProgress = (int) ((long) this.getSeekBar().getMax() * currentPosition / duration);
                    this.getSeekBar().setProgress(nProgress);
                }
                ProgressBar progressBar = (ProgressBar)this.getSeekBar();
                int bufferPercentage = videoActivity.videoView.getBufferPercentage();
                progressBar.setSecondaryProgress(this.getSeekBar().getMax() * bufferPercentage / 100);
                this.getPlayTimeView().setText((CharSequence)VideoControllerView.formatTime(currentPosition));
            }
        }
    }

    public final void show() {
        TextView durationView = this.getDurationView();
        // The duration label and play icon are refreshed on every show.
        durationView.setText(VideoControllerView.formatTime(this.controller.getDuration()));
        this.updatePlayIcon();
        VideoActivity videoActivity = (VideoActivity)this.controller.target;
        FeedItem feedItem = videoActivity.feedItem;
        String strippedTitle = null;
        // Previous and next show only for a video item whose section meta has getVideoIcon set;
        // otherwise both become transparent and unclickable.
        if (feedItem != null && feedItem.isVideo()) {
            videoActivity = (VideoActivity)this.controller.target;
            Section section = videoActivity.section;
            boolean bl = section != null && section.getMeta().getVideoIcon();

            if (bl) {
                this.getPreviousButton().setVisibility(View.VISIBLE);
                this.getNextButton().setVisibility(View.VISIBLE);
                videoActivity = (VideoActivity)this.controller.target;
                Section sectionSnapshot = videoActivity.section;
                FeedItem currentItem = videoActivity.feedItem;
                FeedItem previousVideo = sectionSnapshot != null && currentItem != null ? sectionSnapshot.findPreviousVideo(currentItem) : null;
                // Previous is enabled only when the section holds an earlier video with a URL;
                // otherwise it is dimmed to 0.4 and made unclickable.
                if (previousVideo != null && previousVideo.getVideoUrl() != null) {
                    this.getPreviousButton().setAlpha(1.0f);
                    this.getPreviousButton().setOnClickListener((View.OnClickListener)new ControllerClickListener(this, (byte)4));
                }
                else {
                    this.getPreviousButton().setAlpha(0.4f);
                    // setClickable(false) must follow the listener reset, because
                    // View.setOnClickListener makes the view clickable again.
                    this.getPreviousButton().setOnClickListener((View.OnClickListener)null);
                    this.getPreviousButton().setClickable(false);
                }
                // Next depends on controller.hasVideoUrl rather than on a section lookup.
                if (this.controller.hasVideoUrl()) {
                    this.getNextButton().setAlpha(1.0f);
                    this.getNextButton().setOnClickListener((View.OnClickListener)new ControllerClickListener(this, (byte)5));
                }
                else {
                    this.getNextButton().setAlpha(0.4f);
                    this.getNextButton().setOnClickListener((View.OnClickListener)null);
                    this.getNextButton().setClickable(false);
                }
            }
            else {
                this.getPreviousButton().setAlpha(0f);
                this.getPreviousButton().setOnClickListener(null);
                this.getPreviousButton().setClickable(false);
                this.getNextButton().setAlpha(0f);
                this.getNextButton().setOnClickListener(null);
                this.getNextButton().setClickable(false);
            }
        }
        else {
            this.getPreviousButton().setAlpha(0f);
            this.getPreviousButton().setOnClickListener(null);
            this.getPreviousButton().setClickable(false);
            this.getNextButton().setAlpha(0f);
            this.getNextButton().setOnClickListener(null);
            this.getNextButton().setClickable(false);
        }
        // This flag decides both whether the auto-next preview is filled and whether the countdown
        // may start.
        boolean hasVideoUrl = this.controller.hasVideoUrl();
        if (hasVideoUrl) {
            VideoActivity activity = (VideoActivity)this.controller.target;
            Section sectionState = activity.section;

            FeedItem nextVideo;
            if (sectionState != null && (nextVideo = activity.feedItem) != null) {
                nextVideo = sectionState.findNextVideo(nextVideo);
            } else {
                nextVideo = null;
            }

            if (nextVideo != null) {
                // Fills the preview from the next video in the section; the publisher text is null
                // when the item has no author section link.
                ToastUtils.setData(this.getAutoNextVideoTitleView(), nextVideo.getStrippedTitle());
                TextView textView = this.getAutoNextVideoPublisher();
                FeedSectionLink feedSectionLink = nextVideo.getAuthorSectionLink();
                if (feedSectionLink != null) {
                    strippedTitle = feedSectionLink.title;
                }

                ToastUtils.setData(textView, (CharSequence)strippedTitle);
                // formatElapsedTime takes seconds, e.g. 125 becomes 02:05.
                ToastUtils.setData(this.getAutoNextVideoDuration(), (CharSequence)DateUtils.formatElapsedTime((long)nextVideo.getDuration())
                        .toString());
                Context context = this.getContext();
                context.getClass();
                ImageRequestBuilder imageRequestBuilder = ImageLoader.from(context);

                imageRequestBuilder.setImage(nextVideo.getAvailableImage());
                imageRequestBuilder.into(this.getAutoNextVideoImageView());
            }
        }

        // The countdown starts only if hide has not disposed one before, a next video URL exists,
        // and playback sits exactly at the end.
        boolean bl2 = !this.autoNextDisposed && hasVideoUrl && this.controller.getCurrentPosition() == this.controller.getDuration();

        if (bl2) {
            final long cdsec = AdConfig.current().getPlayerAutoPlayCountDownSeconds();
            // The label shows the full count before the first tick arrives.
            this.getAutoNextCountDownView().setText((CharSequence)this.getContext()
                    .getString(R.string.up_next_countdown, new Object[] {cdsec}));

            // The ticker is bound to this view and observed on the main thread. Each emission goes
            // to TaggedConsumer along with cdsec, and MultiTypeCallback runs in doFinally.
            final Observable observable = LifecycleBinder.bind(Observable.intervalRange(0L, cdsec + 1L, 0L, 1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread()), this);
            Observable countdown = observable
            .doOnNext(new TaggedConsumer(this, cdsec, (byte)9))
            .doFinally(new MultiTypeCallback(this, (byte)2)::run);
            if (this.autoNextSubscriber != null) {
                this.autoNextSubscriber.dispose();
            }
            ErrorReportingObserver disposable = new ErrorReportingObserver((byte)0);
            countdown.subscribe(disposable);

            // Kept so hide can dispose the countdown.
            this.autoNextSubscriber = disposable;
            this.setAutoNextVisible(true);
        }
        else {
            this.setAutoNextVisible(false);
        }
        // Progress ticks start before the fade-in begins.
        this.startUpdates();
        this.animate()
        .alpha(1.0f)
        .setInterpolator(new DecelerateInterpolator())
        .setDuration(300L)
        .setListener(new ControllerAnimatorListener(this, (byte)1));
        DeferredActionRunnable deferredActionRunnable = this.hideRunnable;
        // Clears any pending runnable so repeated shows do not stack posts.
        this.removeCallbacks((Runnable)deferredActionRunnable);
        int remainingVideoTime = this.controller.getDuration() - this.controller.getCurrentPosition();
        // Posts only when more than 3000 ms remain. Example: duration 60000 at position 58500
        // leaves 1500, so nothing is posted.
        if (remainingVideoTime > 3000) {
            this.postDelayed((Runnable)deferredActionRunnable, 3000L);
        }
    }

    public final void startUpdates() {
        // Ticks every 100 ms on the main thread. Each tick goes to RequestHolder with tag 18, and
        // the new subscription replaces hideJob.
        if (this.hideJob != null) {
            this.hideJob.dispose();
        }
        this.hideJob = Observable.interval(100L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestHolder(this, (byte)18));
    }

    public final void setAutoNextVisible(boolean visible) {
        // Shows exactly one of the two groups: 0 is View.VISIBLE and 8 is View.GONE.
        this.getAutoNextGroup()
        .setVisibility(visible ? View.VISIBLE : View.GONE);
        this.getManualNextGroup()
        .setVisibility(!visible ? View.VISIBLE : View.GONE);
    }
}
