/* The advertiser data of a promoted-content custom-format ad, read from its assets. */
package unnamed;

public final class DfpAdInfo {
    public final String advertiserName;
    public final String author;
    public final boolean brandSafety;
    public final String redirectUrl;

    public DfpAdInfo(String advertiserName, String author, boolean brandSafety, String redirectUrl) {
        this.advertiserName = advertiserName;
        this.author = author;
        this.brandSafety = brandSafety;
        this.redirectUrl = redirectUrl;
    }
}
