package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The list of CustomFeedEditor's Review Sources sheet (kind 0): every source, a tap hands it to the listener. */
public final class ReviewAddAction implements Function1 {
    private final List sources;
    private final ActionHandler3 actionListener;
    private final byte kind;

    public ReviewAddAction(List sources, ActionHandler3 actionListener, byte kind) {
        this.sources = sources;
        this.actionListener = actionListener;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        SectionLists.sourceSection((LazyListScope) scope, "", sources, false, true, 0, sources.size(), null, null, actionListener, 0);
        return Unit.INSTANCE;
    }
}
