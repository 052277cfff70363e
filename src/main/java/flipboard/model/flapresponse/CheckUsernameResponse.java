/*
 * Server answer to a username availability check.
 */
package flipboard.model.flapresponse;

public class CheckUsernameResponse extends FlipboardBaseResponse {
    public String username;
    public boolean available;
}
