/*
 * An error a dialog tells the user about; its button logs it (DialogClickHandler's default action).
 */
package unnamed;

public class ErrorHolder2 {
    public final Throwable error;

    public ErrorHolder2(Throwable error) {
        this.error = error;
    }
}
