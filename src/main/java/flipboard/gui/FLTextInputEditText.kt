/*
 * Text field that runs a list of validators against its current text and reports the first failure
 * on a TextInputLayout.
 */
package flipboard.gui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import unnamed.InputValidator

class FLTextInputEditText(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs) {

    companion object {
        val defaultValue = 0
    }

    val validators = ArrayList<InputValidator>()

    /**
     * Validators run in list order and stop at the first failed rule, showing its message. If all
     * pass, the error is cleared. A null layout still gets a result, just with nothing shown.
     */
    fun validate(textInputLayout: TextInputLayout?): Boolean {
        val text = text.toString()
        validators.forEach {
            if (!(it.rule.check(text) as Boolean)) {
                textInputLayout?.error = it.errorMessage
                return false
            }
        }
        textInputLayout?.error = null
        return true
    }
}
