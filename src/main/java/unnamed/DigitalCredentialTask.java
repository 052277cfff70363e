/*
 * A Runnable that, when run, passes the controller and the stored callback to one of two static
 * helpers on CreateDigitalCredentialController. This lets either path be posted as a task.
 */
package unnamed;

import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;

public final class DigitalCredentialTask implements Runnable {
   public final byte kind;
   public final CreateDigitalCredentialController controller;
   public final CredentialResponse callback;

   public DigitalCredentialTask(CreateDigitalCredentialController controller, CredentialResponse callback, byte kind) {
      this.kind = kind;
      this.controller = controller;
      this.callback = callback;
   }

   @Override
   public final void run() {
      byte kind = this.kind;
      CredentialResponse callback = this.callback;
      CreateDigitalCredentialController controller = this.controller;
      // kind 0 selects the first helper; every other value, not just 1, selects the second.
      switch(kind) {
      case 0:
         CreateDigitalCredentialController.$r8$lambda$PPWmakEiZE_x4OzgSZmQ1EKEEZU(controller, callback);
         break;
      default:
         CreateDigitalCredentialController.$r8$lambda$YavMLMsRzQU8BMmQVnW8gKLEu38(controller, callback);
      }

   }
}
