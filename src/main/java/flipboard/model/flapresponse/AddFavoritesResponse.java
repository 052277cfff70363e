/*
 * The server's answer to adding a favorite: whether it was added, whether the home carousel is
 * full, and the favorites as they now stand.
 */
package flipboard.model.flapresponse;

public class AddFavoritesResponse extends FlipboardBaseResponse {
    private boolean maxReached;
    private FavoritesResponse favorites;

    public boolean getSuccess() {
        return success;
    }

    public boolean getMaxReached() {
        return maxReached;
    }

    public FavoritesResponse getFavorites() {
        return favorites;
    }
}
