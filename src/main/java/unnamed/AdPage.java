/*
 * The page SectionViewAdapter shows for an ad group: one full-bleed AdItemView for the group's ad.
 */
package unnamed;

import android.content.Context;

import flipboard.gui.section.Group;
import flipboard.model.Ad;

public class AdPage extends SectionPageView {
    public final Ad ad;

    public AdPage(Context context, Group group, Section section, Section sectionAlt, String from, Ad ad) {
        super(context, group, section, sectionAlt, null, from);
        this.ad = ad;
    }

    public Ad getAd() {
        return ad;
    }
}
