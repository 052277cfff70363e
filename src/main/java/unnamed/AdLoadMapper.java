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

public final class AdLoadMapper implements MapFunction {

    public final byte kind;

    public final int firstIndex;

    public final int secondIndex;

    /**
     * Holds a RequestState for kind 0 and an AdConfig for kind 1.
     */
    public final Object stateOrConfig;

    public final List items;

    public final Section sectionState;

    /**
     * Holds a FlowState for kind 0 and an AdController for kind 1.
     */
    public final Object flowOrController;

    public final long startTime;

    public AdLoadMapper(int firstIndex, int secondIndex, RequestState requestState, List items, Section sectionState, FlowState flowState, long startTime) {
        this.kind = 0;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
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
                return mapAds((RequestState) this.stateOrConfig, (FlowState) this.flowOrController, this.firstIndex, this.secondIndex, this.startTime, this.items, this.sectionState, (List) obj);
            default:
                return mapFlintObject((AdController) this.flowOrController, this.startTime, this.firstIndex, this.secondIndex, this.items, this.sectionState, (AdConfig) this.stateOrConfig, (FlintObject) obj);
        }
    }

    public static AdObservable mapAds(RequestState requestState, FlowState flowState, int i, int i2, long j, List list, Section sectionState3, List list2) {
        for (Ad next : (List<Ad>) list2) {
            // Loading time is the clock read for each ad minus startTime: a start of 1000 and a
            // clock of 1250 give 250, and the flint loading time copies it.
            next.setLoadingTime(System.currentTimeMillis() - j);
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
        RequestState requestState2 = requestState;
        // The redirect source is used only when a non-redirect ad exists and its flcpm is set. An
        // empty list, or one made only of dfp_redirect ads, falls through to the plain sequence.
        if ((ad != null ? ad.flcpm : null) != null) {
            // Kind 0 passes RequestState.isFlagEnabled() and true as flags, along with the
            // request's attempt plus one.
            return AdHelper.createDfpRedirectSource(list2, i, i2, RequestState.isFlagEnabled(), true, requestState2.adSettings, list, sectionState3, requestState2.attempt + 1, (AdConfig) flowState.config);
        }
        return AdHelper.createAdSequence(list2, i, i2, RequestState.isFlagEnabled(), true, requestState.adSettings, list, sectionState3, requestState.attempt + 1, (AdConfig) flowState.config);
    }

    public static AdObservable mapFlintObject(AdController adController, long j, int i, int i2, List list, Section sectionState3, AdConfig adConfig, FlintObject flintObject) {
        AdObservable adObservable2;
        Ad ad = null;
        for (Ad next : flintObject.ads) {
            // One pass both finds the first non-redirect ad and stamps loading times on every ad.
            if (ad == null && !"dfp_redirect".equals(next.sub_type)) {
                ad = next;
            }
            next.setLoadingTime(System.currentTimeMillis() - j);
            next.setFlintLoadingTime(next.getLoadingTime());
        }
        if (ad == null || ad.flcpm == null) {
            List<Ad> list2 = flintObject.ads;
            // Kind 1 passes true and false as flags, along with the controller's page offset plus
            // one.
            adObservable2 = AdHelper.createAdSequence(list2, i, i2, true, false, adController.requestParams, list, sectionState3, adController.requestPageOffset + 1, adConfig);
        } else {
            List<Ad> list3 = flintObject.ads;
            adObservable2 = AdHelper.createDfpRedirectSource(list3, i, i2, true, false, adController.requestParams, list, sectionState3, adController.requestPageOffset + 1, adConfig);
        }
        return adObservable2;
    }

    public AdLoadMapper(AdController adController, long startTime, int firstIndex, int secondIndex, List items, Section sectionState, AdConfig adConfig) {
        this.kind = 1;
        this.flowOrController = adController;
        this.startTime = startTime;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.items = items;
        this.sectionState = sectionState;
        this.stateOrConfig = adConfig;
    }
}
