/*
 * Handles the result of a share flow according to kind. Kind 0 treats the result as a Throwable
 * and shows a generic share-error dialog with an OK button. Any other kind treats the result as a
 * Uri and hands it to UriSharer from the stored activity.
 */
package unnamed;

import android.net.Uri;

import flipboard.app.R;
import flipboard.activities.FlipboardActivity;

public final class ShareResultConsumer implements io.reactivex.rxjava3.functions.Consumer {
   public final byte kind;
   public final FlipboardActivity activity;

   public ShareResultConsumer(FlipboardActivity activity, byte kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void accept(final Object result) {
      FlipboardActivity activity = this.activity;
      switch (this.kind) {
         case 0:
            Throwable it = (Throwable)result;
            // getClass acts as a null check, so a null result fails here before any dialog is
            // built.
            it.getClass();
            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder();
            dialogBuilder.setMessageRes(R.string.share_error_generic);
            dialogBuilder.setPositiveButtonRes(R.string.ok_button);
            dialogBuilder.show(activity.getSupportFragmentManager(), "error");
            break;
         default:
            Uri uri = (Uri) result;
            // A null Uri fails here before sharing starts.
            uri.getClass();
            UriSharer sharer = new UriSharer(uri);
            sharer.share(activity, "general_flipboard");
      }

   }
}
