/*
 * Validates a username typed into a Material text field, showing helper text for accepted or
 * pending states and error text for rejected ones. onFinishInflate routes edits of the inner
 * EditText through a debounce into a TextCheckMapper step. validate combines the local rules with
 * checkResponse and stores the outcome in hasValidInput. Changing allowEmptyInput revalidates and
 * then calls onStateChanged so the owner can react.
 */
package flipboard.gui

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import com.google.android.material.textfield.TextInputLayout
import flipboard.app.R
import flipboard.model.flapresponse.CheckUsernameResponse
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import unnamed.AppSessionManager
import unnamed.SharedFunctions
import unnamed.EmptyObserver
import unnamed.TextChangeObservable
import unnamed.TextCheckMapper
import unnamed.TextEventConsumer

class UsernameTextInput(context: Context, attrs: AttributeSet) : TextInputLayout(context, attrs) {
    /**
     * Last availability answer; validate uses it only while its username equals the current text.
     */
    var checkResponse: CheckUsernameResponse? = null

    private var allowEmptyInputValue = false

    /**
     * True until validate first runs.
     */
    var hasValidInput = true
        private set

    var onStateChanged: () -> Unit = {  }

    var allowEmptyInput: Boolean
        get() = allowEmptyInputValue
        set(value) {
            allowEmptyInputValue = value
            validate()
            onStateChanged()
        }

    fun showStatus(messageRes: Int, isSuccess: Boolean, isPending: Boolean) {
        // Success and pending both go to helper text, so a check in progress is not shown as an
        // error.
        if (isSuccess || isPending) {
            helperText = context.getString(messageRes)
            error = null
        } else {
            helperText = null
            error = context.getString(messageRes)
        }
    }

    fun validate() {
        val text = this.editText?.text?.toString() ?: ""
        val checkResponse = this.checkResponse
        val account = AppSessionManager.instance.currentUser().findAccountByService("flipboard")

        val isNameAvailable: Boolean
        // Order matters. The account's current screen name is accepted before any rule, and length
        // is checked before the pattern, so the pattern branch catches only bad characters.
        // Example: "ab" is too short, "john.doe" fails on characters, and "john_doe" is accepted
        // only once checkResponse carries that name as available.
        isNameAvailable = when {
            text == account?.userService?.screenname -> {
                showStatus(R.string.fl_account_username_status_current, true, false)
                true
            }
            text.isEmpty() -> {
                if (allowEmptyInputValue) {
                    showStatus(R.string.optional, true, false)
                    true
                } else {
                    showStatus(R.string.fl_account_reason_required, false, false)
                    false
                }
            }
            text.length < 3 -> {
                showStatus(R.string.fl_account_reason_too_short, false, false)
                false
            }
            text.length > 15 -> {
                showStatus(R.string.fl_account_reason_too_long, false, false)
                false
            }
            text.isBlank() || !usernamePattern.matcher(text).matches() -> {
                showStatus(R.string.fl_account_reason_invalid_characters, false, false)
                false
            }
            // Equality with the non-null text can hold only when checkResponse is non-null, so the
            // assertion cannot throw.
            text == checkResponse?.username -> if (checkResponse!!.available) {
                showStatus(R.string.fl_account_username_status_available, true, false)
                true
            } else {
                showStatus(R.string.fl_account_reason_taken, false, false)
                false
            }
            else -> {
                // A well-formed name with no matching response is pending and still counts as
                // invalid.
                showStatus(R.string.fl_account_username_status_checking, false, true)
                false
            }
        }
        hasValidInput = isNameAvailable
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        val editText = editText
        if (editText != null) {
            // Assignment replaces any IME options set in the layout rather than adding to them.
            editText.imeOptions = EditorInfo.IME_FLAG_FORCE_ASCII
            // Each edit passes through TextEventConsumer, and the debounce lets only the text left
            // after a pause in typing reach the availability check.
            TextChangeObservable(editText)
                    .doOnNext(TextEventConsumer(this, 19))
                    .map(SharedFunctions.TEXT_MAPPER)
                    .debounce(500L, TimeUnit.MILLISECONDS)
                    .flatMap(TextCheckMapper(editText, this, 16), Int.MAX_VALUE)
                    .subscribe(EmptyObserver(0))
        }
    }

    companion object {
        /**
         * Both allow letters, digits and underscore; the full pattern needs 3 to 15 characters,
         * the partial one 1 to 15.
         */
        val usernamePattern: Pattern = Pattern.compile("[a-zA-Z0-9_]{3,15}")
        val partialUsernamePattern: Pattern = Pattern.compile("[a-zA-Z0-9_]{1,15}")
    }
}
