package unnamed;

/** The server refused to add a favorite because the home carousel is full. */
public final class LimitReachedException extends RuntimeException {
    public LimitReachedException(String message) {
        super(message);
    }
}
