/*
 * The consent info result of the privacy-options step: target is the activity, payload the consent information,
 * first the request id and second the retry id. (The library roles that shared these fields, a video surface
 * update, a remote session surface call and an image load, are in MediaSurfaceHandlerLibraryKinds.)
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import flipboard.activities.FlipboardActivity;

public final class MediaSurfaceHandler implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Object target;
    public final Object payload;
    public final int first;
    public final int second;

    /**
     * Consent role: first is the request id and second the retry id, both checked in
     * onConsentInfoUpdateSuccess.
     */
    public MediaSurfaceHandler(FlipboardActivity flipboardActivity, int requestId, int retryId, ConsentInformation consentInformation) {
        this.target = flipboardActivity;
        this.first = requestId;
        this.second = retryId;
        this.payload = consentInformation;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        FlipboardActivity activity = (FlipboardActivity) this.target;
        ConsentInformation consentInformation = (ConsentInformation) this.payload;
        FlipLogger log = ConsentManager.logger;
        // The progress dialog is dismissed on every outcome. first must equal requestCounter for
        // the result to count; a stale result, e.g. id 3 against counter 4, only clears
        // consentCleared when second still equals retryCount.
        activity.dismissProgressDialog();
        int currentRequest = ConsentManager.requestCount;
        int requestId = this.first;
        int retryId = this.second;
        if (requestId == currentRequest) {
            SharedPreferences preferences = ConsentManager.getConsentPreferences();
            SharedPreferences.Editor editor = preferences.edit();
            // A current result first records fl_cmp_region_resolved as true.
            editor.putBoolean("fl_cmp_region_resolved", true);
            editor.apply();
            // When privacy options are not required, consentCleared is cleared if the retry id
            // matches, and a pending prompt is shown. When they are required and fragments are
            // ready, the consent SDK shows the form with a listener carrying both ids, and
            // consentCleared is left unchanged.
            if (consentInformation.getPrivacyOptionsRequirementStatus() != ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
                log.debug("[tryShowConsentPrivacyManager] skipping (privacy options not required)");
                if (retryId == ConsentManager.retryCount) {
                    ConsentManager.consentCleared = false;
                }
                if (ConsentManager.pendingShow) {
                    ConsentManager.tryRetrieveConsentStatus(activity);
                }
                return;
            } else if (activity.fragmentsReady) {
                PrivacyFormDismissListener dismissListener = new PrivacyFormDismissListener(retryId, requestId, activity);
                UserMessagingPlatform.showPrivacyOptionsForm(activity, dismissListener);
                return;
            } else {
                log.debug("[tryShowConsentPrivacyManager] skipping (settings is gone)");
                if (retryId != ConsentManager.retryCount) {
                    return;
                }
            }
        } else if (retryId != ConsentManager.retryCount) {
            return;
        }
        ConsentManager.consentCleared = false;
    }
}
