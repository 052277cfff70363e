/*
 * Text watcher on the login screen whose byte mode sets what an edit does. Mode 0 checks the
 * username-or-email field and stores it in the login view model. Mode 1 checks the password field.
 * Mode 2 enables or dims the next button based on the errors those checks left on the input
 * layouts. Any other mode defers to the activity's submit-button update. Because mode 2 reads
 * errors set by the field watchers, it reflects whatever they last wrote.
 */
package unnamed;

import android.text.Editable;
import android.util.Patterns;

import com.google.android.material.textfield.TextInputLayout;

import flipboard.activities.AccountLoginActivity;
import flipboard.gui.UsernameTextInput;

import java.util.regex.Pattern;

public final class LoginTextWatcher extends SimpleTextWatcher {
    public final byte mode;
    public final AccountLoginActivity activity;

    public LoginTextWatcher(AccountLoginActivity accountLoginActivity, byte b) {
        super((byte) 0);
        this.mode = b;
        this.activity = accountLoginActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        AccountLoginActivity accountLoginActivity = this.activity;
        switch (mode) {
            case 0:
                // The trimmed text, not the raw edit, is what gets compared, stored and validated.
                String obj = StringUtils.trim(editable.toString()).toString();
                Companion companion = AccountLoginActivity.Companion;
                // The model is updated and the input state reset only on a real change, so
                // retyping the same value leaves the screen alone.
                if (!GsonHelper.equalsNullable(accountLoginActivity.getLoginViewModel().usernameOrEmail, obj)) {
                    LoginViewModel loginViewModel = accountLoginActivity.getLoginViewModel();
                    loginViewModel.usernameOrEmail = obj;
                    accountLoginActivity.showInputState(accountLoginActivity.defaultInputState);
                }
                TextInputLayout usernameOrEmailInputLayout2 = accountLoginActivity.getUsernameOrEmailInputLayout2();
                // Checks run in order and the first failure wins. Blank text shows the required
                // error. Text matching neither the email pattern nor the partial username pattern
                // shows the invalid error. Anything else clears the error.
                if (StringUtils.isBlank(obj)) {
                    usernameOrEmailInputLayout2.setError((String) accountLoginActivity.requiredReasonText.getValue());
                    return;
                }
                Pattern pattern = Patterns.EMAIL_ADDRESS;
                if (!pattern.matcher(obj).matches() && !UsernameTextInput.partialUsernamePattern.matcher(obj).matches()) {
                    usernameOrEmailInputLayout2.setError((String) accountLoginActivity.invalidEmailReasonText.getValue());
                    return;
                }
                usernameOrEmailInputLayout2.setError(null);
                return;
            case 1:
                // The password is used untrimmed, so spaces count toward its length.
                String obj2 = editable.toString();
                Companion companion2 = AccountLoginActivity.Companion;
                TextInputLayout passwordLayout = accountLoginActivity.getPasswordInputLayout();
                if (StringUtils.isBlank(obj2)) {
                    passwordLayout.setError((String) accountLoginActivity.requiredReasonText.getValue());
                    return;
                }
                // The minimum length applies only when the current step enforces it. For example,
                // with a minimum of 8, a 6-character password shows the too-short error.
                if (accountLoginActivity.getLoginViewModel().step.getEnforcePasswordCharacterLimit() && obj2.length() < AdConfig.get().getPasswordMinLength()) {
                    passwordLayout.setError((String) accountLoginActivity.passwordTooShortReasonText.getValue());
                    return;
                }
                passwordLayout.setError(null);
                return;
            case 2:
                Companion companion3 = AccountLoginActivity.Companion;
                SignupStep signupStep = accountLoginActivity.getLoginViewModel().step;
                boolean z = true;
                // Outside the default step, both fields must be free of errors. In the default
                // step, only the username-or-email field is checked.
                if (signupStep != accountLoginActivity.defaultInputState
                        ? accountLoginActivity.getUsernameOrEmailInputLayout2().getError() != null || accountLoginActivity.getPasswordInputLayout().getError() != null
                        : accountLoginActivity.getUsernameOrEmailInputLayout2().getError() != null) {
                    z = false;
                }
                accountLoginActivity.getEmailNextButton2().setEnabled(z);
                // The button text uses the whiteColor value when enabled and the white30Color
                // value otherwise.
                int intValue = z
                    ? ((Number) accountLoginActivity.whiteColor.getValue()).intValue()
                    : ((Number) accountLoginActivity.white30Color.getValue()).intValue();
                accountLoginActivity.getEmailNextButton2().setTextColor(intValue);
                return;
            default:
                // Modes other than 0 to 2 hand off to the activity's static submit-button update.
                AccountLoginActivity.updateSubmitButtons(accountLoginActivity);
                return;
        }
    }
}
