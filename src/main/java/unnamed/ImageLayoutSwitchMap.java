/*
 * Maps each ImageLayout ordinal to a case number from 1 to 6, so switch statements keep the
 * right cases even if the enum's constant order changes. Ordinals left unmapped stay 0.
 */
package unnamed;

public abstract class ImageLayoutSwitchMap {
    public static final int[] $SwitchMap$unnamed$ImageLayout;

    static {
        int[] is = new int[ImageLayout.values().length];
        // NoSuchFieldError is swallowed, so a constant missing at run time leaves its slot at 0
        // instead of failing class loading.
        try {
            is[ImageLayout.NO_IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[ImageLayout.FULL_BLEED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[ImageLayout.FULL_BLEED_ONE_UP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[ImageLayout.IMAGE_TOP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[ImageLayout.IMAGE_RIGHT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[ImageLayout.IMAGE_RIGHT_FULL_HEIGHT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$ImageLayout = is;
    }
}
