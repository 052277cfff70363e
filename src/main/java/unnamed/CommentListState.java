package unnamed;

/** What the comments list of a social card shows: the ThreadState placeholder or a loaded ThreadStateValue. */
public interface CommentListState {
}
