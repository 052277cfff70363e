/*
 * Kind 0 of AdLoadMapper (a loaded ad list mapped with a RequestState and a FlowState). Left out of the build: nothing
 * constructs this kind, and RequestState and FlowState.config exist nowhere in the tree. The lines stand here verbatim.
 */
package unnamed;

import flipboard.model.Ad;

import java.util.Iterator;
import java.util.List;

final class AdLoadMapperUnreachableKinds {
    // case label and body, as in AdLoadMapper.apply:
            case 0:
                return mapAds((RequestState) this.stateOrConfig, (FlowState) this.flowOrController, this.firstIndex, this.secondIndex, this.startTime, this.items, this.sectionState, (List) obj);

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
}
