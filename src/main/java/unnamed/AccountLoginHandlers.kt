/*
 * Small view handlers of AccountLoginActivity: the keyboard action of its fields, focus changes
 * of the details fields, and the slide-in and slide-out of its content.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.KeyEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import flipboard.activities.AccountLoginActivity

/** Kinds 0 (username or email) and 1 (password): the keyboard action presses the enabled next button. */
class EditorActionHandler(val activity: AccountLoginActivity, val kind: Byte) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val next = activity.emailNextButton
        if (next.isEnabled && next.isClickable) next.performClick()
        return true
    }
}

/** Kind 0: leaving the full name field shows its first broken rule. */
class FocusChangeHandler(val activity: AccountLoginActivity, val kind: Byte) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) activity.fullNameEditText.validate(activity.fullNameTextLayout)
    }
}

/** The layout shows the field title while the field has focus or text, and the hint otherwise. */
class HintFocusListener(val layout: TextInputLayout, val title: String, val editText: EditText, val hint: String) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        layout.hint = if (hasFocus || !editText.text.isNullOrEmpty()) title else hint
    }
}

/** Kind 1: the content slides up from below the screen once laid out. */
class SlideInRunnable(val activity: AccountLoginActivity, val kind: Byte) : Runnable {
    override fun run() {
        val content = activity.contentLayout
        content.translationY = content.height.toFloat()
        content.animate().translationY(0f).setInterpolator(DecelerateInterpolator()).setDuration(300L)
    }
}

/** Kind 0: the activity really finishes once its content has slid out. */
class FinishAnimationListener(val activity: AccountLoginActivity, val kind: Byte) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) = AccountLoginActivity.callSuperFinish(activity)
}
