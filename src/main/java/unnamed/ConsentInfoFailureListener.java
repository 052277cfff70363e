/*
 * Callback that receives the FormError when a consent-info update fails.
 */
package unnamed;

public interface ConsentInfoFailureListener {
    void onConsentInfoUpdateFailure(com.google.android.ump.FormError error);
}
