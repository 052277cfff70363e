/*
 * Failed load: the error, the server's error and display messages, and the body it sent.
 */
package unnamed;

public final class LoadResultFailure extends LoadResult {
    public final Exception error;
    public final String errorMessage;
    public final String displayMessage;
    public final Object body;

    public LoadResultFailure(Exception error, String errorMessage, String displayMessage, Object body) {
        this.error = error;
        this.errorMessage = errorMessage;
        this.displayMessage = displayMessage;
        this.body = body;
    }
}
