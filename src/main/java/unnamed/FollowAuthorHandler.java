/*
 * Checks a flap answer to a follow or unfollow of an author: a refused request becomes an error,
 * so the subscriber puts the follow state back.
 */
package unnamed;

import flipboard.model.flapresponse.FlipboardBaseResponse;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.IOException;

public final class FollowAuthorHandler implements Consumer<FlipboardBaseResponse> {
    @Override
    public void accept(FlipboardBaseResponse response) throws IOException {
        if (!response.success) {
            throw new IOException(response.errormessage);
        }
    }
}
