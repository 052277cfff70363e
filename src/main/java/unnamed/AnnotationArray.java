/*
 * Calling invoke hands SetupStep.ReviewFilters to the stored handler and returns Unit.INSTANCE,
 * the value that a Java implementation of a Kotlin function with no result must return.
 */
package unnamed;

import kotlin.Unit;

/** The custom-feed editor's Filters button (kind 0): opens the filters. */
public final class AnnotationArray implements Action {
    public final ActionHandler3 onSectionSelected;
    public final byte kind;

    public AnnotationArray(ActionHandler3 onSectionSelected, byte kind) {
        this.onSectionSelected = onSectionSelected;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        onSectionSelected.invoke(SetupStep.ReviewFilters);
        return Unit.INSTANCE;
    }
}
