/*
 * A VideoView that sizes itself to the video's aspect ratio, polls playback progress for metrics
 * reporting and adds up how long the video was actually watched. start() caches the duration,
 * begins the progress loop and opens a watch segment. pause() and getTotalWatchedTime() close that
 * segment into accumulatedWatchTime, and setVideoURI() resets both counters for a new video.
 * updateSize() sets the dimensions that onMeasure() reports, and touches toggle the activity's
 * playback controls.
 */
package unnamed;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.VideoView;

import flipboard.activities.VideoActivity;
import flipboard.model.AdMetricValues;
import flipboard.model.FeedItem;

public final class TrackedVideoView extends VideoView {
   /**
    * Sum in milliseconds of all closed watch segments, measured on the elapsedRealtime clock.
    */
   public long accumulatedWatchTime;
   /**
    * elapsedRealtime value when the current watch segment began, or 0 when no segment is open.
    */
   public long watchStartTime;
   public RequestHolder bufferingCallback;
   public int videoWidth = 480;
   public int videoHeight = 360;
   /**
    * Stays at -1 until start() reads the real duration; updateProgress() divides by it.
    */
   public int duration = -1;
   public final Handler handler = new Handler();
   /**
    * Posted from updateProgress() every 400 ms.
    */
   public final DispatchTask4 progressRunnable = new DispatchTask4(this, (byte)25);
   public final MultiRoleHolder activityHost;
   public final MultiRoleCallback itemHost;

   public TrackedVideoView(VideoActivity activity, MultiRoleHolder activityHost, MultiRoleCallback itemHost) {
      super(activity);
      this.activityHost = activityHost;
      this.itemHost = itemHost;
   }

   /**
    * With either size zero nothing changes, which keeps the later divisions away from zero. In
    * landscape (orientation 2) it compares width/height with longSide/shortSide by
    * cross-multiplying, then fills the screen along the limiting side. Example on a 1920x1080
    * screen with a 400x300 video: 400*1080 = 432000 is not greater than 300*1920 = 576000, so the
    * view is 432000/300 = 1440 wide and 1080 high. Otherwise the width is the short screen side:
    * 1080 wide for a 640x360 video gives 1080*360/640 = 607 high.
    */
   public final void updateSize(int width, int height, int orientation) {
      if (width != 0 && height != 0) {
         if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int shortSide = Math.min(AppSessionManager.instance.screenWidth, AppSessionManager.instance.screenHeight);
            int longSide = Math.max(AppSessionManager.instance.screenWidth, AppSessionManager.instance.screenHeight);
            int scaledWidth = width * shortSide;
            int scaledHeight = height * longSide;
            if (scaledWidth > scaledHeight) {
               this.videoWidth = longSide;
               this.videoHeight = scaledHeight / width;
            } else {
               this.videoWidth = scaledWidth / height;
               this.videoHeight = shortSide;
            }
         } else {
            this.videoWidth = Math.min(AppSessionManager.instance.screenWidth, AppSessionManager.instance.screenHeight);
            this.videoHeight = this.videoWidth * height / width;
         }

         // Fixes the surface buffer at the computed size, and requestLayout lets onMeasure report
         // it.
         this.getHolder().setFixedSize(this.videoWidth, this.videoHeight);
         this.requestLayout();
         this.invalidate();
      }

   }

   /**
    * Runs only while playing, so the 400 ms loop ends once playback stops. Each tick it reports
    * the percent played (position*100/duration, 0 while the duration reads 0), and it tells the
    * tracker about full buffering on every tick where the buffer reads 100 or more.
    */
   public final void updateProgress() {
      if (this.isPlaying()) {
         VideoActivity activity = (VideoActivity)this.itemHost.getTarget();
         int percent = this.duration == 0 ? 0 : this.getCurrentPosition() * 100 / this.duration;
         FeedItem item = activity.feedItem;
         AdMetricValues adMetricValues = activity.adMetricValues;
         AdVerificationSession playbackTracker = activity.viewabilityTracker;
         float videoDuration = activity.videoView.getDuration();
         boolean[] progressMarks = activity.firedImpressions;
         boolean progressReportFlag = activity.openedFromBriefing;
         AdRequestHelper.trackVideoProgress(item, percent, adMetricValues, playbackTracker, videoDuration, activity, null, progressMarks, true, progressReportFlag, false);
         RequestHolder callback = this.bufferingCallback;
         if (callback != null) {
            int bufferPercentage = this.getBufferPercentage();
            RequestHolder holder = (RequestHolder)callback;
            if (bufferPercentage >= 100) {
               AdVerificationSession tracker = ((VideoActivity)holder.target).viewabilityTracker;
               if (tracker != null) {
                  tracker.onFullyBuffered();
               }
            }
         }

         this.handler.postDelayed(this.progressRunnable, 400L);
      }

   }

   /**
    * Clearing watchStartTime makes a second call add nothing. Example: a start at 10000 and a
    * pause at 13500 add 3500 ms.
    */
   public final void accumulateWatchTime() {
      if (this.watchStartTime != 0L) {
         long accumulated = this.accumulatedWatchTime;
         this.accumulatedWatchTime = accumulated + SystemClock.elapsedRealtime() - this.watchStartTime;
      }

      this.watchStartTime = 0L;
   }

   /**
    * Closes any open segment first, so the total includes time watched up to this call.
    */
   public long getTotalWatchedTime() {
      this.accumulateWatchTime();
      return this.accumulatedWatchTime;
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      this.setMeasuredDimension(this.videoWidth, this.videoHeight);
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      VideoActivity activity = (VideoActivity)this.activityHost.getTarget();
      if (activity.isResumed && !activity.isFinishing()) {
         boolean controlsVisible;
         if (activity.playbackControls.getVisibility() == View.VISIBLE) {
            controlsVisible = true;
         } else {
            controlsVisible = false;
         }

         VideoControllerView controls = activity.playbackControls;
         if (controlsVisible) {
            controls.hide();
         } else {
            controls.show();
         }
      }

      return false;
   }

   @Override
   public final void pause() {
      super.pause();
      this.accumulateWatchTime();
   }

   public void setBufferingUpdateCallback(RequestHolder callback) {
      this.bufferingCallback = callback;
   }

   @Override
   public void setMediaController(MediaController controller) {
      super.setMediaController(controller);
      // The framework controller's seek bar is only reachable through its platform id
      SeekBar progress = (SeekBar)controller.findViewById(this.getResources().getIdentifier("mediacontroller_progress", "id", "android"));
      // Expects a non-null controller whose layout contains that seek bar, otherwise the cast
      // result is null.
      progress.setOnSeekBarChangeListener(new SeekChangeListener(this, (byte)0));
   }

   @Override
   public void setVideoURI(Uri uri) {
      super.setVideoURI(uri);
      this.watchStartTime = 0L;
      this.accumulatedWatchTime = 0L;
   }

   @Override
   public final void start() {
      // The guard keeps a second start() from resetting the open segment or posting a second
      // progress loop.
      if (!this.isPlaying()) {
         super.start();
         this.duration = this.getDuration();
         this.updateProgress();
         this.watchStartTime = SystemClock.elapsedRealtime();
      }

   }
}
