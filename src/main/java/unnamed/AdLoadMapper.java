/*
 * Maps a loaded ad batch to an AdObservable, from a list of ads (kind 0) or from a FlintObject
 * (kind 1). Each constructor fixes kind and fills the shared fields with kind-specific objects.
 * apply casts those fields back, so kind must match the constructor that was used. Both paths
 * stamp every ad with its loading time. They then call createDfpRedirectSource or
 * createAdSequence, depending on the first ad that is not a dfp_redirect.
 */
package unnamed;

import flipboard.model.Ad;
import flipboard.model.FlintObject;

import java.util.Iterator;
import java.util.List;

public final class AdLoadMapper implements io.reactivex.rxjava3.functions.Function {

    public final byte kind;

    public final int width;

    public final int height;

    /**
     * Holds an AdController for kind 0 and an AdConfig for kind 1.
     */
    public final Object stateOrConfig;

    public final List items;

    public final Section sectionState;

    /**
     * Holds a FlowState for kind 0 and an AdController for kind 1.
     */
    public final Object flowOrController;

    public final long startTime;

    public AdLoadMapper(int width, int height, AdController requestState, List items, Section sectionState, FlowState flowState, long startTime) {
        this.kind = 0;
        this.width = width;
        this.height = height;
        this.stateOrConfig = requestState;
        this.items = items;
        this.sectionState = sectionState;
        this.flowOrController = flowState;
        this.startTime = startTime;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return mapAds((AdController) this.stateOrConfig, (FlowState) this.flowOrController, this.width, this.height, this.startTime, this.items, this.sectionState, (List) obj);
            default:
                return mapFlintObject((AdController) this.flowOrController, this.startTime, this.width, this.height, this.items, this.sectionState, (ContentAdTargeting) this.stateOrConfig, (FlintObject) obj);
        }
    }

    public static io.reactivex.rxjava3.core.Observable mapAds(AdController requestState, FlowState flowState, int width, int height, long startTime, List list, Section sectionState3, List list2) {
        for (Ad next : (List<Ad>) list2) {
            // Loading time is the clock read for each ad minus startTime: a start of 1000 and a
            // clock of 1250 give 250, and the flint loading time copies it.
            next.setLoadingTime(System.currentTimeMillis() - startTime);
            next.setFlintLoadingTime(next.getLoadingTime());
        }
        // First ad that is not a DFP redirect
        Iterator it = list2.iterator();
        Object obj;
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (!GsonHelper.equalsNullable(((Ad) obj).sub_type, "dfp_redirect")) {
                break;
            }
        }
        Ad ad = (Ad) obj;
        AdController requestState2 = requestState;
        // The redirect source is used only when a non-redirect ad exists and its flcpm is set. An
        // empty list, or one made only of dfp_redirect ads, falls through to the plain sequence.
        if ((ad != null ? ad.flcpm : null) != null) {
            // Kind 0 passes AdController.isAutoplayAllowed() and true as flags, along with the
            // controller's ads shown plus one.
            return DfpAdHelper.createDfpRedirectSource(list2, width, height, AdController.isAutoplayAllowed(), true, requestState2.adapterDelegate, list, sectionState3, requestState2.getAdsShown() + 1, (ContentAdTargeting) flowState.value);
        }
        return DfpAdHelper.createSequentialAdSource(list2, width, height, AdController.isAutoplayAllowed(), true, requestState.adapterDelegate, list, sectionState3, requestState.getAdsShown() + 1, (ContentAdTargeting) flowState.value);
    }

    public static io.reactivex.rxjava3.core.Observable mapFlintObject(AdController adController, long startTime, int width, int height, List list, Section sectionState3, ContentAdTargeting adConfig, FlintObject flintObject) {
        io.reactivex.rxjava3.core.Observable adObservable2;
        Ad ad = null;
        for (Ad next : flintObject.ads) {
            // One pass both finds the first non-redirect ad and stamps loading times on every ad.
            if (ad == null && !"dfp_redirect".equals(next.sub_type)) {
                ad = next;
            }
            next.setLoadingTime(System.currentTimeMillis() - startTime);
            next.setFlintLoadingTime(next.getLoadingTime());
        }
        if (ad == null || ad.flcpm == null) {
            List<Ad> list2 = (List<Ad>) flintObject.ads;
            // Kind 1 passes true and false as flags, along with the controller's page offset plus
            // one.
            adObservable2 = DfpAdHelper.createSequentialAdSource(list2, width, height, true, false, adController.adapterDelegate, list, sectionState3, adController.getAdsShown() + 1, adConfig);
        } else {
            List<Ad> list3 = (List<Ad>) flintObject.ads;
            adObservable2 = DfpAdHelper.createDfpRedirectSource(list3, width, height, true, false, adController.adapterDelegate, list, sectionState3, adController.getAdsShown() + 1, adConfig);
        }
        return adObservable2;
    }

    public AdLoadMapper(AdController adController, long startTime, int width, int height, List items, Section sectionState, ContentAdTargeting adConfig) {
        this.kind = 1;
        this.flowOrController = adController;
        this.startTime = startTime;
        this.width = width;
        this.height = height;
        this.items = items;
        this.sectionState = sectionState;
        this.stateOrConfig = adConfig;
    }
}
