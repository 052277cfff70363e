/*
 * The core action icons of the custom-tab toolbar. The alternate like and share (favourite star and
 * boost) are the Mastodon ones; the share variant is the repost to an external network.
 */
package unnamed;

import flipboard.app.R;

public final class ActionIconConfigs {
    public static final ActionIconConfig LIKE = new ActionIconConfig(R.drawable.actionbar_like_like, R.drawable.actionbar_like_like_active, CountVisibility.INVISIBLE_IF_ZERO);
    public static final ActionIconConfig LIKE_ALTERNATE = new ActionIconConfig(R.drawable.actionbar_like_star, R.drawable.actionbar_like_star_active, CountVisibility.INVISIBLE_IF_ZERO);
    public static final ActionIconConfig COMMENT = new ActionIconConfig(R.drawable.ic_blnc_comment, 0, CountVisibility.INVISIBLE_IF_ZERO);
    public static final ActionIconConfig FLIP = new ActionIconConfig(R.drawable.ic_blnc_flip, 0, CountVisibility.INVISIBLE_IF_ZERO);
    public static final ActionIconConfig SHARE = new ActionIconConfig(R.drawable.ic_blnc_share, 0, CountVisibility.VISIBLE);
    public static final ActionIconConfig SHARE_ALTERNATE = new ActionIconConfig(R.drawable.ic_boost, 0, CountVisibility.VISIBLE);
    public static final ActionIconConfig SHARE_VARIANT = new ActionIconConfig(R.drawable.ic_boost_thin, 0, CountVisibility.VISIBLE);
}
