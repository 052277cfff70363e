/*
 * The server's list of a magazine's contributors.
 */
package flipboard.model.flapresponse;

import com.flipboard.data.models.Commentary;

import java.util.List;

public class ContributorsResponse extends FlipboardBaseResponse {
    public List<Commentary> contributors;
}
