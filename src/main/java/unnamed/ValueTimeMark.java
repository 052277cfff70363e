/*
 * Wraps a raw nanosecond reading from ElapsedTimer and measures durations between readings.
 * Long.MAX_VALUE and Long.MIN_VALUE are handled apart from ordinary readings. Equality and hashing
 * use the raw reading.
 */
package unnamed;

public final class ValueTimeMark implements Comparable {
    public final long reading;

    public ValueTimeMark(long reading) {
        this.reading = reading;
    }

    public static long elapsedNow(long reading) {
        long now = ElapsedTimer.read();
        TimeScale unit = TimeScale.NANOSECONDS;
        // true only for Long.MAX_VALUE and Long.MIN_VALUE, the infinite readings
        if ((1L | reading - 1L) == Long.MAX_VALUE) {
            // Such a reading skips combine and returns the negated fromLong of the reading itself.
            return Durations.negate(DurationMath.fromLong(reading));
        }
        return DurationMath.combine(now, reading, unit);
    }

    public static final long durationBetween(long thisNanos, long otherNanos) {
        int initFlag = ElapsedTimer.initFlag;
        TimeScale unit = TimeScale.NANOSECONDS;
        // Applies the same test to otherNanos. Two equal such readings give a zero duration
        // instead of going through combine.
        if ((otherNanos - 1L | 1L) == Long.MAX_VALUE) {
            if (thisNanos == otherNanos) {
                DurationCompanion companion = Durations.Companion;
                return 0L;
            }
            return Durations.negate(DurationMath.fromLong(otherNanos));
        }
        // With only this reading special, its fromLong is returned without negation, so the sign
        // depends on which side was special.
        if ((1L | thisNanos - 1L) == Long.MAX_VALUE) {
            return DurationMath.fromLong(thisNanos);
        }
        return DurationMath.combine(thisNanos, otherNanos, unit);
    }

    @Override
    public final int compareTo(Object other) {
        ValueTimeMark otherMark = (ValueTimeMark) other;
        // Orders two marks by comparing durationBetween(this, other) with zero.
        return Durations.compare(durationBetween(this.reading, otherMark.reading), 0L);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ValueTimeMark)) {
            return false;
        }
        return this.reading == ((ValueTimeMark) obj).reading;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.reading);
    }

    @Override
    public final String toString() {
        return "ValueTimeMark(reading=" + this.reading + ')';
    }
}
