/*
 * Derives a window flag bit set and a security-inheritance choice from three settings. The other
 * four fields are constants, so two instances differ only in flags and inheritSecurity. equals and
 * hashCode cover all six fields.
 */
package unnamed;

import android.view.WindowManager;

public final class WindowFlags {
    public final int flags;
    public final boolean inheritSecurity;
    public final boolean enabled = true;
    public final boolean visible = true;
    public final boolean fullscreen = true;
    public final short type = 1002;

    public WindowFlags(
                       boolean useTextureView,
                       SecureMode securePolicy,
                       boolean usePlatformDiffuseDepth,
                       int unused) {
        int flags = 0;
        // A false useTextureView adds bit 8; bit 262144 is always set.
        if (!useTextureView) {
            flags |= 8;
        }

        flags |= 262144;

        boolean inherit = false;
        // SecureOn adds FLAG_SECURE, Inherit only sets inheritSecurity, and any other mode leaves
        // both alone.
        if (securePolicy == SecureMode.SecureOn) {
            flags = flags | WindowManager.LayoutParams.FLAG_SECURE;
        } else if (securePolicy == SecureMode.Inherit) {
            inherit = true;
        }

        // For example, true, Inherit, true gives flags 262144 with inheritSecurity true; false,
        // SecureOn, false gives 8 | 262144 | FLAG_SECURE | 512.
        if (!usePlatformDiffuseDepth) {
            flags |= 512;
        }

        this.flags = flags;
        this.inheritSecurity = inherit;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof WindowFlags) {
                WindowFlags that = (WindowFlags)other;
                if (this.flags == that.flags && this.inheritSecurity == that.inheritSecurity && this.enabled == that.enabled && this.visible == that.visible && this.fullscreen == that.fullscreen && this.type == that.type) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Each field is folded in through combineHash with multiplier 31, and the final step adds
        // a constant false.
        int hash = ColorSpaceHelper.combineHash(ColorSpaceHelper.combineHash(ColorSpaceHelper.combineHash(ColorSpaceHelper.combineHash(ColorSpaceHelper.combineHash(this.flags * 31, 31, this.inheritSecurity), 31, this.enabled), 31, this.visible), 31, this.fullscreen), 31, false);
        // type is added last, and the sum is multiplied by 31 once more.
        return (hash + this.type) * 31;
    }
}
