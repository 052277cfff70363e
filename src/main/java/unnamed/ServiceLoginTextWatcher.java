/*
 * Watches one field of the native service login form: marks its input layout when the field is
 * blank and re-evaluates the login button from both fields. Kind 0 watches the username-or-email
 * field, kind 1 the password field.
 */
package unnamed;

import android.text.Editable;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import flipboard.activities.ServiceLoginActivity;
import flipboard.gui.IconButton;

public final class ServiceLoginTextWatcher extends SimpleTextWatcher {
    public final TextInputLayout inputLayout;
    public final ServiceLoginActivity activity;
    public final EditText usernameOrEmail;
    public final EditText password;
    public final IconButton loginButton;

    public ServiceLoginTextWatcher(TextInputLayout inputLayout, ServiceLoginActivity activity, EditText usernameOrEmail, EditText password, IconButton loginButton, int kind) {
        super((byte) kind);
        this.inputLayout = inputLayout;
        this.activity = activity;
        this.usernameOrEmail = usernameOrEmail;
        this.password = password;
        this.loginButton = loginButton;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        inputLayout.setError(editable.toString().trim().isEmpty() ? activity.getReasonRequiredText().getValue() : null);
        ServiceLoginActivity.updateLoginButton(usernameOrEmail, password, loginButton, activity);
    }
}
