/*
 * Consumes one of two login-screen results, chosen by a byte fixed at construction. The value 0
 * hands a UserInfo to AccountLoginHelper; any other value treats the input as a username check
 * response.
 */
package unnamed;

import flipboard.activities.AccountLoginActivity;
import flipboard.model.UserInfo;
import flipboard.model.flapresponse.CheckUsernameResponse;

public final class LoginCallback implements ThrowingConsumer {
    // 0: login result, otherwise: username check result
    public final byte switching_field;
    public final AccountLoginActivity activity;


    @Override
    public final void accept(Object obj) {
        switch (this.switching_field) {
            case 0: {
                // A cast that doesn't match the mode fails with ClassCastException.
                UserInfo userInfo = (UserInfo) obj;
                AuthFlow.handleLoginResponse(userInfo, null, this.activity);
                break;
            }
            default: {
                CheckUsernameResponse checkUsernameResponse = (CheckUsernameResponse) obj;
                // If the checked name is available, the email field shows the activity's error
                // message; otherwise the screen moves on to the password login step.
                if (checkUsernameResponse.available) {
                    this.activity.getUsernameOrEmailInputLayout().setError(this.activity.getInvalidReasonText());
                } else {
                    this.activity.showInputState(SignupStep.INPUT_PASSWORD_LOGIN);
                }
                break;
            }
        }

    }


    public LoginCallback(AccountLoginActivity accountLoginActivity, byte b) {
        this.switching_field = b;
        this.activity = accountLoginActivity;
    }
    
}
