/*
 * Dismissal of the consent SDK's privacy-options form (MediaSurfaceHandler): for the current request the changed
 * choices are applied as at the end of the consent flow; for the current retry the step's flag is cleared.
 */
package unnamed;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import flipboard.activities.FlipboardActivity;

public final class PrivacyFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final int retryId;
    public final int requestId;
    public final FlipboardActivity activity;

    public PrivacyFormDismissListener(int retryId, int requestId, FlipboardActivity activity) {
        this.retryId = retryId;
        this.requestId = requestId;
        this.activity = activity;
    }

    @Override
    public void onConsentFormDismissed(FormError error) {
        if (error != null) {
            ConsentManager.logger.debug("[tryShowConsentPrivacyManager] form not shown: " + error.getMessage());
        } else if (requestId == ConsentManager.requestCount) {
            ConsentManager.onConsentFlowComplete();
        }
        if (retryId == ConsentManager.retryCount) {
            ConsentManager.consentCleared = false;
        }
    }
}
