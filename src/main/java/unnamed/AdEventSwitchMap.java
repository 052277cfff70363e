/*
 * Builds, when the class loads, a lookup from AdEventKind ordinals to case numbers 1 to 6, so code
 * can switch on an event kind through this array.
 */
package unnamed;

public abstract class AdEventSwitchMap {
    // Maps AdEventKind ordinals to switch case indexes.
    public static final int[] $SwitchMap$unnamed$AdEventKind = new int[AdEventKind.values().length];

    static {
        // Each assignment has its own try, so a constant absent at runtime throws NoSuchFieldError
        // and is skipped, leaving its slot 0, as are all kinds not listed.
        try {
            $SwitchMap$unnamed$AdEventKind[AdEventKind.AD_BREAK_FETCH_ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AdEventKind[AdEventKind.CONTENT_PAUSE_REQUESTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AdEventKind[AdEventKind.TAPPED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AdEventKind[AdEventKind.CLICKED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AdEventKind[AdEventKind.CONTENT_RESUME_REQUESTED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AdEventKind[AdEventKind.LOG.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
