/*
 * Variant of the rewarded loader that changes only the requested ad experience, to rewarded
 * interstitial. Loading and callbacks come from RewardedAdLoader.
 */
package unnamed;

import com.facebook.ads.AdExperienceType;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;

public final class RewardedInterstitialAdLoader extends RewardedAdLoader {

    public RewardedInterstitialAdLoader(MediationAdLoadCallback mediationAdLoadCallback, AdapterConfig adapterConfig) {
        super(mediationAdLoadCallback, adapterConfig);
    }

    @Override // unnamed.RewardedAdLoader
    public final AdExperienceType getAdExperienceType() {
        return AdExperienceType.AD_EXPERIENCE_TYPE_REWARDED_INTERSTITIAL;
    }
}
