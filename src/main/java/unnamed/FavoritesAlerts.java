/*
 * Shows a confirmation dialog saying the favorites are full, with str inserted into the formatted
 * message, a button that hands the given action to AlertButtonAction, and a "not now" button.
 */
package unnamed;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;

public abstract class FavoritesAlerts {
    public static final void showFavoritesFullAlert(FlipboardActivity flipboardActivity, String str, Action action) {
        String string = flipboardActivity.getString(R.string.favorites_full_alert_title);
        ConfirmDialogBuilder dialog = BaseEncoder.createConfirmDialog(flipboardActivity, string, String.format(flipboardActivity.getString(R.string.favorites_full_alert_message_format), str), 56);
        dialog.setPrimaryButton(R.string.favorites_full_edit_home_button_title, new AlertButtonAction(flipboardActivity, action, (byte) 24));
        ConfirmDialogBuilder.addSecondaryButton(dialog, R.string.not_now_button);
        dialog.show();
    }
}
