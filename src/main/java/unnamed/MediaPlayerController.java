package unnamed;

/** What a player's control view drives; each screen hands its own controller to its control view. */
public interface MediaPlayerController {
}
