/*
 * Consumes a value and stores a result on a shared FlowState, with behaviour chosen by the mode
 * byte. Mode 0 unwraps a RawValue, and any other mode turns a BoardsResponse into a filtered list
 * of sections.
 */
package unnamed;

import flipboard.model.BoardsResponse;
import flipboard.model.TocSection;
import flipboard.model.TopicInfo;

import java.util.ArrayList;

public final class SectionFilterConsumer implements ThrowingConsumer {
    public final byte mode;
    public final ValueRef target;

    public SectionFilterConsumer(ValueRef target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object input) {
        byte mode = this.mode;
        ValueRef target = this.target;
        switch (mode) {
            case 0:
                RawValue parsed = (RawValue) input;
                // getClass throws NullPointerException when input is null, before target is
                // touched.
                parsed.getClass();
                target.setValue(parsed.value);
                return;
            default:
                BoardsResponse response = (BoardsResponse) input;
                response.getClass();
                Iterable<TocSection> list = response.getResults();
                ArrayList<TocSection> filtered = new ArrayList<>();
                for (Object item : list) {
                    TocSection section = (TocSection) item;
                    String id = section.getBoardId();
                    // A section is kept only if it has a non-empty board id, a non-empty remote id
                    // and no root topic remote id. A section with a null root topic passes, while
                    // one whose root topic carries a remote id is dropped.
                    if (id != null && id.length() != 0 && section.getRemoteid().length() > 0) {
                        TopicInfo topic = section.getRootTopic();
                        if ((topic != null ? topic.remoteid : null) == null) {
                            filtered.add(section);
                        }
                    }
                }
                // If the response has no results, result is still replaced, with an empty list.
                target.setValue(filtered);
                return;
        }
    }
}
