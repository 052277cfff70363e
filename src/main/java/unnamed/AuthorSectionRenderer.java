/*
 * Fills a ListBuilder with items for one of two screens, picked by the kind byte that the chosen
 * constructor sets. Kind 0 adds a sorting option and two filter sections, one for inclusive and
 * one for exclusive tags. Kind 1 builds an author page: description, owner actions, an optional
 * notification section, a contributor header, the owner item, one row per tag and a bottom spacer.
 * The shared Object fields hold different types per kind, and invoke casts them back to match.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;

import flipboard.model.Author;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class AuthorSectionRenderer implements ActionHandler3 {
    /**
     * 1 for the author layout from the first constructor, 0 for the filter layout from the second;
     * nothing else sets it, and invoke branches on it.
     */
    public final byte kind;
    /**
     * Slots whose types depend on kind: contentA is a String description for kind 1 but a
     * SuspendFunction2 for kind 0, and excludeFlag holds a SectionState for kind 1.
     */
    public final Object contentA, contentB, contentC, contentD, contentE, excludeFlag;
    public final List sectionTags;
    /**
     * Used by both kinds: the inclusive section's toggle state for kind 0, and a state passed to
     * the contributor header and owner items for kind 1.
     */
    public final MutableState includeFlag;

    public AuthorSectionRenderer(List<PendingChange> sectionTags, ActionHandler3 suspendLambda, CustomFeedEditor customFeedEditor, SortOption sortOption, ActionHandler3 sortAction, MutableState mutableState, ActionHandler3 filterAction, MutableState mutableState1) {
        this.kind = 0;
        this.sectionTags = sectionTags;
        this.contentA = suspendLambda;
        this.contentB = customFeedEditor;
        this.contentC = sortOption;
        this.contentD = sortAction;
        this.includeFlag = mutableState;
        this.contentE = filterAction;
        this.excludeFlag = mutableState1;
    }

    @Override
    public final Object invoke(Object receiver) {
        byte kind = this.kind;
        // Both branches return Unit.INSTANCE; their effect is the items they add to the builder.
        Object item = Unit.INSTANCE;
        switch (kind) {
            case 0 -> {
                ActionHandler3 suspendLambda = (ActionHandler3) this.contentA;
                CustomFeedEditor customFeedEditor = (CustomFeedEditor) this.contentB;
                SortOption sortOption = (SortOption) this.contentC;
                ActionHandler3 sortAction = (ActionHandler3) this.contentD;
                ActionHandler3 filterAction = (ActionHandler3) this.contentE;
                MutableState excludeFlag = (MutableState) this.excludeFlag;
                LazyListScope listBuilder = (LazyListScope) receiver;
                // getClass throws NullPointerException on a null receiver before any item is
                // added.
                listBuilder.getClass();

                ComposableContent2 chp = new ComposableContent2(customFeedEditor, sortOption, sortAction, (byte) 3);
                listBuilder.item("review_sorting_option", null, new ComposableLambda2(-925451525, true, chp));

                List includes = new ArrayList();
                // Only Inclusive tags whose type is in DefaultSources.types are kept here; a tag
                // whose type is not in that set appears in neither section.
                for (Object element : sectionTags) {
                    PendingChange it = (PendingChange) element;
                    if (it.getMode() == FilterMode.Inclusive && DefaultSources.types.contains(it.getTopic().getType())) {
                        includes.add(element);
                    }
                }
                MutableState includeFlag = this.includeFlag;
                // The section shows the current includeFlag value and gets a ToggleListener over
                // the same state; each section wraps filterAction in a SectionHandler with its own
                // byte, 1 here and 2 below.
                SectionLists.filterSection(listBuilder, "Show me content with:", includes, true, (Boolean) includeFlag.getValue(), new ToggleStateAction(includeFlag, (byte) 8), suspendLambda, new ChoiceHandler(filterAction, (byte) 1), 16);

                List excludes = new ArrayList();
                for (Object element : sectionTags) {
                    PendingChange it = (PendingChange) element;
                    if (it.getMode() == FilterMode.Exclusive && DefaultSources.types.contains(it.getTopic().getType())) {
                        excludes.add(element);
                    }
                }
                // Mirrors the inclusive section, but uses Exclusive tags and the separate
                // excludeFlag state.
                SectionLists.filterSection(listBuilder, "Don't show me content with:", excludes, true, (Boolean) excludeFlag.getValue(), new ToggleStateAction(excludeFlag, (byte) 9), suspendLambda, new ChoiceHandler(filterAction, (byte) 2), 16);
            }
            default -> throw new IllegalArgumentException();
        }
        return item;
    }
}
