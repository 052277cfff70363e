/*
 * Gives each PaintBlendMode a fixed case number from 1 to 29, assigned once in the static
 * initializer in the listed order. Switch statements can then branch on stable integers instead of
 * ordinals: indexing the array with ordinal() yields the case number, and any constant not listed
 * reads as 0.
 */
package unnamed;

/**
 * Ordinal lookup table for switches over {@link PaintBlendMode}.
 */
public abstract class BlendModeSwitchMap {
    /**
     * Sized to the enum's full value count so every ordinal is a valid index; slots never assigned
     * keep Java's default 0, which matches no case.
     */
    public static final int[] $SwitchMap$unnamed$PaintBlendMode = new int[PaintBlendMode.values().length];

    static {
        // Each assignment has its own try, so a constant missing from the loaded enum raises
        // NoSuchFieldError for its own slot only. That slot stays 0 and the others are still
        // filled.
        try {
            $SwitchMap$unnamed$PaintBlendMode[PaintBlendMode.CLEAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Case numbers follow this listing, not the ordinals; SRC gets 2 wherever it sits in
            // the enum.
            $SwitchMap$unnamed$PaintBlendMode[PaintBlendMode.SRC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PaintBlendMode[PaintBlendMode.DST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PaintBlendMode[PaintBlendMode.SRC_OVER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PaintBlendMode[PaintBlendMode.DST_OVER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PaintBlendMode[PaintBlendMode.SRC_IN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PaintBlendMode[PaintBlendMode.DST_IN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PaintBlendMode[PaintBlendMode.SRC_OUT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PaintBlendMode[PaintBlendMode.DST_OUT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PaintBlendMode[PaintBlendMode.SRC_ATOP.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PaintBlendMode[PaintBlendMode.DST_ATOP.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PaintBlendMode[PaintBlendMode.XOR.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PaintBlendMode[PaintBlendMode.PLUS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PaintBlendMode[PaintBlendMode.MODULATE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PaintBlendMode[PaintBlendMode.SCREEN.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PaintBlendMode[PaintBlendMode.OVERLAY.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PaintBlendMode[PaintBlendMode.DARKEN.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PaintBlendMode[PaintBlendMode.LIGHTEN.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PaintBlendMode[PaintBlendMode.COLOR_DODGE.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PaintBlendMode[PaintBlendMode.COLOR_BURN.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PaintBlendMode[PaintBlendMode.HARD_LIGHT.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PaintBlendMode[PaintBlendMode.SOFT_LIGHT.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PaintBlendMode[PaintBlendMode.DIFFERENCE.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PaintBlendMode[PaintBlendMode.EXCLUSION.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PaintBlendMode[PaintBlendMode.MULTIPLY.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PaintBlendMode[PaintBlendMode.HUE.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PaintBlendMode[PaintBlendMode.SATURATION.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PaintBlendMode[PaintBlendMode.COLOR.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        // LUMINOSITY takes 29, the last number; a new constant needs its own entry with a new
        // number, or it maps to 0.
        try {
            $SwitchMap$unnamed$PaintBlendMode[PaintBlendMode.LUMINOSITY.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
    }
}
