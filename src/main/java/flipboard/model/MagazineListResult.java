/*
 * The server's list of a user's magazines.
 */
package flipboard.model;

import java.util.List;

import flipboard.model.flapresponse.FlipboardBaseResponse;

public class MagazineListResult extends FlipboardBaseResponse {
    public List<Magazine> magazines;
}
