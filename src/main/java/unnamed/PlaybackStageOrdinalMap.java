/*
 * Maps each PlaybackStage ordinal to a case number: Initial gives 1, Final 2 and Main 3, and any
 * other constant stays 0.
 */
package unnamed;

public abstract class PlaybackStageOrdinalMap {
    public static final int[] $SwitchMap$unnamed$PlaybackStage;

    static {
        int[] ordinals = new int[PlaybackStage.values().length];
        // Each slot is set in its own try block, so a missing constant leaves only its slot at 0
        // and class initialization still succeeds.
        try {
            ordinals[PlaybackStage.Initial.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PlaybackStage.Final.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PlaybackStage.Main.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$PlaybackStage = ordinals;
    }
}
