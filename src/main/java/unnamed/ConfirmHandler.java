/*
 * What a confirm dialog's button confirms (DialogClickHandler action 3).
 */
package unnamed;

public interface ConfirmHandler {
    void confirm();
}
