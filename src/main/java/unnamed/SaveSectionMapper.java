/*
 * Follows a section off the main thread (UserSession.saveSection, kind 6): the section is added
 * to the user's sections (a profile also follows its author), then the ad's follow metric is logged.
 */
package unnamed;

import flipboard.model.Ad;

import io.reactivex.rxjava3.functions.Function;

public final class SaveSectionMapper implements Function<Section, Section> {
    public final UserSession session;
    public final String usageCategory;
    public final String followMetricUrl;
    public final Ad ad;
    public final String itemIsInMagazine;
    public final byte kind;

    public SaveSectionMapper(UserSession session, String usageCategory, String followMetricUrl, Ad ad, String itemIsInMagazine, byte kind) {
        this.session = session;
        this.usageCategory = usageCategory;
        this.followMetricUrl = followMetricUrl;
        this.ad = ad;
        this.itemIsInMagazine = itemIsInMagazine;
        this.kind = kind;
    }

    @Override
    public Section apply(Section section) {
        Section saved = session.followAuthor(section, usageCategory, followMetricUrl, ad, itemIsInMagazine);
        AdController.logAdMetricFor(followMetricUrl, ad, true, null, false);
        return saved;
    }
}
