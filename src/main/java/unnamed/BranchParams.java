/*
 * What a referral link carries: the section it points to (id, title, logo, content URL), the link
 * feature, and the person who shared it (name and profile section id, both optional).
 */
package unnamed;

public final class BranchParams {
    public final String remoteId;
    public final String title;
    public final String brandLogoUrl;
    public final String contentUrl;
    public final String feature;
    public final String referrerName;
    public final String referrerId;

    public BranchParams(String remoteId, String title, String brandLogoUrl, String contentUrl, String feature, String referrerName, String referrerId) {
        this.remoteId = remoteId;
        this.title = title;
        this.brandLogoUrl = brandLogoUrl;
        this.contentUrl = contentUrl;
        this.feature = feature;
        this.referrerName = referrerName;
        this.referrerId = referrerId;
    }
}
