/*
 * Value type holding eight longs, with field-by-field equality and a hash built from all eight
 * fields.
 */
package unnamed;

public final class LongTuple8 {
    public final long value1;
    public final long value2;
    public final long value3;
    public final long value4;
    public final long value5;
    public final long value6;
    public final long value7;
    public final long value8;

    public LongTuple8(long j, long j2, long j3, long j4, long j5, long j6, long j7, long j8) {
        this.value1 = j;
        this.value2 = j2;
        this.value3 = j3;
        this.value4 = j4;
        this.value5 = j5;
        this.value6 = j6;
        this.value7 = j7;
        this.value8 = j8;
    }

    @Override
    public final boolean equals(Object tuple) {
        if (this == tuple) {
            return true;
        }
        // The getClass comparison makes null and every other type return false.
        if (tuple == null || LongTuple8.class != tuple.getClass()) {
            return false;
        }
        LongTuple8 longTuple8 = (LongTuple8) tuple;
        int unused = ColorConstants.DEFAULT;
        // Compares each pair in order with ColorUtils.equalsLong and stops at the first mismatch.
        if (ColorUtils.equalsLong(this.value1, longTuple8.value1) && ColorUtils.equalsLong(this.value2, longTuple8.value2) && ColorUtils.equalsLong(this.value3, longTuple8.value3) && ColorUtils.equalsLong(this.value4, longTuple8.value4) && ColorUtils.equalsLong(this.value5, longTuple8.value5) && ColorUtils.equalsLong(this.value6, longTuple8.value6) && ColorUtils.equalsLong(this.value7, longTuple8.value7) && ColorUtils.equalsLong(this.value8, longTuple8.value8)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int unused = ColorConstants.DEFAULT;
        // Folds the fields in order: value1's hash times 31 seeds nested combineHash calls with 31
        // for value2 through value7, and value8's Long.hashCode is added last. Swapping two values
        // therefore usually changes the result.
        return StringUtils2.combineHash(StringUtils2.combineHash(StringUtils2.combineHash(StringUtils2.combineHash(StringUtils2.combineHash(StringUtils2.combineHash(Long.hashCode(this.value1) * 31, 31, this.value2), 31, this.value3), 31, this.value4), 31, this.value5), 31, this.value6), 31, this.value7) + Long.hashCode(this.value8);
    }
}
