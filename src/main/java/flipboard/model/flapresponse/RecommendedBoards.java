package flipboard.model.flapresponse;

import flipboard.model.TopicInfo;

import java.util.List;

/** Topics the server recommends for new boards: picks for this user and editorial picks. */
public class RecommendedBoards extends FlipboardBaseResponse {
    public List<TopicInfo> recommendedResults;
    public List<TopicInfo> editorialResults;

    public List<TopicInfo> getRecommendedResults() {
        return recommendedResults;
    }

    public List<TopicInfo> getEditorialResults() {
        return editorialResults;
    }
}
