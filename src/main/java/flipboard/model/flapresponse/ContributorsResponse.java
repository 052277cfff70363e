/*
 * The server's list of a magazine's contributors.
 */
package flipboard.model.flapresponse;

import flipboard.model.Commentary;

import java.util.List;

public class ContributorsResponse extends FlipboardBaseResponse {
    public List<Commentary> contributors;
    /** Key of the next page of a paged list; null on the last page. */
    public String pageKey;
}
