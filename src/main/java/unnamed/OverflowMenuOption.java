/*
 * Pairs an overflow-menu option type with the handler for its action, and bases equality, hashing
 * and text on both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class OverflowMenuOption {
    public final PostAction optionType;
    public final ActionHandler3 onAction;

    public OverflowMenuOption(PostAction optionType, ActionHandler3 actionHandler3) {
        // Only optionType is null-checked. equals and hashCode call methods on onAction, so it
        // must be non-null as well.
        Intrinsics.checkNotNullParameter(optionType, "optionType");
        this.optionType = optionType;
        this.onAction = actionHandler3;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OverflowMenuOption)) {
            return false;
        }
        OverflowMenuOption overflowMenuOption = (OverflowMenuOption) other;
        // optionType is compared by reference, while onAction uses its own equals.
        return this.optionType == overflowMenuOption.optionType && this.onAction.equals(overflowMenuOption.onAction);
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31 multiplier; for example, a type hash of 2 and an action hash of 5 give
        // 67.
        return this.onAction.hashCode() + (this.optionType.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "OverflowMenuOption(optionType=" + this.optionType + ", onAction=" + this.onAction + ")";
    }
}
