/*
 * Builds a table from each ImageLayout constant's ordinal to case numbers 1 to 4 for switch
 * statements. Unlisted constants keep 0, and a constant missing at runtime skips only its own
 * entry.
 */
package unnamed;

// Maps image layouts to switch case indices.
public abstract class ImageLayoutSwitchMap2 {
    public static final int[] $SwitchMap$unnamed$ImageLayout;

    static {
        int[] mapping = new int[ImageLayout.values().length];
        try {
            mapping[ImageLayout.FULL_BLEED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ImageLayout.IMAGE_TOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ImageLayout.IMAGE_RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ImageLayout.NO_IMAGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ImageLayout = mapping;
    }
}
