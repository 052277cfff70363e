/*
 * Holds the rule list, the standard parameters, the event names in scope and a shadow flag as an
 * immutable value with field-wise equality and hashing.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class VvpConfig {
    public final List rules;
    public final Set standardParams;
    public final Set inScopeEventNames;
    public final boolean isShadowEnabled;

    public VvpConfig(List rules, Set standardParams, HashSet inScopeEventNames, boolean isShadowEnabled) {
        this.rules = rules;
        this.standardParams = standardParams;
        this.inScopeEventNames = inScopeEventNames;
        this.isShadowEnabled = isShadowEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof VvpConfig) {
                VvpConfig vvpConfig = (VvpConfig) obj;
                // rules and standardParams are compared by calling equals on them directly, so
                // they must be non-null, while inScopeEventNames goes through ObjectUtils.areEqual
                // and may be null.
                if (this.rules.equals(vvpConfig.rules) && this.standardParams.equals(vvpConfig.standardParams) && ObjectUtils.areEqual(this.inScopeEventNames, vvpConfig.inScopeEventNames) && this.isShadowEnabled == vvpConfig.isShadowEnabled) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier hash over the four fields in the same order as equals; a null
        // inScopeEventNames adds 0 and the flag adds 1 or 0.
        int hashCode = ((this.rules.hashCode() * 31) + this.standardParams.hashCode()) * 31;
        Set set = this.inScopeEventNames;
        return ((hashCode + (set == null ? 0 : set.hashCode())) * 31) + (this.isShadowEnabled ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "VVPConfig(rules=" + this.rules + ", standardParams=" + this.standardParams + ", inScopeEventNames=" + this.inScopeEventNames + ", isShadowEnabled=" + this.isShadowEnabled + ")";
    }
}
