/*
 * Builds a dialog around one text field and checks its text on demand. onCreateDialog reads the
 * configuration fields once and sets the inflated layout as customView before calling super. It
 * then applies the input type, counter, hint, initial text and line limits. validate() trims the
 * text, asks validator for a verdict and shakes the field when the text is rejected, while
 * onDestroyView drops the field and validator.
 */
package unnamed

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import flipboard.app.R

class BasicEditTextDialog : AlertDialogBuilder() {
    var initialText: String? = null
    var hint: String? = null
    /**
     * Its result is cast to Boolean; when it is null, all text counts as valid.
     */
    var validator: ActionHandler3? = null
    var singleLine: Boolean = false
    var maxLength: Int? = null
    var maxLines: Int? = null
    var inputType: Int? = null

    /**
     * Set in onCreateDialog and cleared in onDestroyView; while it is null, validate() treats the
     * text as empty and shakes nothing.
     */
    var editText: EditText? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = View.inflate(activity, R.layout.basic_edittext_dialog, null)
        val inputLayout = view.findViewById<TextInputLayout>(R.id.basic_edittext_dialog_text_input)
        val text = view.findViewById<EditText>(R.id.basic_edittext_dialog_edit_text)
        editText = text
        customView = view

        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        inputType?.let {
            text.setRawInputType(it)
        }
        maxLength?.let {
            // The counter only shows the limit; it does not cut off longer text.
            inputLayout.isCounterEnabled = true
            inputLayout.counterMaxLength = it
        }
        text.isSingleLine = singleLine
        hint?.let {
            inputLayout.hint = it
        }
        initialText?.let {
            text.setText(it)
            // Puts the cursor after the last character, e.g. position 5 for "hello".
            text.setSelection(it.length)
        }
        maxLines?.let {
            text.maxLines = it
        }

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        editText = null
        validator = null
    }

    fun validate(): Pair<Boolean, String> {
        // Empty when the field is gone; "  ab " becomes "ab".
        val text = editText?.text?.toString()?.trim() ?: ""
        val isValid = validator?.let { it(text) as Boolean } ?: true
        if (!isValid) {
            editText?.let {
                @Suppress("UNUSED_VARIABLE")
                val displayMetrics: DisplayMetrics = ViewUtils.displayMetrics
                // Horizontal shake to signal rejected input
                val keyframes = arrayOf(
                    Keyframe.ofFloat(0f, 0f),
                    Keyframe.ofFloat(0.1f, -10f),
                    Keyframe.ofFloat(0.26f, 10f),
                    Keyframe.ofFloat(0.42f, -10f),
                    Keyframe.ofFloat(0.58f, 10f),
                    Keyframe.ofFloat(0.74f, -10f),
                    Keyframe.ofFloat(0.9f, 10f),
                    Keyframe.ofFloat(1f, 0f)
                )
                val animator = ObjectAnimator.ofPropertyValuesHolder(
                    it,
                    PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, *keyframes)
                )
                // Over 500 ms the view moves by ±10 px, first at 50 ms and then flipping every 80
                // ms, and ends back at 0.
                animator.duration = 500
                animator.start()
            }
        }
        // Carries the trimmed text even when isValid is false.
        return Pair(isValid, text)
    }
}
