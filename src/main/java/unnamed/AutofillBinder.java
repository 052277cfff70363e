/*
 * Marks a view as important for autofill and captures its AutofillId at construction, keeping the
 * view and callback alongside it.
 */
package unnamed;

import android.view.autofill.AutofillId;

public final class AutofillBinder implements jf0 {
   public final em view;
   public final pf0 autofillCallback;
   public final AutofillId autofillId;

   public AutofillBinder(final em view, final pf0 autofillCallback) {
      this.view = view;
      this.autofillCallback = autofillCallback;
      // 1 is View.IMPORTANT_FOR_AUTOFILL_YES.
      view.setImportantForAutofill(1);
      nf0 compatId = cd9.I(view);
      AutofillId id;
      if (compatId != null) {
         id = (AutofillId) compatId.a;
      } else {
         id = null;
      }
      // Construction fails when no AutofillId is obtained, so autofillId is never null.
      if (id == null) {
         throw Helpers.illegalState("Required value was null.");
      }
      this.autofillId = id;
   }
}
