/*
 * Defers one call on a CredentialProviderCreatePublicKeyCredentialController. invoke passes the
 * stored controller and CredentialResponse to one of two static helpers on that controller class
 * and returns whatever that helper returns. The variant byte, fixed at construction, chooses the
 * helper.
 */
package unnamed;

import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;

public final class CreatePasskeyCallback implements Action {
   public final byte variant;
   public final CredentialProviderCreatePublicKeyCredentialController controller;
   public final CredentialResponse request;

   public CreatePasskeyCallback(CredentialProviderCreatePublicKeyCredentialController controller, CredentialResponse request, byte variant) {
      this.variant = variant;
      this.controller = controller;
      this.request = request;
   }

   @Override
   public final Object invoke() {
      byte variant = this.variant;
      CredentialResponse request = this.request;
      CredentialProviderCreatePublicKeyCredentialController controller = this.controller;
      // Variant 0 selects the first helper. Every other value, not only 1, falls through to the
      // second.
      switch (variant) {
         case 0:
            return CredentialProviderCreatePublicKeyCredentialController.$r8$lambda$iKFfRkDUQzn61dV_PjEc3lKL3iA(controller, request);
         default:
            return CredentialProviderCreatePublicKeyCredentialController.$r8$lambda$1xal5EcOrqxKwSMl2tXgYESvv4g(controller, request);
      }
   }
}
