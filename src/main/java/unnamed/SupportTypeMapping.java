/*
 * Gives each SupportType ordinal a fixed case number from 1 to 7, so switches over the enum do not
 * depend on declaration order. Slots that are not listed stay 0.
 */
package unnamed;

public abstract class SupportTypeMapping {
    // ordinal lookup table for switches over SupportType
    public static final int[] $SwitchMap$unnamed$SupportType = new int[SupportType.values().length];

    static {
        // Each entry has its own try block, so a constant missing at run time throws a
        // NoSuchFieldError that is swallowed. That slot stays 0 and the other entries are still
        // filled.
        try {
            $SwitchMap$unnamed$SupportType[SupportType.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$SupportType[SupportType.CHAT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$SupportType[SupportType.FAQS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$SupportType[SupportType.FAQ_SECTION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$SupportType[SupportType.SINGLE_FAQ.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$SupportType[SupportType.DEEPLINK.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$SupportType[SupportType.OPEN_APP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
