/*
 * The outcome of a follow or unfollow request, as FollowButtonAction reads it: whether the
 * section's follow state changed.
 */
package unnamed;

public final class FollowState {
    public final boolean changed;

    public FollowState(boolean changed) {
        this.changed = changed;
    }
}
