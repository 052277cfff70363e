/*
 * Builds once, at class load, a table from each NullabilityResultAnnotation ordinal to a case
 * number from 1 to 4, for switches over that enum.
 */
package unnamed;

public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$unnamed$NullabilityResultAnnotation;

    static {
        int[] iArr = new int[NullabilityResultAnnotation.values().length];
        // Each lookup is wrapped so a NoSuchFieldError for a missing constant is ignored and
        // leaves its slot at 0; constants not listed also read 0.
        try {
            iArr[NullabilityResultAnnotation.ActiveParent.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[NullabilityResultAnnotation.Active.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[NullabilityResultAnnotation.Captured.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            iArr[NullabilityResultAnnotation.Inactive.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        $SwitchMap$unnamed$NullabilityResultAnnotation = iArr;
    }
}
