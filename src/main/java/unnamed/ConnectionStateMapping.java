/*
 * Switch lookup table by ConnectionState ordinal; only NOT_DETECTED maps to 1, other entries stay
 * 0.
 */
package unnamed;

public abstract class ConnectionStateMapping {
    public static final int[] $SwitchMap$unnamed$ConnectionState = new int[ConnectionState.values().length];

    static {
        try {
            $SwitchMap$unnamed$ConnectionState[ConnectionState.NOT_DETECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
