/*
 * Sections the user opted out of, as part of a favorites response.
 */
package flipboard.model.flapresponse;

import flipboard.model.FeedSection;

import java.util.List;

public class OptOutsResults {
    private List<FeedSection> feedSections;

    public List<FeedSection> getFeedSections() {
        return feedSections;
    }
}
