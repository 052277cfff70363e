package unnamed;

import com.flipboard.networking.flap.data.FlapResult;

/** A failed load or action of a social card, with the server's result (its message is shown). */
public final class ErrorState implements SocialCardState {
    public final FlapResult error;

    public ErrorState(FlapResult error) {
        this.error = error;
    }
}
