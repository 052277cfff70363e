/*
 * A full-screen video player for a URL passed in the intent, optionally tied to a feed item, a
 * section, VAST data and ad metrics. readIntent fills the fields. onCreate builds the video view,
 * the controls, an optional VAST label and a busy spinner. Each onResume calls startPlayback,
 * which sets the URI, seeks, starts viewability tracking and requests audio focus. onPrepared
 * starts the player; onCompletion and onError record the outcome and may close the screen. finish
 * reports usage, ad and time-spent metrics, then returns the position, a completion flag and the
 * fired-impression flags as the activity result. The dismissed flag marks exits whose usage
 * reporting has already run or should be skipped.
 */
package flipboard.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import flipboard.app.R;
import flipboard.gui.FLBusyView;
import flipboard.gui.FLTextView;
import flipboard.model.Ad;
import flipboard.model.AdMetricValues;
import flipboard.model.FeedItem;
import flipboard.model.Vast;
import flipboard.model.VendorVerification;
import flipboard.toolbox.usage.UsageEvent;

import java.util.List;

import org.json.JSONObject;

import unnamed.ActivityRef;
import unnamed.AdController;
import unnamed.AdRequestHelper;
import unnamed.AppSessionManager;
import unnamed.AudioFocusListener;
import unnamed.ClickListener;
import unnamed.ColorFilters;
import unnamed.ConfigHelper;
import unnamed.DispatchingWrapper;
import unnamed.FlipLogger;
import unnamed.ViewedItems;
import unnamed.JsonUtils;
import unnamed.LifecycleEvent;
import unnamed.MediaEvents;
import unnamed.MetricsLogger;
import unnamed.MultiRoleAdapter;
import unnamed.MultiRoleCallback;
import unnamed.MultiRoleHolder;
import unnamed.OrientationListener;
import unnamed.PauseTask;
import unnamed.VideoPlayerState;
import unnamed.RequestHolder;
import unnamed.ResultSubject;
import unnamed.RxActions;
import unnamed.Section;
import unnamed.SectionTracker;
import unnamed.Subscription;
import unnamed.TaggedActionHandler;
import unnamed.SectionTimeSpentEvent;
import unnamed.ToastUtils;
import unnamed.TrackedVideoView;
import unnamed.UsageEvents;
import unnamed.MeasurementAdSession;
import unnamed.VideoControllerView;
import unnamed.AdVerificationSession;

