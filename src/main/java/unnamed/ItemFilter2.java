/*
 * A single-method predicate over an untyped argument.
 */
package unnamed;

import flipboard.model.TopicInfo;
import flipboard.model.flapresponse.RecommendedBoards;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public interface ItemFilter2 extends io.reactivex.rxjava3.functions.Predicate<Object> {
    /** The topics of a RecommendedBoards response, recommended before editorial, each remote id once. */
    Function<RecommendedBoards, List<TopicInfo>> mapper = boards -> {
        LinkedHashMap<String, TopicInfo> topics = new LinkedHashMap<>();
        for (List<TopicInfo> list : new List[]{boards.recommendedResults, boards.editorialResults}) {
            if (list != null) {
                for (TopicInfo topic : list) {
                    topics.putIfAbsent(topic.remoteid, topic);
                }
            }
        }
        return new ArrayList<>(topics.values());
    };

    boolean test(Object arg);
}
