package flipboard.model.flapresponse;

import java.util.List;

/** The topic groups the server offers for customizing a board (CustomizeBoardMapper hands them on one by one). */
public class CustomizeBoardResponse extends FlipboardBaseResponse {
    public List<TopicGroup> groups;

    public List<TopicGroup> getGroups() {
        return groups;
    }
}
