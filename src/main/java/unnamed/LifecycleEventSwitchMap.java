/*
 * Class loading fills the table exactly once; later switches index it by an event's ordinal
 * instead of branching on the ordinal itself.
 */
package unnamed;

/* Maps each LifecycleEvent ordinal to its case number in switch statements. */
public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$unnamed$LifecycleEvent;

    static {
        // Sized by the current number of events, so any slot not assigned below stays 0, which
        // matches no case.
        int[] map = new int[androidx.lifecycle.Lifecycle.Event.values().length];
        // Each assignment is guarded separately, so an event constant missing at run time leaves
        // its slot at 0 instead of failing class initialization.
        try {
            map[androidx.lifecycle.Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[androidx.lifecycle.Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[androidx.lifecycle.Lifecycle.Event.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[androidx.lifecycle.Lifecycle.Event.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[androidx.lifecycle.Lifecycle.Event.ON_STOP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[androidx.lifecycle.Lifecycle.Event.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[androidx.lifecycle.Lifecycle.Event.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$LifecycleEvent = map;
    }
}
