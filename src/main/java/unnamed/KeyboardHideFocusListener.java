/*
 * Hides the soft keyboard when the stored AutoCompleteTextView gains focus. Both kind values
 * behave the same, and losing focus does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;

public final class KeyboardHideFocusListener implements View.OnFocusChangeListener {
   public final byte hideOnFocusLoss;
   public final AutoCompleteTextView view;

   @Override
   public final void onFocusChange(View focusedView, boolean hasFocus) {
      byte hideOnFocusLoss = this.hideOnFocusLoss;
      View v = this.view;

      switch (hideOnFocusLoss) {
         case 0:
            // Only focus gain proceeds.
            if (!hasFocus) return;

            Context ctx = v.getContext();
            ctx.getClass();

            InputMethodManager imm = ctx.getSystemService(InputMethodManager.class);
            // getSystemService may return null, and then nothing happens.
            if (imm == null) return;

            // Uses the stored view's window token rather than the focusedView argument. Flag 2 is
            // InputMethodManager.HIDE_NOT_ALWAYS.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 2);
            return;

         default:
            if (!hasFocus) return;

            ctx = v.getContext();
            ctx.getClass();

            imm = ctx.getSystemService(InputMethodManager.class);
            if (imm == null) return;

            imm.hideSoftInputFromWindow(v.getWindowToken(), 2);
            return;
      }
   }

   public KeyboardHideFocusListener(AutoCompleteTextView view, byte hideOnFocusLoss) {
      this.hideOnFocusLoss = hideOnFocusLoss;
      this.view = view;
   }

}
