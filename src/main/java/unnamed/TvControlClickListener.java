/*
 * A single click listener class serves several controls of a TvPlayerControlView, and the action
 * byte picks the behaviour. The actions are: play the previous item, play the next item, toggle
 * fullscreen, activate the video surface, cancel auto-next, or run auto-next now. Every branch
 * reaches the player through getMediaPlayerController cast to TvMediaPlayerController, so any
 * other controller type makes it throw ClassCastException.
 */
package unnamed;

import android.view.View;

import flipboard.activities.TvVideoActivity;
import flipboard.gui.TvPlayerControlView;
import flipboard.model.FeedItem;
import flipboard.toolbox.usage.UsageEvent;

public final class TvControlClickListener implements View.OnClickListener {
   public final byte action;
   public final TvPlayerControlView controlView;

   public TvControlClickListener(TvPlayerControlView controlView, byte action) {
      this.action = action;
      this.controlView = controlView;
   }

   @Override
   public final void onClick(View view) {
      byte action = this.action;
      TvPlayerControlView controlView = this.controlView;
      switch(action) {
         case 0: {
            // Clears the flag that action 4 sets before navigating back.
            controlView.autoNextCancelled = false;
            MediaPlayerController mediaPlayerController = controlView.getMediaPlayerController();
            UsageEvent.PlaybackStartMethodData manualPrevious = UsageEvent.PlaybackStartMethodData.manual_previous;
            TvMediaPlayerController tvController = (TvMediaPlayerController)mediaPlayerController;
            TvVideoActivity activity = tvController.activity;
            FeedItem currentItem = activity.getFeedItem();
            // Nothing opens without a current item, an item source and an earlier item, but the
            // controls still hide below.
            if (currentItem != null) {
               Section itemSource = activity.getCurrentSection();
               if (itemSource != null) {
                  FeedItem item = itemSource.findPreviousVideo(currentItem);
                  if (item != null) {
                     // The item opens in this activity with the origin and more-videos sections
                     // kept, and the start method is recorded as manual_previous.
                     tvController.play(item, manualPrevious.name());
                  }
               }
            }

            controlView.hide();
            return;
         }
         case 1: {
            controlView.autoNextCancelled = false;
            MediaPlayerController mediaPlayerController = controlView.getMediaPlayerController();
            UsageEvent.PlaybackStartMethodData manualNext = UsageEvent.PlaybackStartMethodData.manual_next;
            ((TvMediaPlayerController)mediaPlayerController).playNext(manualNext);
            controlView.hide();
            return;
         }
         case 2: {
            TvVideoActivity activity = ((TvMediaPlayerController)controlView.getMediaPlayerController()).activity;
            // orientation 7 is sensor portrait, 6 is sensor landscape. isLandscape is true for the
            // portrait screen orientations, and layoutApplied is the fullscreen flag.
            if (activity.isLandscape() && (!activity.isPortraitVideo() || !activity.getLayoutApplied())) {
               TvVideoActivity target = ((TvMediaPlayerController)controlView.getMediaPlayerController()).activity;
               target.setLayoutApplied(true);
               // A vertical video stays portrait: it only relays out if already portrait, and
               // requests portrait if not.
               if (target.isPortraitVideo()) {
                  if (target.isLandscape()) {
                     target.updateConstraintLayout();
                  } else {
                     target.setRequestedOrientation(7);
                  }
               } else {
                  target.setRequestedOrientation(6);
               }
            } else {
               TvVideoActivity target = ((TvMediaPlayerController)controlView.getMediaPlayerController()).activity;
               target.setLayoutApplied(false);
               // When leaving fullscreen, portrait only relays out for a vertical video, while
               // landscape requests portrait.
               if (target.isLandscape()) {
                  if (target.isPortraitVideo()) {
                     target.updateConstraintLayout();
                  }
               } else {
                  target.setRequestedOrientation(7);
               }
            }

            // Runs after either branch, so the button always reflects the new fullscreen flag.
            controlView.updateFullscreenButton();
            return;
         }
         case 3: {
            VideoComponent videoComponent = ((TvMediaPlayerController)controlView.getMediaPlayerController()).activity.videoComponent;
            // A missing videoComponent ends in an exception instead of a silent no-op.
            if (videoComponent == null) {
               GsonHelper.throwUninitialized("videoComponent");
               throw null;
            }

            // Plays or pauses, as a tap on the video surface does, and updates the controls.
            videoComponent.handleClick(true);
            return;
         }
         case 4: {
            // Marks auto-next as cancelled, disposes any pending task and hides the prompt.
            // Setting the field to null keeps a later click from disposing the same task twice.
            controlView.autoNextCancelled = true;
            EmptyObserver autoNext = controlView.autoNextDisposable;
            if (autoNext != null) {
               autoNext.dispose();
            }

            controlView.autoNextDisposable = null;
            controlView.showAutoNext(false);
            return;
         }
         default: {
            // Disposes the pending auto-next task first so it cannot also fire. playNext runs only
            // when a next item exists, and the controls hide either way.
            EmptyObserver autoNext = controlView.autoNextDisposable;
            if (autoNext != null) {
               autoNext.dispose();
            }

            controlView.autoNextDisposable = null;
            if (((TvMediaPlayerController)controlView.getMediaPlayerController()).hasNextVideo()) {
               MediaPlayerController mediaPlayerController = controlView.getMediaPlayerController();
               UsageEvent.PlaybackStartMethodData autoNextManual = UsageEvent.PlaybackStartMethodData.auto_next_manual;
               ((TvMediaPlayerController)mediaPlayerController).playNext(autoNextManual);
               controlView.autoNextCancelled = false;
            }

            controlView.hide();
            return;
         }
      }
   }
}
