/*
 * Immutable set of start, end and duration times plus speed and volume, copied from and to a
 * MediaTimingBuilder. It round-trips through a Bundle: toBundle writes only fields that differ
 * from DEFAULT, and fromBundle fills any missing key from DEFAULT, so an omitted field comes back
 * unchanged.
 */
package unnamed;

import android.os.Bundle;

public final class MediaTiming {
   public final long startMs;
   public final long endMs;
   public final long durationMs;
   public final float speed;
   public final float volume;
   public static final MediaTiming DEFAULT;
   /**
    * Bundle keys are the base-36 strings "0" through "4", set in the static block.
    */
   public static final String KEY_START_MS;
   public static final String KEY_END_MS;
   public static final String KEY_DURATION_MS;
   public static final String KEY_SPEED;
   public static final String KEY_VOLUME;

   /**
    * Each field reads its key, or DEFAULT's value when the key is absent. An empty bundle
    * therefore yields a timing equal to DEFAULT.
    */
   public static MediaTiming fromBundle(Bundle bundle) {
      MediaTimingBuilder builder = new MediaTimingBuilder();
      MediaTiming defaults = DEFAULT;
      builder.startMs = bundle.getLong(KEY_START_MS, defaults.startMs);
      builder.endMs = bundle.getLong(KEY_END_MS, defaults.endMs);
      builder.durationMs = bundle.getLong(KEY_DURATION_MS, defaults.durationMs);
      builder.speed = bundle.getFloat(KEY_SPEED, defaults.speed);
      builder.volume = bundle.getFloat(KEY_VOLUME, defaults.volume);
      return new MediaTiming(builder);
   }

   /**
    * Returns a builder holding this instance's values, so a changed copy can be built without
    * altering this one.
    */
   public MediaTimingBuilder toBuilder() {
      MediaTimingBuilder builder = new MediaTimingBuilder(0);
      builder.startMs = this.startMs;
      builder.endMs = this.endMs;
      builder.durationMs = this.durationMs;
      builder.speed = this.speed;
      builder.volume = this.volume;
      return builder;
   }

   public Bundle toBundle() {
      Bundle bundle = new Bundle();
      MediaTiming defaults = DEFAULT;
      long longValue = this.startMs;
      // Fields equal to DEFAULT are left out. If only speed differs, the bundle holds just key
      // "3".
      if (longValue != defaults.startMs) {
         bundle.putLong(KEY_START_MS, longValue);
      }

      longValue = this.endMs;
      if (longValue != defaults.endMs) {
         bundle.putLong(KEY_END_MS, longValue);
      }

      longValue = this.durationMs;
      if (longValue != defaults.durationMs) {
         bundle.putLong(KEY_DURATION_MS, longValue);
      }

      float floatValue = this.speed;
      if (floatValue != defaults.speed) {
         bundle.putFloat(KEY_SPEED, floatValue);
      }

      floatValue = this.volume;
      if (floatValue != defaults.volume) {
         bundle.putFloat(KEY_VOLUME, floatValue);
      }

      return bundle;
   }

   public MediaTiming(MediaTimingBuilder builder) {
      this.startMs = builder.startMs;
      this.endMs = builder.endMs;
      this.durationMs = builder.durationMs;
      this.speed = builder.speed;
      this.volume = builder.volume;
   }

   /**
    * All five fields must match. Floats are compared with ==, so 0.0f and -0.0f count as equal.
    */
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MediaTiming)) {
         return false;
      } else {
         MediaTiming timing = (MediaTiming)other;
         if (this.startMs != timing.startMs) {
            return false;
         } else if (this.endMs != timing.endMs) {
            return false;
         } else if (this.durationMs != timing.durationMs) {
            return false;
         } else if (this.speed != timing.speed) {
            return false;
         } else {
            return this.volume == timing.volume;
         }
      }
   }

   /**
    * Each long contributes its high bits XOR its low bits, and the terms are combined with factor
    * 31.
    */
   @Override
   public int hashCode() {
      long bits = this.startMs;
      int result = (int)(bits ^ bits >>> 32) * 31;
      bits = this.endMs;
      result += (int)(bits ^ bits >>> 32);
      bits = this.durationMs;
      result = result * 31 + (int)(bits >>> 32 ^ bits);
      // Any zero float, including -0.0f, contributes 0, which keeps hashCode consistent with
      // equals treating 0.0f and -0.0f alike.
      result = result * 31 + (this.speed != 0.0F ? Float.floatToIntBits(this.speed) : 0);
      return result * 31 + (this.volume != 0.0F ? Float.floatToIntBits(this.volume) : 0);
   }

   static {
      // DEFAULT holds whatever a fresh builder starts with. It must be set before any fromBundle
      // or toBundle call, and the static block guarantees that.
      MediaTimingBuilder builder = new MediaTimingBuilder();
      DEFAULT = new MediaTiming(builder);
      String tag = LogTags.TAG;
      KEY_START_MS = Integer.toString(0, 36);
      KEY_END_MS = Integer.toString(1, 36);
      KEY_DURATION_MS = Integer.toString(2, 36);
      KEY_SPEED = Integer.toString(3, 36);
      KEY_VOLUME = Integer.toString(4, 36);
   }
}
