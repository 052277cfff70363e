/*
 * Configuration for one external service as it appears in the content drawer. It holds
 * authentication settings, icons at several sizes, share and like settings, and keys for localized
 * text. Text getters resolve their keys through
 * AppSessionManager.instance.applyStringReplacements. The name and icon getters fall back through
 * several fields in a fixed order. Instances can be copied with clone.
 */
package flipboard.model;

import java.util.List;

import unnamed.AppSessionManager;
import unnamed.CommonUtils;

public class ConfigService extends ContentDrawerListItemBase implements Cloneable {
    public static final String AUTHENTICATION_MODE_NATIVE = "native";
    public static final String AUTHENTICATION_USERNAME_KEY_DEFAULT = "username";
    /**
     * The login page size fields below use the same value 500 as literals rather than this
     * constant.
     */
    private static final int DEFAULT_LOGIN_WINDOW_SIZE = 500;
    public String authenticationEndPoint;
    public String authenticationMode;
    public String authenticationUserNameKey;
    public boolean canRead = true;
    public List<String> contentDomainURLs;
    public String displayName;
    public String displayNameKey;
    public boolean hideLikesInSocialCard;
    public String icon128URL;
    public String icon16URL;
    public String icon24URL;
    public String icon32URL;
    public String icon48URL;
    public String icon64OpaqueURL;
    public String icon64URL;
    public String icon96URL;
    public String iconAttributionGrayURL;
    public String id;
    public String likeActionType;
    public String likeIconStyle;
    public String minAndroidVersion;
    public String pastTenseShareAlertTitleKey;
    public String pluralShareItemStringKey;
    public String pluralShareTargetDisplayNameKey;
    public String shareIconStyle;
    public String shareItemPlaceholderStringKey;
    public String singularShareItemStringKey;
    public String subsectionMethodName;
    public boolean supportsMultipleSelectedShareTargets;
    public boolean supportsShareTargets;
    public boolean supportsUnreadCounts;
    public String tocServiceTileColor;
    public String tocSignInTextKey;
    public String verifiedImageURL;
    public int loginPageTabletPortraitWidth = 500;
    public int loginPageTabletPortraitHeight = 500;
    public int loginPageTabletLandscapeWidth = 500;
    public int loginPageTabletLandscapeHeight = 500;
    public boolean showSignIn = true;

    /**
     * Object.clone makes a shallow copy, so lists such as contentDomainURLs are shared with the
     * original. Since the class implements Cloneable, the null path is reached only if clone
     * throws.
     */
    public ConfigService copy() {
        try {
            return (ConfigService) clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    /**
     * An explicit displayName wins. Otherwise the key is resolved, and it may be null.
     */
    public String displayName() {
        String str = this.displayName;
        if (str != null) {
            return str;
        }
        return AppSessionManager.instance.applyStringReplacements(this.displayNameKey);
    }

    /**
     * The inherited icon field wins. After it, URLs are tried from largest (128) to smallest (16),
     * and null is returned if none is set.
     */
    @Override
    public String getIcon() {
        String icon = this.icon;
        if (icon != null) {
            return icon;
        }
        String icon128 = this.icon128URL;
        if (icon128 != null) {
            return icon128;
        }
        String icon96 = this.icon96URL;
        if (icon96 != null) {
            return icon96;
        }
        String icon64 = this.icon64URL;
        if (icon64 != null) {
            return icon64;
        }
        String icon48 = this.icon48URL;
        if (icon48 != null) {
            return icon48;
        }
        String icon32 = this.icon32URL;
        if (icon32 != null) {
            return icon32;
        }
        String icon24 = this.icon24URL;
        if (icon24 != null) {
            return icon24;
        }
        String icon16 = this.icon16URL;
        if (icon16 != null) {
            return icon16;
        }
        return null;
    }

    @Override
    public int getItemType() {
        return 5;
    }

    /**
     * Tries the inherited title, then the display name, and finally the id with capitalize
     * applied.
     */
    @Override
    public String getName() {
        String title = this.title;
        if (title != null) {
            return title;
        }
        String displayName = displayName();
        if (displayName != null) {
            return displayName;
        }
        return CommonUtils.capitalize(this.id);
    }

    /**
     * Falls back to a fixed default image when the service gives none.
     */
    public String getVerifiedImageURLOrDefault() {
        String str = this.verifiedImageURL;
        return str != null ? str : "https://cdn.example/serviceIcons/twitter-verified-small.png";
    }

    @Override
    public boolean isFolder() {
        return true;
    }

    /**
     * Each of these getters resolves its key through applyStringReplacements at call time, with no
     * caching.
     */
    public String pastTenseShareAlertTitle() {
        return AppSessionManager.instance.applyStringReplacements(this.pastTenseShareAlertTitleKey);
    }

    public String pluralShareItemString() {
        return AppSessionManager.instance.applyStringReplacements(this.pluralShareItemStringKey);
    }

    public String pluralShareTargetDisplayName() {
        return AppSessionManager.instance.applyStringReplacements(this.pluralShareTargetDisplayNameKey);
    }

    public String shareItemPlaceholderString() {
        return AppSessionManager.instance.applyStringReplacements(this.shareItemPlaceholderStringKey);
    }

    public String singularShareItemString() {
        return AppSessionManager.instance.applyStringReplacements(this.singularShareItemStringKey);
    }

    public String tocSignInText() {
        return AppSessionManager.instance.applyStringReplacements(this.tocSignInTextKey);
    }
}
