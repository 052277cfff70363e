/*
 * The server's answer listing boards (custom feeds and magazine boards) as sections.
 */
package flipboard.model;

import flipboard.model.flapresponse.FlipboardBaseResponse;
import java.util.List;

public class BoardsResponse extends FlipboardBaseResponse {
    private List<TocSection> results;

    public List<TocSection> getResults() {
        return results;
    }
}
