/*
 * An ActionRow with one action (ClickDispatcher kind 0 runs it).
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SingleActionRow extends ActionRow {
    public final Function0 onAction;

    public SingleActionRow(CharSequence title, CharSequence description, Function0 onAction) {
        super(title, description, onAction);
        this.onAction = onAction;
    }
}
