/*
 * Holds a mode that every constructor fixes to SecureMode.Inherit. Equality compares only that
 * mode, and the hash combines the mode's hash with constant inputs, so equal holders always hash
 * alike.
 */
package unnamed;

public final class InheritModeHolder {

    public final SecureMode mode;

    public InheritModeHolder() {
        SecureMode secureMode = SecureMode.Inherit;
        mode = secureMode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof InheritModeHolder) {
            InheritModeHolder inheritModeHolder = (InheritModeHolder) obj;
            // Enum constants are compared by identity, which is exact for enums.
            if (mode == inheritModeHolder.mode) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = ColorSpaceHelper.mix(Boolean.hashCode(true) * 31, 31, true);
        int hash1 = ColorSpaceHelper.mix((mode.hashCode() + hash) * 31, 31, true);
        return ((Boolean.hashCode(true) + hash1) * 31 + 2) * 31;
    }
}
