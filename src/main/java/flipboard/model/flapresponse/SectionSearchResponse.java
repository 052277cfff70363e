/*
 * Search response whose items are the matching sections.
 */
package flipboard.model.flapresponse;

import java.util.List;

public class SectionSearchResponse extends FlipboardBaseResponse {
    public List<Object> searchResultItems;
}
