/*
 * A value object with an invisibility flag and a list of poisoning features. This constructor
 * always sets the list to the shared empty list. Equality, hashing and the string form all use
 * both fields.
 */
package unnamed;

import java.util.List;

public final class PreReleaseInfo {
    public final boolean isInvisible;
    public final List poisoningFeatures;

    public PreReleaseInfo(boolean isInvisible) {
        this.isInvisible = isInvisible;
        // Instances built here share one list, so any two with the same flag are equal.
        this.poisoningFeatures = EmptyItemList.INSTANCE;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PreReleaseInfo) {
                PreReleaseInfo preReleaseInfo = (PreReleaseInfo) obj;
                // Two instances are equal only when both the flag and the lists match by equals.
                if (this.isInvisible == preReleaseInfo.isInvisible && this.poisoningFeatures.equals(preReleaseInfo.poisoningFeatures)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the flag's hash × 31 with the list's hash. It uses the same two fields as
        // equals, so equal instances hash alike.
        return this.poisoningFeatures.hashCode() + Boolean.hashCode(this.isInvisible) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PreReleaseInfo(isInvisible=");
        sb.append(this.isInvisible);
        sb.append(", poisoningFeatures=");
        sb.append(this.poisoningFeatures);
        sb.append(")");
        return sb.toString();
    }
}
