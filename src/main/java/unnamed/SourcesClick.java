package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The list of a custom feed's sources, one section per source type; a tap hands the source on. */
public final class SourcesClick implements Function1 {
    private final CustomFeedEditor editor;
    private final List sources;
    private final ActionHandler3 onSelected;

    public SourcesClick(CustomFeedEditor editor, List sources, ActionHandler3 onSelected) {
        this.editor = editor;
        this.sources = sources;
        this.onSelected = onSelected;
    }

    @Override
    public Object invoke(Object scope) {
        for (TopicType type : TopicType.values()) {
            CustomFeedEditor.showTypedSection((LazyListScope) scope, sources, type, onSelected);
        }
        return Unit.INSTANCE;
    }
}
