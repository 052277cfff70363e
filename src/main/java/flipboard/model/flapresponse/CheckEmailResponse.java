/*
 * Server answer to an email check: valid when the address can be used for a new account.
 */
package flipboard.model.flapresponse;

public class CheckEmailResponse extends FlipboardBaseResponse {
    public boolean valid;

    public boolean getValid() {
        return valid;
    }

    public int getErrorcode() {
        return errorcode;
    }
}
