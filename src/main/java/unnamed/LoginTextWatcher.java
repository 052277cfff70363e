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
                String obj = editable.toString().trim();
                // The model is updated and the input state reset only on a real change, so
                // retyping the same value leaves the screen alone.
                if (!java.util.Objects.equals(accountLoginActivity.getLoginViewModel().getUsernameOrEmail(), obj)) {
                    LoginViewModel loginViewModel = accountLoginActivity.getLoginViewModel();
                    loginViewModel.setUsernameOrEmail(obj);
                    accountLoginActivity.showInputState(accountLoginActivity.getDefaultInputState());
                }
                TextInputLayout usernameOrEmailInputLayout2 = accountLoginActivity.getUsernameOrEmailInputLayout();
                // Checks run in order and the first failure wins. Blank text shows the required
                // error. Text matching neither the email pattern nor the partial username pattern
                // shows the invalid error. Anything else clears the error.
                if (obj.trim().isEmpty()) {
                    usernameOrEmailInputLayout2.setError(accountLoginActivity.getRequiredReasonText());
                    return;
                }
                Pattern pattern = Patterns.EMAIL_ADDRESS;
                if (!pattern.matcher(obj).matches() && !UsernameTextInput.Companion.getPartialUsernamePattern().matcher(obj).matches()) {
                    usernameOrEmailInputLayout2.setError(accountLoginActivity.getInvalidEmailReasonText());
                    return;
                }
                usernameOrEmailInputLayout2.setError(null);
                return;
            case 1:
                // The password is used untrimmed, so spaces count toward its length.
                String password = editable.toString();
                TextInputLayout passwordLayout = accountLoginActivity.getPasswordInputLayout();
                if (password.trim().isEmpty()) {
                    passwordLayout.setError(accountLoginActivity.getRequiredReasonText());
                    return;
                }
                // The minimum length applies only when the current step enforces it. For example,
                // with a minimum of 8, a 6-character password shows the too-short error.
                if (accountLoginActivity.getLoginViewModel().getInputState().getEnforcePasswordCharacterLimit() && password.length() < AdConfig.get().getPasswordMinLength()) {
                    passwordLayout.setError(accountLoginActivity.getPasswordTooShortReasonText());
                    return;
                }
                passwordLayout.setError(null);
                return;
            case 2:
                SignupStep signupStep = accountLoginActivity.getLoginViewModel().getInputState();
                boolean z = true;
                // Outside the default step, both fields must be free of errors. In the default
                // step, only the username-or-email field is checked.
                if (signupStep != accountLoginActivity.getDefaultInputState()
                        ? accountLoginActivity.getUsernameOrEmailInputLayout().getError() != null || accountLoginActivity.getPasswordInputLayout().getError() != null
                        : accountLoginActivity.getUsernameOrEmailInputLayout().getError() != null) {
                    z = false;
                }
                accountLoginActivity.getEmailNextButton().setEnabled(z);
                // The button text uses the whiteColor value when enabled and the white30Color
                // value otherwise.
                int intValue = z
                    ? accountLoginActivity.getWhiteColor()
                    : accountLoginActivity.getWhite30Color();
                accountLoginActivity.getEmailNextButton().setTextColor(intValue);
                return;
            default:
                // Modes other than 0 to 2 hand off to the activity's static submit-button update.
                AccountLoginActivity.updateDetailsNextButton(accountLoginActivity);
                return;
        }
    }
}
