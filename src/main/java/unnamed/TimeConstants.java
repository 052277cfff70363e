/*
 * Holds a zero time computed once through SchemaUtil.timeOf, plus a zero count.
 */
package unnamed;

public abstract class TimeConstants {
    public static final long ZERO_TIME = SchemaUtil.timeOf(0, 0, 0, 0);
    public static final int ZERO_COUNT = 0;
}
