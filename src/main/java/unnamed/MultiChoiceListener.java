/*
 * Keeps a dialog's set of selected values in step with checkbox clicks, and records whether any
 * click actually changed the set.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.HashSet;

public final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    public final MultiSelectPreferenceDialog dialog;

    public MultiChoiceListener(MultiSelectPreferenceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
        MultiSelectPreferenceDialog dialog = this.dialog;
        HashSet selectedValues = dialog.selectedValues;
        boolean changed = dialog.valuesChanged;
        if (isChecked) {
            // add and remove return false when the set is unchanged, so checking an already
            // selected value leaves valuesChanged as it was. Once valuesChanged is true it stays
            // true.
            dialog.valuesChanged = selectedValues.add(dialog.entryValues[which].toString()) | changed;
        } else {
            dialog.valuesChanged = selectedValues.remove(dialog.entryValues[which].toString()) | changed;
        }
    }
}
