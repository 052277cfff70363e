/*
 * Binds a Commentary and an author-link handler into a function object that takes no arguments.
 * Its invoke runs DrawableLoader.triggerAuthorLinkSelected on the pair and returns
 * UnitResult.INSTANCE.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.flipboard.data.models.Commentary;

public final class AuthorLinkSelectedAction extends FunctionReferenceImpl implements Function0 {
    public final Commentary commentary;
    public final ActionHandler3 onAuthorLinkSelected;

    public AuthorLinkSelectedAction(Commentary commentary, ActionHandler3 actionHandler3) {
        // Passes arity 0 and the owner class, name and signature that identify the referenced
        // function.
        super(0, SchemaUtil.class, "triggerAuthorLinkSelected", "AuthorBar$triggerAuthorLinkSelected(Lcom/flipboard/data/models/Commentary;Lkotlin/jvm/functions/Function1;)V", 0);
        this.commentary = commentary;
        this.onAuthorLinkSelected = actionHandler3;
    }

    @Override
    public final Object invoke() {
        DrawableLoader.triggerAuthorLinkSelected(this.commentary, this.onAuthorLinkSelected);
        return Unit.INSTANCE;
    }
}
