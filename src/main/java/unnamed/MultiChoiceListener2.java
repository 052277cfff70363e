/*
 * Records each checkbox toggle in a multi-choice dialog into a label-to-Boolean map. It enables
 * the positive button only while at least one recorded entry is true.
 */
package unnamed;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.view.View;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MultiChoiceListener2 implements DialogInterface.OnMultiChoiceClickListener {
    /**
     * Entries are never removed; an unchecked label stays in the map with false.
     */
    public final LinkedHashMap selections;
    public final String[] labels;
    public MultiChoiceListener2(LinkedHashMap linkedHashMap, String[] array) {
        this.selections = linkedHashMap;
        this.labels = array;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // which indexes labels directly, so the labels array must match the dialog's item order.
        String label = this.labels[which];
        final Boolean checked = isChecked;
        this.selections.put(label, checked);
        // For any other dialog type the map is still updated, but no button changes.
        final AlertDialog alertDialog = (dialog instanceof AlertDialog) ? (AlertDialog) dialog : null;
        if (alertDialog != null) {
            // the positive button stays enabled only while some entry is checked
            final View positiveButton = alertDialog.getButton(-1);
            if (positiveButton != null) {
                final LinkedHashMap selections = this.selections;
                // Labels ["A","B"]: checking A gives {A=true} and the button is enabled;
                // unchecking A gives {A=false} and it is disabled.
                final boolean notEmpty = !selections.isEmpty();
                boolean anyChecked = false;
                search: {
                    if (notEmpty) {
                        final Iterator iterator = selections.entrySet().iterator();
                        while (iterator.hasNext()) {
                            if ((Boolean) ((Map.Entry) iterator.next()).getValue()) {
                                anyChecked = true;
                                break search;
                            }
                        }
                    }
                    // Reached only when no true value was found, including when the map is empty.
                    anyChecked = false;
                }
                positiveButton.setEnabled(anyChecked);
            }
        }
    }
}
