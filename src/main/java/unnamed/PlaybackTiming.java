/*
 * Holds a time, a peak value and an offset. The no-argument constructor starts all three at
 * extreme negative values; the int constructor leaves them at zero.
 */
package unnamed;

public final class PlaybackTiming {
    public long timeUs;
    public float peakValue;
    public long offsetUs;

    public PlaybackTiming() {
        this.timeUs = -9223372036854775807L;
        this.peakValue = -3.4028235E38f;
        this.offsetUs = -9223372036854775807L;
    }

    public PlaybackTiming(int unused) {}
}
