/*
 * Reports the closing of the Google UMP consent form back to ConsentManager. A callback whose
 * requestCode differs from ConsentManager.requestCount does nothing. A form error clears the
 * loading flag and goes to ConsentManager.onError. A dismissal without error finishes the consent
 * flow.
 */
package unnamed;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import flipboard.activities.FlipboardActivity;

public final class ConsentFormCallback implements ConsentForm.OnConsentFormDismissedListener {
    public final int requestCode;
    public final FlipboardActivity activity;

    public ConsentFormCallback(int requestCode, FlipboardActivity activity) {
        this.requestCode = requestCode;
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        // Only the callback for the current request acts. For example, requestCode 2 while
        // requestCount is 3 returns here without touching ConsentManager.
        if (this.requestCode != ConsentManager.requestCount) {
            return;
        }
        if (error != null) {
            ConsentManager.loadingMessage = false;
            // The FormError is wrapped in a RuntimeException that carries its message, because
            // onError takes an exception together with a description.
            RuntimeException exception = new RuntimeException(error.getMessage());
            ConsentManager.onError(activity, exception, "Google UMP consent form failed to show or dismiss");
        } else {
            ConsentManager.onConsentFlowComplete();
        }
    }
}
