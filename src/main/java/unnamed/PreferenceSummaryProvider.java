/*
 * Passes one debug override string, chosen by kind, to the preference's B method, substituting
 * "(No override)" when the value is null. Kinds 0 and 3 read the base URL and order overrides from
 * AdDebugPrefs, and kinds 1, 2, 4 and 5 read DebugOverrides. Any other kind reads AdDebugPrefs'
 * order override, just as kind 3 does. Every branch returns UnitValue.INSTANCE.
 */
package unnamed;

import androidx.preference.Preference;

public final class PreferenceSummaryProvider implements Action {

    /**
     * Every branch of invoke writes to this preference, which is fixed at construction.
     */
    public final Preference preference;

    /**
     * kind selects the branch in invoke; values outside 0 to 5 fall to the default branch.
     */
    public PreferenceSummaryProvider(Preference preference, byte kind) {
        this.kind = kind;
        this.preference = preference;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                AdDebugSettingsCompanion companion = AdDebugSettings.Companion;
                AdDebugPrefs adDebugPrefs = AdDebugPrefs.INSTANCE;
                String baseUrlOverride = adDebugPrefs.getBaseUrlOverride();
                if (baseUrlOverride == null) {
                    // The null substitution means B receives a non-null string from this branch.
                    baseUrlOverride = "(No override)";
                }
                this.preference.B(baseUrlOverride);
                return UnitValue.INSTANCE;
            }
            case 1: {
                AdDebugSettingsCompanion companion = AdDebugSettings.Companion;
                String adOverride2 = DebugOverrides.INSTANCE.getAdOverride2();
                if (adOverride2 == null) {
                    adOverride2 = "(No override)";
                }
                this.preference.B(adOverride2);
                return UnitValue.INSTANCE;
            }
            case 2: {
                AdDebugSettingsCompanion companion = AdDebugSettings.Companion;
                String orderOverride2 = DebugOverrides.INSTANCE.getOrderOverride2();
                if (orderOverride2 == null) {
                    orderOverride2 = "(No override)";
                }
                this.preference.B(orderOverride2);
                return UnitValue.INSTANCE;
            }
            case 3: {
                AdDebugSettingsCompanion companion = AdDebugSettings.Companion;
                AdDebugPrefs adDebugPrefs2 = AdDebugPrefs.INSTANCE;
                String orderOverride = adDebugPrefs2.getOrderOverride();
                if (orderOverride == null) {
                    orderOverride = "(No override)";
                }
                this.preference.B(orderOverride);
                return UnitValue.INSTANCE;
            }
            case 4: {
                // Performs the same read as kind 1, only without fetching
                // AdDebugSettings.Companion; kind 5 likewise repeats kind 2.
                String adOverride22 = DebugOverrides.INSTANCE.getAdOverride2();
                if (adOverride22 == null) {
                    adOverride22 = "(No override)";
                }
                this.preference.B(adOverride22);
                return UnitValue.INSTANCE;
            }
            case 5: {
                String orderOverride22 = DebugOverrides.INSTANCE.getOrderOverride2();
                if (orderOverride22 == null) {
                    orderOverride22 = "(No override)";
                }
                this.preference.B(orderOverride22);
                return UnitValue.INSTANCE;
            }
            default: {
                String orderOverride3 = AdDebugPrefs.INSTANCE.getOrderOverride();
                if (orderOverride3 == null) {
                    orderOverride3 = "(No override)";
                }
                this.preference.B(orderOverride3);
                return UnitValue.INSTANCE;
            }
        }
    }

    /**
     * Set together with preference in the constructor and read only by invoke's switch.
     */
    public final byte kind;
}
