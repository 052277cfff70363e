/*
 * Passes one debug override string, chosen by kind, to the preference's summary, substituting
 * "(No override)" when the value is null. Kinds 0 and 3 read the base URL and order overrides, and
 * kinds 1, 2, 4 and 5 the ad and order overrides, all from DebugOverrides. Any other kind reads the
 * order override, just as kind 3 does. Every branch returns Unit.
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
                String baseUrlOverride = DebugOverrides.getStoredBaseUrlOverride();
                if (baseUrlOverride == null) {
                    // The null substitution means the summary is a non-null string from this branch.
                    baseUrlOverride = "(No override)";
                }
                this.preference.setSummary(baseUrlOverride);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                String adOverride2 = DebugOverrides.INSTANCE.getAdOverride2();
                if (adOverride2 == null) {
                    adOverride2 = "(No override)";
                }
                this.preference.setSummary(adOverride2);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                String orderOverride2 = DebugOverrides.INSTANCE.getOrderOverride2();
                if (orderOverride2 == null) {
                    orderOverride2 = "(No override)";
                }
                this.preference.setSummary(orderOverride2);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                String orderOverride = DebugOverrides.getOrderOverride2();
                if (orderOverride == null) {
                    orderOverride = "(No override)";
                }
                this.preference.setSummary(orderOverride);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                // Performs the same read as kind 1; kind 5 likewise repeats kind 2.
                String adOverride22 = DebugOverrides.INSTANCE.getAdOverride2();
                if (adOverride22 == null) {
                    adOverride22 = "(No override)";
                }
                this.preference.setSummary(adOverride22);
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                String orderOverride22 = DebugOverrides.INSTANCE.getOrderOverride2();
                if (orderOverride22 == null) {
                    orderOverride22 = "(No override)";
                }
                this.preference.setSummary(orderOverride22);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                String orderOverride3 = DebugOverrides.getOrderOverride2();
                if (orderOverride3 == null) {
                    orderOverride3 = "(No override)";
                }
                this.preference.setSummary(orderOverride3);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * Set together with preference in the constructor and read only by invoke's switch.
     */
    public final byte kind;
}
