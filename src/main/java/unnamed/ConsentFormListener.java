/*
 * Loads the consent form for one consent request: a loaded form is shown, and its dismissal
 * completes the consent flow; a load or show failure ends it through ConsentManager.onError.
 * Answers for a request older than the latest one are ignored.
 */
package unnamed;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import flipboard.activities.FlipboardActivity;

public final class ConsentFormListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener,
        UserMessagingPlatform.OnConsentFormLoadFailureListener, ConsentForm.OnConsentFormDismissedListener {
    public final int requestId;
    public final FlipboardActivity activity;

    public ConsentFormListener(int requestId, FlipboardActivity activity) {
        this.requestId = requestId;
        this.activity = activity;
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm form) {
        if (requestId == ConsentManager.requestCount) {
            form.show(activity, new ConsentFormCallback(requestId, activity));
        }
    }

    @Override
    public void onConsentFormLoadFailure(FormError error) {
        fail(error, "Google UMP consent form failed to load");
    }

    @Override
    public void onConsentFormDismissed(FormError error) {
        if (error != null) {
            fail(error, "Google UMP consent form failed to show or dismiss");
        } else if (requestId == ConsentManager.requestCount) {
            ConsentManager.loadingMessage = false;
            ConsentManager.onConsentFlowComplete();
        }
    }

    private void fail(FormError error, String what) {
        if (requestId != ConsentManager.requestCount) {
            return;
        }
        ConsentManager.loadingMessage = false;
        ConsentManager.onError(activity, new RuntimeException(error.getMessage()), what);
    }
}
