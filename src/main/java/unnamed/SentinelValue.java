/*
 * Nine marker constants, each a separate instance built with the same kind 22. The field that
 * holds a constant tells it apart, since the value passed to the constructor is identical for all
 * of them.
 */
package unnamed;

public final class SentinelValue extends TypedConstant {
    public static final SentinelValue SENTINEL_M = new SentinelValue((byte) 22);
    public static final SentinelValue SENTINEL_N = new SentinelValue((byte) 22);
    public static final SentinelValue SENTINEL_O = new SentinelValue((byte) 22);
    public static final SentinelValue SENTINEL_P = new SentinelValue((byte) 22);
    public static final SentinelValue SENTINEL_Q = new SentinelValue((byte) 22);
    public static final SentinelValue SENTINEL_R = new SentinelValue((byte) 22);
    public static final SentinelValue SENTINEL_S = new SentinelValue((byte) 22);
    public static final SentinelValue SENTINEL_T = new SentinelValue((byte) 22);
    public static final SentinelValue SENTINEL_U = new SentinelValue((byte) 22);
    
    public SentinelValue(byte kind) {
        super(kind);
    }
}
