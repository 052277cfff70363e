/*
 * Holds an instant as epoch seconds plus a nanosecond part, orders instants by seconds then nanos,
 * and prints ISO-8601 UTC text using integer calendar arithmetic. Serialization goes through
 * InstantProxy: writeReplace swaps in a proxy carrying both fields, and readObject refuses a
 * direct stream.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

// An instant on the UTC time-line, stored as epoch seconds plus nanoseconds.
public final class EpochInstant implements Comparable, Serializable {
    public static final EpochInstant MIN = new EpochInstant(-31557014167219200L, 0);
    public static final EpochInstant MAX = new EpochInstant(31556889864403199L, 999999999);
    public final long seconds;
    public final int nanos;

    public EpochInstant(long seconds, int nanos) {
        this.seconds = seconds;
        this.nanos = nanos;
        if (-31557014167219200L > seconds || seconds >= 31556889864403200L) {
            ConfigDispatcher.throwIllegalArgument("Instant exceeds minimum or maximum instant");
            throw null;
        }
    }

    /**
     * Always throws, so an instance can only come back from a stream through the proxy that
     * writeReplace produced.
     */
    private final void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    private final Object writeReplace() {
        int marker = InstantProxyConstants.marker;
        InstantProxy proxy = new InstantProxy();
        proxy.epochSeconds = this.seconds;
        proxy.nanos = nanos;
        return proxy;
    }

    @Override
    public final int compareTo(Object that) {
        EpochInstant thatObject = (EpochInstant) that;
        // Seconds decide first and nanos only break ties; an argument that is not an EpochInstant
        // fails the cast with ClassCastException.
        int c = GsonHelper.compareLong(seconds, thatObject.seconds);
        return c != 0 ? c : GsonHelper.compareInt(nanos, thatObject.nanos);
    }

    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof EpochInstant) {
            final EpochInstant instant = (EpochInstant) obj;
            return seconds == instant.seconds && nanos == instant.nanos;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = Long.hashCode(seconds);
        int i3 = nanos;
        return i3 * 51 + i;
    }

    // Formats the instant as ISO-8601 in UTC, e.g. 2007-12-03T10:15:30Z.
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        final long seconds = this.seconds;
        // Integer division truncates toward zero, so the next test lowers epochDay by one for
        // negative seconds that are not a whole day, giving floor division: -1 seconds moves
        // epochDay from 0 to -1.
        long epochDay = seconds / 86400L;
        if ((seconds ^ 0x15180L) < 0L && epochDay * 86400L != seconds) {
            epochDay += -1L;
        }
        long remainder = seconds % 86400L;
        // Branch-free floor modulo that adds 86400 to a negative remainder, so -1 becomes 86399,
        // which prints as 23:59:59 on 1969-12-31.
        int secondOfDay = (int) (remainder + (0x15180L & ((remainder ^ 0x15180L) & (-remainder | remainder)) >> 63));
        // Counts days from an era that starts in March, so a leap day falls at the end of the
        // counted year; for seconds 0 this is 719468, and the steps below give yearEstimate 1969,
        // day of year 306, marchMonth 10, month 1, day 1 and year 1970.
        long zeroDay = 719468L + epochDay;
        long adjust;
        // Days before that era start are moved forward by whole 146097-day cycles of 400 Gregorian
        // years, and the skipped years are kept in adjust to be added back.
        if (zeroDay < 0L) {
            long adjustCycles = (epochDay + 719469L) / 146097L - 1L;
            adjust = adjustCycles * 400L;
            zeroDay += -adjustCycles * 146097L;
        } else {
            adjust = 0L;
        }
        long yearEstimate = (400L * zeroDay + 591L) / 146097L;
        long daysBeforeYear = yearEstimate / 4L + 365L * yearEstimate - yearEstimate / 100L;
        long dayOfYearEstimate = zeroDay - (yearEstimate / 400L + daysBeforeYear);
        // The estimate can overshoot by one year; a negative day of year means stepping back one
        // year and recomputing.
        if (dayOfYearEstimate < 0L) {
            yearEstimate += -1L;
            long previousDaysBeforeYear = yearEstimate / 4L + 365L * yearEstimate - yearEstimate / 100L;
            dayOfYearEstimate = zeroDay - (yearEstimate / 400L + previousDaysBeforeYear);
        }
        long yearFromMarch = yearEstimate + adjust;
        int marchDayOfYear = (int) dayOfYearEstimate;
        int marchMonth = (marchDayOfYear * 5 + 2) / 153;
        int month = (marchMonth + 2) % 12 + 1;
        int dayOfMonth = marchDayOfYear - (marchMonth * 306 + 5) / 10 + 1;
        // marchMonth 10 and 11 are January and February, which belong to the following calendar
        // year, hence the extra year.
        int year = (int) (yearFromMarch + marchMonth / 10);
        int hours = secondOfDay / 3600;
        int secondOfHour = secondOfDay - hours * 3600;
        int minutes = secondOfHour / 60;
        int secondOfMinute = secondOfHour - minutes * 60;
        int absYear = Math.abs(year);
        int zeroDigits = 0;
        // Years below 1000 in magnitude are zero-padded to four digits by adding 10000 and
        // deleting the leading 1: 5 becomes 10005 then 0005, and -5 becomes -10005 then -0005.
        if (absYear < 1000) {
            final StringBuilder yearBuilder = new StringBuilder();
            if (year >= 0) {
                yearBuilder.append(year + 10000);
                yearBuilder.deleteCharAt(0);
            }
            else {
                yearBuilder.append(year - 10000);
                yearBuilder.deleteCharAt(1);
            }
            builder.append((CharSequence) yearBuilder);
        }
        else {
            if (year >= 10000) {
                builder.append('+');
            }
            builder.append(year);
        }
        builder.append('-');
        LinkHelper.appendTwoDigits(builder, builder, month);
        builder.append('-');
        LinkHelper.appendTwoDigits(builder, builder, dayOfMonth);
        builder.append('T');
        LinkHelper.appendTwoDigits(builder, builder, hours);
        builder.append(':');
        LinkHelper.appendTwoDigits(builder, builder, minutes);
        builder.append(':');
        LinkHelper.appendTwoDigits(builder, builder, secondOfMinute);
        final int nanos = this.nanos;
        if (nanos != 0) {
            builder.append('.');
            int[] divisors;
            while (true) {
                divisors = LinkHelper.DIVISORS;
                int next = zeroDigits + 1;
                if (nanos % divisors[next] != 0) {
                    break;
                }
                zeroDigits = next;
            }
            // The loop counts how many leading DIVISORS entries divide nanos evenly, and that
            // count is rounded down to a multiple of three so the fraction is printed in groups of
            // three digits.
            final int trimmed = zeroDigits - zeroDigits % 3;
            final String digits = String.valueOf(nanos / divisors[trimmed] + divisors[9 - trimmed]);
            builder.append(digits.substring(1));
        }
        return builder.append('Z').toString();
    }
}
