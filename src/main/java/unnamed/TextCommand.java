/*
 * Carries one text string and passes kind 7 to its ListUtils base.
 */
package unnamed;

public final class TextCommand extends ListUtils {
    public final String text;

    public TextCommand(String text) {
        super((byte) 7);
        this.text = text;
    }
}
