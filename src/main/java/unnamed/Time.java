/*
 * Immutable time value kept in milliseconds, with microseconds and seconds alongside. Equality,
 * hashing and toString look only at milliseconds, so two values with equal milliseconds but
 * different decoded seconds compare equal.
 */
package unnamed;

@kotlinx.serialization.Serializable(with = TimeSerializer.class)
public final class Time {
    public static final TimeCompanion Companion = new TimeCompanion();
    public final long milliseconds;
    public final long microseconds;
    public final long seconds;

    // Deserialization constructor: bit 0 of the mask marks the required field, the others fall back to derived values.
    public Time(int seenMask, long milliseconds, long microseconds, long seconds) {
        // Bits 1 and 2 mark whether microseconds and seconds were decoded, and missing ones are
        // derived. For example, mask 1 with 2500 ms gives 2,500,000 microseconds and 2 seconds,
        // truncated.
        if (1 == (seenMask & 1)) {
            this.milliseconds = milliseconds;
            if ((seenMask & 2) == 0) {
                this.microseconds = milliseconds * 1000;
            } else {
                this.microseconds = microseconds;
            }
            if ((seenMask & 4) == 0) {
                this.seconds = milliseconds / 1000;
                return;
            } else {
                this.seconds = seconds;
                return;
            }
        }
        // Without bit 0, the milliseconds field is reported as missing.
        kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenMask, 1, TimeSerializer.INSTANCE.getDescriptor());
        throw null;
    }

    public final boolean equals(Object obj) {
        return (obj instanceof Time) && this.milliseconds == ((Time) obj).milliseconds;
    }

    public final int hashCode() {
        return Long.hashCode(this.milliseconds);
    }

    public final String toString() {
        return "Time(ms=" + this.milliseconds + ")";
    }

    public Time(long milliseconds) {
        this.milliseconds = milliseconds;
        this.microseconds = milliseconds * 1000;
        this.seconds = milliseconds / 1000;
    }
}
