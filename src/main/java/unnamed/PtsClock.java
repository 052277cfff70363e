/*
 * Maps media timestamps onto an output timeline by adding one offset, fixed by the first timestamp
 * seen. adjust sets that offset so the first input lands on the base. The PTS methods first unwrap
 * a 33-bit 90 kHz value relative to the last input, then scale it to microseconds before calling
 * adjust. reset starts over; initializeShared lets threads agree on a base through a thread-local
 * and wait/notifyAll. Every method synchronizes on this.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

import java.math.RoundingMode;

public final class PtsClock {
   public long baseTimestampUs;
   public long offsetUs;
   public long lastUnadjustedUs;
   /**
    * Per thread, so adjust only sees a value set by its own thread in initializeShared.
    */
   public final ThreadLocal sharedBaseTimestampUs = new ThreadLocal();

   public PtsClock(long baseTimestampUs) {
      this.reset(baseTimestampUs);
   }

   public final synchronized long adjust(long timestampUs) {
      // Long.MIN_VALUE + 1 marks an unset time and is returned unchanged.
      if(timestampUs == -9223372036854775807L) {
         return -9223372036854775807L;
      }

      if(!this.isInitialized()) {
         long base = this.baseTimestampUs;
         // This marker means the base is taken from the calling thread's shared value.
         if(base == 9223372036854775806L) {
            Long shared = (Long)this.sharedBaseTimestampUs.get();
            shared.getClass();
            base = shared;
         }

         // Example: base 1_000_000 and a first timestamp of 250_000 give offset 750_000, so a
         // later 300_000 maps to 1_050_000.
         this.offsetUs = base - timestampUs;
         // Wakes threads blocked in initializeShared.
         this.notifyAll();
      }

      // Kept so the PTS methods can unwrap relative to it.
      this.lastUnadjustedUs = timestampUs;
      return timestampUs + this.offsetUs;
   }

   // Picks the 33-bit wraparound of the PTS that lies closest to the last timestamp.
   public final synchronized long adjustPts(long pts) {
      if(pts == -9223372036854775807L) {
         return -9223372036854775807L;
      }

      long last = this.lastUnadjustedUs;
      if(last != -9223372036854775807L) {
         String tag = Util.DEVICE;
         long lastPts = Util.scaleLargeValue(last, 90000L, 1000000L, RoundingMode.DOWN);
         // Adding 2^32, half of one 2^33 wrap, rounds to the nearest wrap count. Example: lastPts
         // 8_600_000_000 gives wraps 1. pts 10_000 then becomes 8_589_944_592, against previous
         // 10_000, and the closer 8_589_944_592 is kept.
         long wraps = (4294967296L + lastPts) / 8589934592L;
         long previous = (wraps - 1L) * 8589934592L + pts;
         pts = wraps * 8589934592L + pts;
         if(Math.abs(previous - lastPts) < Math.abs(pts - lastPts)) {
            pts = previous;
         }
      }

      String tag = Util.DEVICE;
      // Scales 90 kHz ticks by 1_000_000 over 90_000, rounding down, so 90_000 ticks become
      // 1_000_000 microseconds.
      return this.adjust(Util.scaleLargeValue(pts, 1000000L, 90000L, RoundingMode.DOWN));
   }

   // Picks the first 33-bit wraparound of the PTS not earlier than the last timestamp.
   public final synchronized long adjustPtsForward(long pts) {
      if(pts == -9223372036854775807L) {
         return -9223372036854775807L;
      }

      long last = this.lastUnadjustedUs;
      if(last != -9223372036854775807L) {
         String tag = Util.DEVICE;
         long lastPts = Util.scaleLargeValue(last, 90000L, 1000000L, RoundingMode.DOWN);
         // Example: lastPts 8_600_000_000 gives wraps 1. pts 10_000 gives current 8_589_944_592,
         // which is below lastPts, so the next wrap, 17_179_879_184, is used.
         long wraps = lastPts / 8589934592L;
         long current = wraps * 8589934592L + pts;
         pts = (wraps + 1L) * 8589934592L + pts;
         if(current >= lastPts) {
            pts = current;
         }
      }

      String tag = Util.DEVICE;
      return this.adjust(Util.scaleLargeValue(pts, 1000000L, 90000L, RoundingMode.DOWN));
   }

   public final synchronized long getBaseTimestampUs() {
      long base = this.baseTimestampUs;
      // Both Long.MAX_VALUE and the shared-base marker report the unset value.
      return base == Long.MAX_VALUE || base == 9223372036854775806L ? -9223372036854775807L : base;
   }

   public final synchronized boolean isInitialized() {
      return this.offsetUs != -9223372036854775807L;
   }

   public final synchronized void reset(long baseTimestampUs) {
      this.baseTimestampUs = baseTimestampUs;
      // A base of Long.MAX_VALUE gives offset 0, so timestamps pass through unchanged and
      // isInitialized is true at once.
      this.offsetUs = baseTimestampUs == Long.MAX_VALUE ? 0L : -9223372036854775807L;
      this.lastUnadjustedUs = -9223372036854775807L;
   }

   public final synchronized void initializeShared(long timestampUs, boolean canInitialize) throws InterruptedException {
      // Meant only for a clock reset with the shared-base marker; checkState receives that check.
      Assertions.checkState(this.baseTimestampUs == 9223372036854775806L);
      if(this.isInitialized()) {
         return;
      }

      // The initializing thread records its own timestamp as the base. Other threads wait until
      // adjust sets the offset; wait releases the lock so that adjust can run.
      if(canInitialize) {
         this.sharedBaseTimestampUs.set(timestampUs);
      } else {
         while(!this.isInitialized()) {
            this.wait();
         }
      }
   }
}
