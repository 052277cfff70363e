/*
 * Maps each VisibilityEvent ordinal to a switch label: VIEW_APPEAR to 1 and VIEW_DISAPPEAR to 2.
 * Every other ordinal stays 0. Each store catches NoSuchFieldError, so a missing constant leaves
 * its slot at 0 instead of failing class initialization.
 */
package unnamed;

/**
 * Сопоставляет значения {@link VisibilityEvent} меткам switch
 */
public abstract class VisibilityEventSwitchMap {
    public static final int[] $SwitchMap$unnamed$VisibilityEvent;

    static {
        int[] mapping = new int[VisibilityEvent.values().length];
        try {
            mapping[VisibilityEvent.VIEW_APPEAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[VisibilityEvent.VIEW_DISAPPEAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$VisibilityEvent = mapping;
    }
}
