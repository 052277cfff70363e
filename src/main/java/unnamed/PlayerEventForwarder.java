/*
 * Forwards player callbacks to the ad tracker. Mode, enabled and slot changes refresh ad progress,
 * and timeline or slot changes first switch the ads manager so progress is computed against the
 * current one.
 */
package unnamed;

public final class PlayerEventForwarder implements ConfigWriter {
   public final ImaPlayerManager tracker;

   public PlayerEventForwarder(ImaPlayerManager tracker) {
      this.tracker = tracker;
   }

   @Override
   public final void onStateChanged(Timeline timeline, int reason) {
      // Empty timelines are ignored, so neither call runs until the timeline has content.
      if (!timeline.isEmpty()) {
         ImaPlayerManager tracker = this.tracker;
         tracker.switchAdsManager();
         tracker.updateAdProgress();
      }

   }

   @Override
   public final void onModeChanged(int mode) {
      this.tracker.updateAdProgress();
   }

   @Override
   public final void onEnabledChanged(boolean enabled) {
      this.tracker.updateAdProgress();
   }

   @Override
   public final void onSlotChanged(SlotInfo oldSlot, SlotInfo newSlot, int reason) {
      ImaPlayerManager tracker = this.tracker;
      tracker.switchAdsManager();
      tracker.updateAdProgress();
   }
}
