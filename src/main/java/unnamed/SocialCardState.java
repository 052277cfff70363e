package unnamed;

/** The outcome of a social card's last load or action: IdleEvent, or an ErrorState to show once. */
public interface SocialCardState {
}
