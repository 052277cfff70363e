/*
 * Callback that receives the ConsentFormError when a consent-info update fails.
 */
package unnamed;

public interface ConsentInfoFailureListener {
    void onConsentInfoUpdateFailure(ConsentFormError error);
}
