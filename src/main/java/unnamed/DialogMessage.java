/*
 * The title and message text of a ConfirmDialog.
 */
package unnamed;

public final class DialogMessage {
    public final CharSequence title;
    public final CharSequence message;

    public DialogMessage(CharSequence title, CharSequence message) {
        this.title = title;
        this.message = message;
    }
}
