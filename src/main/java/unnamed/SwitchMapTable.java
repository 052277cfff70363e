/*
 * Static tables that map the ordinals of TextFormat and SynthesizedFilter to switch case numbers
 * starting at 1. Each entry sits in its own NoSuchFieldError catch, so a constant absent at run
 * time leaves its slot at 0. A 0 matches no case, and class initialization does not fail.
 */
package unnamed;

public abstract class SwitchMapTable {
    public static final int[] $SwitchMap$unnamed$TextFormat;
    public static final int[] $SwitchMap$unnamed$SynthesizedFilter;

    static {
        int[] formats = new int[TextFormat.values().length];
        try {
            formats[TextFormat.PLAIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            formats[TextFormat.HTML.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$TextFormat = formats;

        int[] filters = new int[SynthesizedFilter.values().length];
        try {
            filters[SynthesizedFilter.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            filters[SynthesizedFilter.ONLY_NON_SYNTHESIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            filters[SynthesizedFilter.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$SynthesizedFilter = filters;
    }
}
