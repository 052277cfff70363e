/*
 * An ActionRow with a primary action and an optional secondary one (ClickDispatcher kinds 1 and 2).
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class MultiActionRow extends ActionRow {
    public final Function0 onPrimaryAction;
    public final Function0 onSecondaryAction;

    public MultiActionRow(CharSequence title, CharSequence description, Function0 onPrimaryAction, Function0 onSecondaryAction) {
        super(title, description, onPrimaryAction);
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
    }
}
