/*
 * The server's list of the user's favorite (home) sections, with opted-out sections and the list
 * version.
 */
package flipboard.model.flapresponse;

import flipboard.model.FeedSection;

import java.util.List;

public class FavoritesResponse extends FlipboardBaseResponse {
    private List<FeedSection> results;
    private OptOutsResults optOut;
    private int version;

    public List<FeedSection> getResults() {
        return results;
    }

    public OptOutsResults getOptOut() {
        return optOut;
    }

    public int getVersion() {
        return version;
    }
}
