/*
 * Failure side of ConsentManager.tryRetrieveConsentStatus's consent-info request: unless a newer
 * request has started, the failed attempt is reported and the consent flow ends through
 * ConsentManager.onError.
 */
package unnamed;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import flipboard.activities.FlipboardActivity;

public final class ConsentInfoUpdateFailureHandler implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int requestId;
    public final FlipboardActivity activity;

    public ConsentInfoUpdateFailureHandler(int requestId, FlipboardActivity activity) {
        this.requestId = requestId;
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        if (requestId != ConsentManager.requestCount) {
            return;
        }
        ConsentManager.loadingMessage = false;
        ConsentManager.onError(activity, new RuntimeException(error.getMessage()), "Google UMP consent info update failed");
    }
}
