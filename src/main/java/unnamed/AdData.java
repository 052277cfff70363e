/* The sponsor data of a promoted-storyboard custom-format ad, read from its assets. */
package unnamed;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Immutable value holder: all seven fields are final and set once, in declaration order, by the
 * single constructor, which checks nothing, so any of the reference fields may be null.
 */
public final class AdData {
    public final String sponsoredBy;
    public final String sponsorUrl;
    public final NativeAd.Image logoDarkModeImage;
    public final NativeAd.Image logoLightModeImage;
    public final String brand;
    /**
     * A boolean flag, not a URL string; it is stored as passed.
     */
    public final boolean clickoutUrl;
    public final String storyboardUrl;

    public AdData(String sponsoredBy, String sponsorUrl, NativeAd.Image logoDarkModeImage, NativeAd.Image logoLightModeImage, String brand, boolean clickoutUrl, String storyboardUrl) {
        this.sponsoredBy = sponsoredBy;
        this.sponsorUrl = sponsorUrl;
        this.logoDarkModeImage = logoDarkModeImage;
        this.logoLightModeImage = logoLightModeImage;
        this.brand = brand;
        this.clickoutUrl = clickoutUrl;
        this.storyboardUrl = storyboardUrl;
    }
}
