/*
 * A companion of a flint ad: the extra ad and where it goes. index >= 0 places it before that
 * child item, -2 before the current page, -3 at the end; outside_carousel gives it a page of its
 * own.
 */
package flipboard.model;

import unnamed.BaseModel;

public class CompanionAds extends BaseModel {
    public Ad companion_ad;
    public int index;
    public boolean outside_carousel;

    public Ad getCompanion_ad() {
        return companion_ad;
    }

    public int getIndex() {
        return index;
    }

    public boolean isOutsideCarousel() {
        return outside_carousel;
    }
}
