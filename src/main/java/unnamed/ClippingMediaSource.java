/*
 * Wraps a child media source and exposes its timeline clipped to a configured window, wrapping
 * every period it creates in a ChildPeriod bounded by that window. Child timeline updates go
 * through refreshClippedTimeline, which computes clip bounds, pushes them to live periods and
 * publishes a ClippingTimeline. A ClippingException is stored as loadError, copied to every
 * period, blocks later refreshes and is thrown from maybeThrowSourceInfoRefreshError.
 * releaseSourceInternal clears the error and the clipped timeline.
 */
package unnamed;

import java.util.ArrayList;

public final class ClippingMediaSource extends ForwardingMediaSource {
   public final BaseSettings windowConfig;
   public final ArrayList childPeriods;
   public final WindowHolder window;
   /**
    * Absolute window bounds that include the first period's offset; an end of Long.MIN_VALUE means
    * no end bound.
    */
   public long windowStartUs;
   public long windowEndUs;
   public ClippingException loadError;
   public ClippingTimeline chapterGenerator;

   public ClippingMediaSource(MultiTypeHolder holder) {
      super((MediaSourceWrapper) holder.source);
      SettingsBuilder builder = (SettingsBuilder) holder.builder;
      this.windowConfig = new BaseSettings(builder);
      this.childPeriods = new ArrayList();
      this.window = new WindowHolder();
   }

   @Override
   public final void onSourceInfoRefreshed(TimelineSink timeline) {
      // After an error, refreshes are ignored until releaseSourceInternal clears loadError.
      if (this.loadError != null) {
         return;
      } else {
         this.refreshClippedTimeline(timeline);
      }
   }

   public final void refreshClippedTimeline(TimelineSink timeline) {
      WindowHolder window = this.window;
      timeline.getWindow(0, window);
      long firstPeriodOffsetUs = window.firstPeriodOffsetUs;
      ArrayList periods = this.childPeriods;
      boolean noPeriods = periods.isEmpty();
      BaseSettings config = this.windowConfig;
      long clipEndUs = Long.MIN_VALUE;
      long clipStartUs;
      // The current window is reused when periods are live, a clipped timeline exists and dynamic
      // updates are off, so live periods keep their bounds. For example, windowStartUs 5,000,000
      // with offset 1,000,000 gives clipStartUs 4,000,000.
      if (!noPeriods && this.chapterGenerator != null && !config.allowDynamicUpdates) {
         // Keep the existing clipping window, shifted to the new first period.
         clipStartUs = this.windowStartUs - firstPeriodOffsetUs;
         long endUs = this.windowEndUs;
         if (endUs != Long.MIN_VALUE) {
            clipEndUs = endUs - firstPeriodOffsetUs;
         }
      } else {
         clipStartUs = config.startUs;
         long endUs = config.endUs;
         // Relative bounds are shifted by the default position, e.g. default 2,000,000 with start
         // 1,000,000 and end 3,000,000 gives a clip from 3,000,000 to 5,000,000.
         if (config.relativeToDefaultPosition) {
            long defaultPositionUs = window.defaultPositionUs;
            clipStartUs += defaultPositionUs;
            if (endUs != Long.MIN_VALUE) {
               clipEndUs = defaultPositionUs + endUs;
            } else {
               clipEndUs = endUs;
            }
         } else {
            clipEndUs = endUs;
         }

         this.windowStartUs = firstPeriodOffsetUs + clipStartUs;
         // The Long.MIN_VALUE end marker is kept as-is rather than having the offset added to it.
         this.windowEndUs = endUs == Long.MIN_VALUE ? Long.MIN_VALUE : firstPeriodOffsetUs + clipEndUs;
         int size = periods.size();

         for (int index = 0; index < size; ++index) {
            ChildPeriod period = (ChildPeriod) periods.get(index);
            long startUs = this.windowStartUs;
            long windowEnd = this.windowEndUs;
            period.startUs = startUs;
            period.endUs = windowEnd;
         }
      }

      ClippingTimeline clipped;
      try {
         // If the ClippingTimeline constructor throws, nothing is published and every live period
         // receives the error.
         clipped = this.chapterGenerator = new ClippingTimeline(timeline, clipStartUs, clipEndUs, config.allowUnseekable);
      } catch (ClippingException e) {
         this.loadError = e;

         for (int index = 0; index < periods.size(); ++index) {
            ((ChildPeriod) periods.get(index)).clippingError = this.loadError;
         }

         return;
      }

      this.refreshSourceInfo(clipped);
   }

   @Override
   public final boolean canUpdateMediaItem(MediaItem item) {
      MediaSourceWrapper source = this.mediaSource;
      if (source.canUpdateMediaItem(item)) {
         // An update is accepted only when the child accepts it and the clipping configuration is
         // unchanged.
         return source.getMediaItem().clippingConfig.equals(item.clippingConfig);
      } else {
         return false;
      }
   }

   @Override
   public final MediaPeriod createPeriod(MediaPeriodId id, ConfirmDialogBuilder allocator, long positionUs) {
      MediaPeriod period = this.mediaSource.createPeriod(id, allocator, positionUs);
      // New periods take the current window bounds; the discontinuity flag is the inverse of
      // initialDiscontinuityDisabled.
      ChildPeriod child = new ChildPeriod(period, !this.windowConfig.initialDiscontinuityDisabled, this.windowStartUs, this.windowEndUs, 0);
      this.childPeriods.add(child);
      return child;
   }

   @Override
   public final void maybeThrowSourceInfoRefreshError() {
      try {
         ClippingException error = this.loadError;
         if (error != null) {
            throw error;
         }
         super.maybeThrowSourceInfoRefreshError();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public final void releasePeriod(MediaPeriod period) {
      ArrayList periods = this.childPeriods;
      boolean removed = periods.remove(period);
      // Releasing a period this source did not create fails the checkState.
      Preconditions.checkState(removed);
      MediaPeriod wrapped = ((ChildPeriod) period).mediaPeriod;
      this.mediaSource.releasePeriod(wrapped);
      // Once the last period is released with dynamic updates off, the window is recomputed from
      // the child timeline last clipped.
      if (periods.isEmpty() && !this.windowConfig.allowDynamicUpdates) {
         ForwardingTimeline clipped = this.chapterGenerator;
         // getClass throws NullPointerException here if no clipped timeline exists.
         clipped.getClass();
         this.refreshClippedTimeline(clipped.timeline);
      }
   }

   @Override
   public final void releaseSourceInternal() {
      super.releaseSourceInternal();
      this.loadError = null;
      // Clearing both lets the next prepare compute a fresh window.
      this.chapterGenerator = null;
   }

   @Override
   public final void updateMediaItem(MediaItem item) {
      this.mediaSource.updateMediaItem(item);
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
