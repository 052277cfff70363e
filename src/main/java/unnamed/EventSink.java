/*
 * The two steps SectionPaginator.buildPageList runs after its brand-safety filters, sharing one
 * FlowState and a copy of the pages. Built (state, pages) it is the consumer that records each
 * candidate in the state; built (pages, state) it is the filter that keeps the recorded candidate
 * only when no page of the copy holds it already (ads stay in the pool after they are grouped).
 */
package unnamed;

import flipboard.gui.section.Group;

import java.util.List;

public final class EventSink implements ValueConsumer, kotlin.jvm.functions.Function1<Object, Boolean> {
    public final FlowState state;
    public final List pages;

    public EventSink(FlowState state, List pages) {
        this.state = state;
        this.pages = pages;
    }

    public EventSink(List pages, FlowState state) {
        this(state, pages);
    }

    @Override
    public void accept(Object value) {
        state.value = value;
    }

    @Override
    public Boolean invoke(Object value) {
        for (Object page : pages) {
            if (((Group) page).getItems().contains(state.value)) {
                return false;
            }
        }
        return true;
    }
}
