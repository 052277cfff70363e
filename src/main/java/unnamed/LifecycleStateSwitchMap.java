/*
 * Maps each LifecycleStage ordinal to a case number from 1 to 5, in the order CREATED, STARTED,
 * RESUMED, DESTROYED, INITIALIZED. Unmapped ordinals stay 0.
 */
package unnamed;

public abstract class LifecycleStateSwitchMap {
    public static final int[] $SwitchMap$unnamed$LifecycleStage;

    static {
        int[] is = new int[LifecycleStage.values().length];
        // A constant absent at run time leaves its slot at 0 instead of failing class
        // initialization.
        try {
            is[LifecycleStage.CREATED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[LifecycleStage.STARTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[LifecycleStage.RESUMED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[LifecycleStage.DESTROYED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[LifecycleStage.INITIALIZED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$LifecycleStage = is;
    }
}
