/*
 * The Add button of the custom ad unit dialog (kind 4): a non-blank entry is added to the custom ids and the new
 * set is handed to onAdd, which stores it and rebuilds the list.
 */
package unnamed

import android.content.DialogInterface
import android.widget.EditText

class AddAdUnitListener(
    val editText: EditText,
    val ids: Set<String?>?,
    val onAdd: (Any?) -> Any?,
    val kind: Byte
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val id = editText.text.toString().trim()
        if (id.isNotEmpty()) {
            onAdd((ids ?: emptySet()) + id)
        }
    }
}