public class VideoActivity extends FlipboardActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener,
        View.OnClickListener,
        MediaPlayer.OnVideoSizeChangedListener {
    public static final FlipLogger LOG = FlipLogger.forName("video");

/* ============================================================================================================
   Statics
   ============================================================================================================
*/
    //Activity
    public static final String OPENED_FROM_BRIEFING_EXTRA = "opened_from_briefing";
    /**
     * Extra key for a position to seek to before playing. onSaveInstanceState also stores the
     * current position under this key.
     */
    public static final String VAST_RESUME_POSITION
            = "vast_resume_position";
    /**
     * Extra key for a fallback seek target, used only when it is above zero. finish writes the
     * current position under this same key in the result.
     */
    public static final String VAST_SEEK_TO = "vast_seek_to";
    /**
     * Extra key for the five impression flags; they are read from the launching intent and sent
     * back in the result.
     */
    public static final String RESULT_DATA_VIDEO_FIRED_IMPRESSIONS
            = "video_fired_imp";
    //System
    public static final String KEY_IS_PORTRAIT = "extra_is_portrait";
/* ============================================================================================================
   Members
   ============================================================================================================
*/
    //Data
    public VideoControllerView playbackControls;
    public TrackedVideoView videoView;
    //Video information
    public String videoUrl;
    public String videoType;
    public int videoHeight;
    public int videoWidth;
    /**
     * -1 means no resume point. startPlayback seeks whenever this is 0 or more, so 0 forces an
     * explicit seek to the start.
     */
    public int resumePosition;
    /**
     * Set only when startPlayback finishes without an exception; onResume closes the player if
     * this is still false after the first resume.
     */
    public boolean playbackStarted;
    public boolean firstResume = true;
    private OrientationListener orientationListener;
    /**
     * Set in onPrepared once the player is ready; finish reports the playback-duration ad metric
     * only when this is true.
     */
    public boolean prepared = false;
    //Logs/analytics
    public String sectionId;
    public Section section;
    public boolean logUsage;
    public String navFrom;
    public String articleUrl;
    public FeedItem feedItem;
    public AdMetricValues adMetricValues;
    /**
     * Five flags passed to the ad progress tracking in onCompletion; readIntent replaces them with
     * the intent's array when one is present.
     */
    public boolean[] firedImpressions = new boolean[5];
    public boolean h264Reported = false;
    /**
     * -1 means not yet known. The spinner is shown only at -1, and reportPlaybackUsage computes
     * the value from the position at -1. onCompletion sets 100, onError sets 0 and onNewIntent
     * resets it to -1.
     */
    public int percentWatched = -1;
    public long playbackStartTime;
    public int duration = 0;
    public boolean openedFromBriefing = false;
    public boolean playbackCompleted = false;
    /**
     * True when the exit was caused by completion of an ad, an error, a missing URL or a failed
     * start; finish then skips the collapse metric, the player-state event and playback usage.
     */
    public boolean dismissed = false;
    public Vast vast = null;
/* ============================================================================================================
   UI
   ============================================================================================================
*/
    public AdVerificationSession viewabilityTracker = null;
    public View vastLabelView;
    public boolean isPortrait;
    public boolean restoreRequested = false;
    public boolean finishRequested = false;
    public FLBusyView busyView;
    public Ad ad = null;
    public AudioFocusListener audioFocusListener;

/* ============================================================================================================
   Utilities
   ============================================================================================================
*/

    @Override
    public final void updateOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }

    /**
     * Works out the orientation from the display's pixel size, not the configuration. For example,
     * 1080x1920 gives portrait, 1920x1080 gives landscape, and equal sides give square.
     */
    public final int getScreenOrientation() {

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int x = size.x;
        int y = size.y;

        int orientation;
        if(x == y) {
            orientation = Configuration.ORIENTATION_SQUARE;
        } else {
            if(x < y) {
                orientation = Configuration.ORIENTATION_PORTRAIT;
            } else {
                orientation = Configuration.ORIENTATION_LANDSCAPE;
            }
        }
        return orientation;
    }

    /**
     * Overwrites all intent-driven fields; it is called from both onCreate and onNewIntent. A
     * missing URL finishes the activity, but the method still reads the remaining extras.
     */
    public final void readIntent(Intent intent) {
        this.videoUrl = intent.getStringExtra("video_url");
        this.videoType = intent.getStringExtra("video_type");
        this.isPortrait = intent.getBooleanExtra(KEY_IS_PORTRAIT, false);
        this.resumePosition = intent.getIntExtra(VAST_RESUME_POSITION, -1);

        this.sectionId = intent.getStringExtra("extra_section_id");
        this.openedFromBriefing = intent.getBooleanExtra(OPENED_FROM_BRIEFING_EXTRA, this.openedFromBriefing);

        if (this.sectionId != null) {
            AppSessionManager.instance.getClass();
            this.section = AppSessionManager.instance.getCurrentAccount().findSection(this.sectionId);
            // An id not yet known to the account gets a new section object, which is registered so
            // later lookups find it.
            if (this.section == null) {

                // The section isn't known yet, so create and register it.
                this.section = new Section(false, this.sectionId, null, null, null, null);
                this.flipboardApp.getCurrentAccount().addPendingSection(this.section);
            }
        }
        if (this.videoUrl == null) {
            // Messed up intent, bail.
            FlipLogger logger = LOG;
            logger.error("No URL given", new Object[0]);
            this.dismissed = true;
            finish();
        }

        String itemId = intent.getStringExtra("feed_item_id");
        if (itemId != null && this.section != null) {
            this.feedItem = this.section.findItem(itemId);
            List emptyList = java.util.Collections.emptyList();
            // Activity items wrap another item; the wrapped item is the one whose video and ad
            // data are used.
            if (this.feedItem != null && this.feedItem.isActivityItem()) {
                this.feedItem = this.feedItem.getRefersTo();
            }
        }

        if (this.feedItem != null) {
            this.vast = this.feedItem.getVAST();
            this.ad = this.feedItem.getFlintAd();
        }
        this.adMetricValues = (AdMetricValues) intent.getParcelableExtra("impressionValues");
        this.firedImpressions = intent.getBooleanArrayExtra(RESULT_DATA_VIDEO_FIRED_IMPRESSIONS);
        // getBooleanArrayExtra returns null when the extra is absent, so a fresh array of five
        // false flags is used instead.
        if (this.firedImpressions == null) {
            this.firedImpressions = new boolean[5];
        }

        this.articleUrl = intent.getStringExtra("article_url");
        this.navFrom = intent.getStringExtra("flipboard_nav_from");
        this.logUsage = intent.getBooleanExtra("log_usage", false);
    }

    /**
     * Prepares playback of the given URI. The spinner is shown only when percentWatched is -1. The
     * seek target is resumePosition when it is 0 or more, otherwise a VAST_SEEK_TO extra above
     * zero. Any exception is logged, and playbackStarted stays false, which makes the next
     * onResume close the player.
     */
    public final void startPlayback(Uri videoUri) {
        if (this.percentWatched == -1) {
            this.busyView.setVisibility(View.VISIBLE);
        }
        try {
            this.videoView.setVideoURI(videoUri);

            int interruptedPosition = -1;

            Intent intent = getIntent();
            if (intent != null) {
                interruptedPosition = intent.getIntExtra(VAST_SEEK_TO, -1);
            }

            if (this.resumePosition >= 0) {
                this.videoView.seekTo(this.resumePosition);
            }
            else if (interruptedPosition > 0) {
                this.videoView.seekTo(interruptedPosition);
            }
            // Viewability tracking runs only for ads that carry vendor verification scripts, and
            // only while MetricsLogger is enabled. A construction failure is passed to the error
            // handler and leaves the tracker null.
            if (this.ad != null && this.ad.vendor_verification_scripts != null) {
                View adView = findViewById(android.R.id.content);
                List<VendorVerification> verificationScripts = this.ad.vendor_verification_scripts;
                AdVerificationSession viewabilityTracker = null;
                try {
                    if (MetricsLogger.enabled) {
                        viewabilityTracker = new AdVerificationSession(adView, this, verificationScripts);
                    }
                }
                catch(Exception ex){
                    MetricsLogger.errorHandler.invoke(ex, null);
                }
                this.viewabilityTracker = viewabilityTracker;
                // The buffering callback is installed only for VAST items.
                if (this.vast != null) {
                    this.videoView.setBufferingUpdateCallback(new RequestHolder(this, (byte) 17));
                }
                if (this.viewabilityTracker != null) {
                    this.viewabilityTracker.start();
                }
            }
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            if (audioManager != null) {
                this.audioFocusListener = new AudioFocusListener();
                // Audio focus is requested on the music stream; onPause and onCompletion give it
                // up again.
                audioManager.requestAudioFocus(this.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
            this.playbackStarted = true;
        } catch (Exception e) {
            FlipLogger logger = LOG;
            Object[] objArr = new Object[1];
            objArr[0] = e;
            logger.error("%-E", objArr);
        }
    }

    /**
     * The VAST label is shown only in portrait; landscape and square both hide it completely.
     */
    public final void updateVastLabelVisibility(int orientation) {
        if (this.vastLabelView != null) {

            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                this.vastLabelView.setVisibility(View.VISIBLE);
            }
            else {
                this.vastLabelView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Writes debug lines for total watched time, active time and time since the last user
     * activity. When usage logging is on, it also records an item-viewed event with the total
     * watched time. onDestroy and onNewIntent both call it.
     */
    public final void logWatchTime() {
        // Log the watch times and, if enabled, the item view.
        FlipLogger logger = LOG;
        Object[] objArr = new Object[1];
        objArr[0] = this.videoView.getTotalWatchedTime();
        logger.debug("VideoActivity item view duration (not video play duration) including inactive time: %s seconds", objArr);
        logger = LOG;
        objArr = new Object[1];
        objArr[0] = Double.valueOf(((double) activeTimeMillis) / 1000.0d);
        logger.debug("VideoActivity activeTime: %s seconds", objArr);
        logger = LOG;
        objArr = new Object[1];
        objArr[0] = Double.valueOf(((double) (System.currentTimeMillis() - resumedAt)) / 1000.0d);
        logger.debug("VideoActivity: now-lastActivityTime (sec): %s ", objArr);

        if (logUsage && this.feedItem != null) {
            UsageEvents.logItemViewed(this.feedItem, this.section, false, 1, 1, this.videoView.getTotalWatchedTime(), null, false, -1, false);
        }
    }

    /**
     * Sends one playback usage event, and only for "type_h264" videos. h264Reported blocks repeats
     * until onPrepared clears it. If the percentage is still unknown, it is derived from the
     * position. For example, position 30000 with duration 120000 gives 25. A zero duration gives 0
     * instead of dividing by zero.
     */
    public final void reportPlaybackUsage() {
        if ("type_h264".equals(this.videoType) && !this.h264Reported) {
            this.h264Reported = true;
            // playbackStartTime is set in onPrepared, so the time spent is measured from
            // preparation to this report.
            long playbackTime = System.currentTimeMillis() - this.playbackStartTime;
            if (this.percentWatched == -1) {
                this.percentWatched = this.duration == 0 ? 0 : (this.videoView.getCurrentPosition() * 100) / this.duration;
            }
            UsageEvent event = UsageEvent.create(UsageEvent.EventAction.playback, UsageEvent.EventCategory.item)
                    .set(UsageEvent.CommonEventData.section_id, this.sectionId).set(UsageEvent.CommonEventData.url, this.articleUrl)
                    .set(UsageEvent.CommonEventData.nav_from, this.navFrom).set(UsageEvent.CommonEventData.success, Integer.valueOf(this.percentWatched))
                    .set(UsageEvent.CommonEventData.time_spent, Long.valueOf(playbackTime));
            if (this.feedItem != null) {
                event.set(UsageEvent.CommonEventData.server_properties, this.feedItem.findAdditionalUsage())
                     .set(UsageEvent.CommonEventData.item_partner_id, this.feedItem.getPartnerID());
            }
            event.submit();
        }
    }

    /**
     * On a normal exit (not dismissed), it reports the collapse ad metric, publishes a COLLAPSED
     * player state to any verification session, and sends playback usage. On every exit it then
     * reports the playback duration if the player was prepared and sends time spent for the
     * section. It returns the position, completion flag and impression flags with result code 3.
     */
    @Override
    public final void finish() {
        long j;
        boolean isVideoComplete = false;
        if (!this.dismissed) {
            if (!(this.feedItem == null || this.feedItem.getVideoInfo() == null || this.feedItem.getVideoInfo().metric_values == null)) {
                AdController.logAdMetricFor(this.feedItem.getVideoInfo().metric_values.getCollapse(), this.ad, true, null, this.openedFromBriefing);
            }
            AdVerificationSession viewabilityTracker = this.viewabilityTracker;
            if (viewabilityTracker != null) {
                try {
                    MediaEvents mediaEvents = viewabilityTracker.mediaEvents;
                    if (mediaEvents != null) {
                        // Report the collapsed player state to the verification session
                        VideoPlayerState state = VideoPlayerState.COLLAPSED;
                        java.util.Objects.requireNonNull(state, "PlayerState is null");
                        MeasurementAdSession session = mediaEvents.getAdSession();
                        // Errors thrown by these session checks or the publish are caught below
                        // and handed to the metrics error handler, so finishing continues.
                        if (!session.getActive()) throw new IllegalStateException("AdSession is not started");
                        JSONObject object = new JSONObject();
                        JsonUtils.put(object, "state", state);
                        session.getPublisher().publishEvent("playerStateChange", object);
                    }
                } catch (Exception ex) {
                    MetricsLogger.errorHandler.invoke(ex, null);
                }
            }
            reportPlaybackUsage();
        }

        if (this.prepared && this.adMetricValues != null) {
            j = this.videoView.getTotalWatchedTime();
            AdController.logTimedMetric(this.adMetricValues.getPlayback_duration(), j, null, null, this.openedFromBriefing);
        }
        Intent intent = new Intent();
        // Time spent is the accumulated active time plus the time since the last user activity,
        // when that timestamp is set. For example, 40000 ms active with activity 5000 ms ago gives
        // 45000 ms.
        j = activeTimeMillis;
        if (resumedAt > 0) {
            j += System.currentTimeMillis() - resumedAt;
        }
        if (this.section != null) {
            SectionTimeSpentEvent event = new SectionTimeSpentEvent(this.section.toc.getRemoteid(), j);
            SectionTracker.sectionEvents.subject.onNext(event);
        }

        if (this.videoView != null) {
            intent.putExtra(VAST_SEEK_TO, this.videoView.getCurrentPosition());
            String key = "result_data_playback_completed";
            // Completion is reported only when percentWatched is exactly 100, the value
            // onCompletion sets.
            if (this.percentWatched == 100) {
                isVideoComplete = true;
            }
            intent.putExtra(key, isVideoComplete);
        }

        if (this.viewabilityTracker != null) {
            this.viewabilityTracker.finish();
        }
        // The tracker is cleared after stopping, so any later finish call does not stop it again.
        this.viewabilityTracker = null;
        intent.putExtra(RESULT_DATA_VIDEO_FIRED_IMPRESSIONS, this.firedImpressions);
        setResult(3, intent);

        super.finish();
        // Replaces the default exit animation with a fade-out.
        overridePendingTransition(0, R.anim.fade_out);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Only when a URL is present, it subscribes to the sync manager's subject until the
        // activity's DESTROY lifecycle event. Values go to a DispatchingWrapper bound to this
        // activity, and errors go to the shared error action.
        if(this.videoUrl != null) {
            AppSessionManager.instance.getClass();
            io.reactivex.rxjava3.core.Observable<Object> userChanges = AppSessionManager.instance.getSyncManager().statusRelay.subject;

            ActivityRef activityRef = this.lifecycleSubject;

            activityRef.getClass();
            io.reactivex.rxjava3.core.Observable<Object> observable = activityRef.hide();

            LifecycleEvent event = LifecycleEvent.DESTROY;
            if (event != null) {
                io.reactivex.rxjava3.core.Observable<Object> relay = observable.filter(new MultiRoleAdapter(event, (byte) 28));
                io.reactivex.rxjava3.core.Observable<Object> until = userChanges.takeUntil(relay);

                DispatchingWrapper consumer = new DispatchingWrapper(this, (byte) 19);
                io.reactivex.rxjava3.functions.Consumer<Throwable> errorAction = RxActions.ON_ERROR;
                until.subscribe(consumer::accept, errorAction);
            }
            else {
                ConfigHelper.throwNullPointer("event == null");
            }
        }
    }

/* ============================================================================================================
   Listeners
   ============================================================================================================
*/

    @Override
    public void onClick(View v) {
        // Taps show the controls only when the sensor is not moving, the controls exist, and the
        // activity is resumed and not finishing.
        if (!this.flipboardApp.isSensorMoving() && this.playbackControls != null && this.isResumed && !isFinishing()) {
            this.playbackControls.show();
        }
    }

/* ============================================================================================================
   OnCompletionListener
   ============================================================================================================
*/

    @Override
    public final void onCompletion(MediaPlayer mp) {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioManager != null) {
            AudioFocusListener audioFocusListener = this.audioFocusListener;
            if (audioFocusListener != null) {
                audioManager.abandonAudioFocus(audioFocusListener);
            }
        }
        FeedItem feedItem = this.feedItem;
        AdMetricValues adMetricValues = this.adMetricValues;
        AdVerificationSession viewabilityTracker = this.viewabilityTracker;
        // The duration is taken straight from the finished player and passed as a float to the
        // progress tracking.
        float duration = mp.getDuration();

        List allVasts = kotlin.collections.CollectionsKt.listOfNotNull(this.vast);
        boolean[] firedImpressions = this.firedImpressions;
        boolean openedFromBriefing = this.openedFromBriefing;
        AdRequestHelper adRequestHelper = AdRequestHelper.instance;
        // Reports 100 percent progress for the item, the VAST list and the shared impression
        // flags.
        AdRequestHelper.trackVideoProgress(feedItem, 100, adMetricValues, viewabilityTracker, duration, this, allVasts, firedImpressions, true, openedFromBriefing, false);
        this.percentWatched = 100;
        this.playbackCompleted = true;
        // After an ad completes, the player closes itself; other videos stay open with the
        // controls shown.
        if (this.ad != null) {
            LOG.debug("VideoActivity dismiss", new Object[0]);
            this.dismissed = true;
            reportPlaybackUsage();
            finish();
            return;
        }
        this.playbackControls.show();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        int orientation;

        super.onConfigurationChanged(newConfig);
        View rootView = findViewById(android.R.id.content);

        if (rootView != null) {
            rootView.requestLayout();
            rootView.invalidate();
        }
        if (this.videoView != null) {
            orientation = getScreenOrientation();
            this.videoView.updateSize(this.videoWidth, this.videoHeight, orientation);
            updateVastLabelVisibility(orientation);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        LOG.debug("VideoActivity onCreate", new Object[0]);
        // The window feature must be requested before content is set, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.backSwipeEnabled = false;

        Intent intent = getIntent();
        // With no intent, nothing is read and no views are built.
        if (intent == null) {
            return;
        }
        readIntent(intent);

        if (this.logUsage && this.feedItem != null) {
            UsageEvents.logItemView(this.feedItem, this.section, this.navFrom, null, -1, false);
            ViewedItems.add(this.feedItem);
        }
        setContentView(R.layout.video_landscape);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.video_landscape_layout);
        layout.setBackgroundColor(getColor(R.color.true_black));
        RelativeLayout.LayoutParams videoLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        videoLP.addRule(13);
        this.videoView = new TrackedVideoView(this, new MultiRoleHolder(this, (byte) 21), new MultiRoleCallback(this, (byte) 19));

        layout.addView(this.videoView, videoLP);
        this.videoView.setOnCompletionListener(this);
        this.videoView.setOnErrorListener(this);
        this.videoView.setOnPreparedListener(this);
        this.videoView.setOnClickListener(this);
        // The generated id lets the controls and the VAST label be positioned by rules relative to
        // the video view.
        this.videoView.setId(View.generateViewId());
        this.playbackControls = new VideoControllerView(this, new TaggedActionHandler(this, (byte) 20));

        this.playbackControls.setupListeners();
        RelativeLayout.LayoutParams controlsLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        controlsLP.addRule(8, this.videoView.getId());
        controlsLP.addRule(6, this.videoView.getId());
        controlsLP.addRule(18, this.videoView.getId());
        controlsLP.addRule(19, this.videoView.getId());
        layout.addView(this.playbackControls, controlsLP);

        // Set up vast
        if (this.feedItem != null && this.feedItem.isVast()) {
            this.vastLabelView = getLayoutInflater().inflate(R.layout.vast_label, null);
            this.vastLabelView.setVisibility(View.INVISIBLE);
            FLTextView ctaView = (FLTextView) this.vastLabelView.findViewById(R.id.vast_call_to_action);
            FLTextView vastTextView = (FLTextView) this.vastLabelView.findViewById(R.id.vast_video_label);
            TextView captionTextView = (TextView) vastLabelView.findViewById(R.id.vast_video_caption);
            RelativeLayout.LayoutParams vastLabelLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            String str;

            // A missing reason is treated as empty text, which hides the label row rather than
            // showing nothing.
            if(feedItem.getReason()==null) {
               str = "";
            }
            else {
               str = this.feedItem.getReason().getText();
            }
            String vastTextViewText = str;
            if (TextUtils.isEmpty(vastTextViewText)) {
                vastTextView.setVisibility(View.INVISIBLE);
            }
            else {
                vastTextView.setText(vastTextViewText);
            }

            ToastUtils.setTextOrHide(captionTextView, this.feedItem.getCaption());

            String ctaText = this.feedItem.getCta_text();

            // The call-to-action view gets a click listener only when there is text to show.
            if (TextUtils.isEmpty(ctaText)) {
                ctaView.setVisibility(View.INVISIBLE);
            }
            else {
                ctaView.setText(ctaText);
                ctaView.setOnClickListener(new ClickListener(this, (byte) 18));
            }
            vastLabelLP.addRule(3, this.videoView.getId());
            layout.addView(this.vastLabelView, vastLabelLP);
        }
        // The spinner is centred over the video; it is hidden once the player reports a positive
        // width and height.
        this.busyView = new FLBusyView(this, null);
        int loadingViewSize = getResources().getDimensionPixelSize(R.dimen.video_player_loading_view_size);
        RelativeLayout.LayoutParams viewLP = new RelativeLayout.LayoutParams(loadingViewSize, loadingViewSize);

        viewLP.addRule(13);
        this.busyView.getIndeterminateDrawable().setColorFilter(ColorFilters.forColor(-1));
        layout.addView(this.busyView, viewLP);
        // The orientation listener is enabled here and disabled in onDestroy.
        this.orientationListener = new OrientationListener(this, this);
        this.orientationListener.enable();
    }

    @Override
    public final void onDestroy() {
        // Hides the controls if they are showing, then logs watch time before the base class tears
        // down.
        if (this.playbackControls != null && this.playbackControls.getVisibility() == 0) {
            this.playbackControls.hide();
        }
        logWatchTime();
        if (this.orientationListener != null) {
            this.orientationListener.disable();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        FlipLogger logger = LOG;
        Object[] objArr = new Object[2];
        objArr[0] = Integer.valueOf(what);
        objArr[1] = Integer.valueOf(extra);
        logger.error("Error playing video ad: %d, %d", objArr);
        this.percentWatched = 0;
        LOG.debug("VideoActivity dismiss");
        this.dismissed = true;
        reportPlaybackUsage();
        finish();
        return false;
    }

    /* ============================================================================================================
       Activity
       ============================================================================================================
    */

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        LOG.debug("VideoActivity onNewIntent", new Object[0]);
        this.fragmentsReady = true;
        reportPlaybackUsage();
        logWatchTime();
        this.percentWatched = -1;
        readIntent(intent);
        if (this.logUsage && this.feedItem != null) {
            UsageEvents.logItemView(this.feedItem, this.section, this.navFrom, null, -1, false);

            ViewedItems.add(this.feedItem);
        }
    }

    @Override
    public final void onPause() {
        LOG.debug("VideoActivity onPause", new Object[0]);
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioManager != null) {
            AudioFocusListener audioFocusListener = this.audioFocusListener;
            if (audioFocusListener != null) {
                audioManager.abandonAudioFocus(audioFocusListener);
            }
        }
        if (this.playbackControls != null) {
            this.playbackControls.hide();
        }
        AppSessionManager.runAsyncRunnable(new PauseTask(this, (byte) 1));
        super.onPause();
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        this.videoHeight = mp.getVideoHeight();
        this.videoWidth = mp.getVideoWidth();
        this.duration = mp.getDuration();
        mp.setOnVideoSizeChangedListener(this);
        mp.setScreenOnWhilePlaying(true);
        if (this.videoView != null) {
            int orientation = getScreenOrientation();
            this.videoView.updateSize(this.videoWidth, this.videoHeight, orientation);
            updateVastLabelVisibility(orientation);
            this.playbackControls.setEnabled(true);
            this.h264Reported = false;
            this.playbackStartTime = System.currentTimeMillis();
            this.playbackCompleted = false;
            this.videoView.start();
            if (this.videoHeight > 0 && this.videoWidth > 0) {
                this.busyView.setVisibility(View.GONE);
            }
            this.prepared = true;
        }
    }

    @Override
    public final void onResume() {

        LOG.debug("VideoActivity onResume", new Object[0]);
        super.onResume();
        // After the first resume, a player whose start never succeeded closes without reporting
        // playback.
        if (!this.firstResume && !this.playbackStarted) {
            this.dismissed = true;
            finish();
            return;
        }
        this.firstResume = false;
        if (this.videoUrl == null) {
            return;
        }
        // Runs on every resume, so returning to the screen sets the URI again and seeks to the
        // last saved resumePosition.
        startPlayback(Uri.parse(this.videoUrl));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The position is saved and the video paused only when the player knows its duration.
        // Updating the field also means the next startPlayback resumes from that point.
        if (this.videoView != null && this.videoView.getDuration() > 0) {
            this.resumePosition = this.videoView.getCurrentPosition();
            this.videoView.pause();
            outState.putInt(VAST_RESUME_POSITION, this.resumePosition);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        LOG.debug("VideoActivity onStart", new Object[0]);
        super.onStart();
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        this.videoHeight = height;
        this.videoWidth = width;
        if (height > 0 && width > 0) {
            this.busyView.setVisibility(View.GONE);
        }
        int orientation = getScreenOrientation();
        this.videoView.updateSize(width, height, orientation);
        updateVastLabelVisibility(orientation);
    }

    @Override
    public final String getScreenName() {
        return "video";
    }
}
