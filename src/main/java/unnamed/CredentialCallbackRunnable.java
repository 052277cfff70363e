/*
 * Defers a credential callback until run is called. The kind byte fixed at construction selects
 * one of twelve static handlers, and the stored CredentialRequester is that handler's only
 * argument. The handlers sit in the public-key, get-credential and signal-state controllers, the
 * Play Services provider and ResponseUtils. The object holds no other state and does no work
 * before run, and every run repeats the same call.
 */
package unnamed;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.signalcredentialstate.SignalCredentialStateController;

public final class CredentialCallbackRunnable implements Runnable {
    /**
     * Chooses the branch in run. The values 0 through 10 each map to one handler, and every other
     * byte, negatives included, falls to the default.
     */
    public final byte kind;
    /**
     * Passed unchanged as the only argument to whichever handler the kind picks.
     */
    public final CredentialRequester requester;

    public CredentialCallbackRunnable(CredentialRequester credentialRequester, byte b) {
        this.kind = b;
        this.requester = credentialRequester;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.kind;
        CredentialRequester credentialRequester = this.requester;
        // Each case returns right after its call, so one handler runs per invocation.
        switch (b) {
            case 0:
                CreatePublicKeyCredentialController.$r8$lambda$H8m58jFF48xOVIW7wbb_qAohYTk(credentialRequester);
                return;
            case 1:
                CreatePublicKeyCredentialController.$r8$lambda$EktFgG8fKJBAiksRwFhMIhMprWQ(credentialRequester);
                return;
            case 2:
                CredentialProviderPlayServicesImpl.$r8$lambda$e26_TJ45BetGQtJZIcAQ5s9rm3c(credentialRequester);
                return;
            case 3:
                CredentialProviderPlayServicesImpl.$r8$lambda$v2_cK85gsZZQw32xnN1qU13GbKQ(credentialRequester);
                return;
            case 4:
                CredentialProviderPlayServicesImpl.$r8$lambda$eKxW_gs1lUPICybr1syVFaQsVp0(credentialRequester);
                return;
            case 5:
                CredentialProviderPlayServicesImpl.$r8$lambda$hCjUIdJpkFZZ_R4jPEVDfW9xTXk(credentialRequester);
                return;
            case 6:
                CredentialProviderPlayServicesImpl.$r8$lambda$v5kLi_w59Ybz8Cu6DmJc3hm3YW4(credentialRequester);
                return;
            case 7:
                CredentialProviderPlayServicesImpl.$r8$lambda$ZmeORH0b9a1FJ17DY04w0WU6DDE(credentialRequester);
                return;
            case 8:
                CredentialProviderPlayServicesImpl.$r8$lambda$27hAKj8hhFiHQnNA1lTKsiG_Oxw(credentialRequester);
                return;
            case 9:
                GetCredentialController.$r8$lambda$Pk2aOlFyA3EIck7KXp7BpFKY4Os(credentialRequester);
                return;
            case 10:
                ((ResponseUtils.Companion) null).$r8$lambda$A06gwChzcFuhXsKmyMy0CkBHQxI(credentialRequester);
                return;
            // Covers 11 and any unlisted value, so an unexpected kind still ends in
            // SignalCredentialStateController instead of being skipped.
            default:
                SignalCredentialStateController.$r8$lambda$b3puoOwGj3hPeeVU7q4sQGzSAjA(credentialRequester);
                return;
        }
    }
}
