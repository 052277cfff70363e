/*
 * The icon of one core action button: its base icon, the icon shown while active (when it has one)
 * and whether its count shows at zero.
 */
package unnamed;

public final class ActionIconConfig {
    public final int iconRes;
    public final int activeIconRes;
    public final boolean hasActiveIcon;
    public final CountVisibility countVisibility;

    public ActionIconConfig(int iconRes, int activeIconRes, CountVisibility countVisibility) {
        this.iconRes = iconRes;
        this.activeIconRes = activeIconRes;
        this.hasActiveIcon = activeIconRes != 0;
        this.countVisibility = countVisibility;
    }
}
