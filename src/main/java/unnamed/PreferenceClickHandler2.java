/*
 * Handles a click on a preference by opening a test dialog with the owner's title, message,
 * choices and checked items. The mode byte chosen at construction decides which call is made.
 * Modes 0 to 5 each call showDialogWithDefaults with a different trailing int. Any other mode
 * calls showDialog directly with the button labels "Positive", "Negative" and "Neutral". The click
 * is always reported as handled.
 */
package unnamed;

import android.content.Context;

import androidx.preference.Preference;

public final class PreferenceClickHandler2 implements PreferenceClickHandler {
    /**
     * Picks the branch in onPreferenceClick. Each mode 0–5 is tied to one fixed trailing argument,
     * so changing a mode's number changes which dialog variant it opens.
     */
    public final byte mode;
    public final DialogTestSettingsFragment owner;
    public final Context context;
    public final boolean isMultiChoice;
    public final String titleText;
    public final String messageText;
    public final String[] choices;
    public final String[] checkedItems;

    public PreferenceClickHandler2(DialogTestSettingsFragment callback, Context context, boolean isMultiChoice, String title, String message, String[] choices, String[] checkedItems, byte mode) {
        this.mode = mode;
        this.owner = callback;
        this.context = context;
        this.isMultiChoice = isMultiChoice;
        this.titleText = title;
        this.messageText = message;
        this.choices = choices;
        this.checkedItems = checkedItems;
    }

    @Override
    public final boolean onPreferenceClick(Preference it) {
        switch (this.mode) {
            // The same seven fields are passed in every case; only the last int differs between
            // modes 0 to 5.
            case 0 -> DialogTestSettingsFragment.showDialogWithDefaults(this.owner, this.context, this.isMultiChoice, this.titleText, this.messageText, this.choices, this.checkedItems, 96);
            case 1 -> DialogTestSettingsFragment.showDialogWithDefaults(this.owner, this.context, this.isMultiChoice, this.titleText, this.messageText, this.choices, this.checkedItems, 80);
            case 2 -> DialogTestSettingsFragment.showDialogWithDefaults(this.owner, this.context, this.isMultiChoice, this.titleText, this.messageText, this.choices, this.checkedItems, 48);
            case 3 -> DialogTestSettingsFragment.showDialogWithDefaults(this.owner, this.context, this.isMultiChoice, this.titleText, this.messageText, this.choices, this.checkedItems, 64);
            case 4 -> DialogTestSettingsFragment.showDialogWithDefaults(this.owner, this.context, this.isMultiChoice, this.titleText, this.messageText, this.choices, this.checkedItems, 32);
            case 5 -> DialogTestSettingsFragment.showDialogWithDefaults(this.owner, this.context, this.isMultiChoice, this.titleText, this.messageText, this.choices, this.checkedItems, 16);
            // This branch gives explicit labels for all three buttons instead of leaving them to
            // showDialogWithDefaults.
            default -> this.owner.showDialog(this.context, this.isMultiChoice, this.titleText, this.messageText, "Positive", "Negative", "Neutral", this.choices, this.checkedItems);
        }

        // Returning true tells the preference framework the click is consumed, whichever branch
        // ran.
        return true;
    }
}
