package flipboard.model.flapresponse;

import flipboard.model.TopicInfo;

import java.util.List;

/** A titled group of topics that a board can be customized with (CustomizeBoardResponse). */
public class TopicGroup {
    public String title;
    public List<TopicInfo> subsections;

    public String getTitle() {
        return title;
    }

    public List<TopicInfo> getSubsections() {
        return subsections;
    }
}
