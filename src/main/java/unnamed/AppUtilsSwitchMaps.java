/*
 * The case number buildRemoteActionViews gives each share destination: 1 Mastodon (alternate
 * icons), 2 Flipboard, 3 an external network.
 */
package unnamed;

public final class AppUtilsSwitchMaps {
    public static final int[] $SwitchMap$unnamed$CoreActionType = new int[ShareDestination.values().length];

    static {
        $SwitchMap$unnamed$CoreActionType[ShareDestination.MASTODON.ordinal()] = 1;
        $SwitchMap$unnamed$CoreActionType[ShareDestination.FLIPBOARD.ordinal()] = 2;
        $SwitchMap$unnamed$CoreActionType[ShareDestination.EXTERNAL.ordinal()] = 3;
    }
}
