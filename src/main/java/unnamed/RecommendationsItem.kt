package unnamed

import flipboard.model.TopicInfo

/** The topic picker's "recommended for you" block: topics and magazines, each under its own title. */
class RecommendationsItem(
    @JvmField val topicsTitle: String,
    @JvmField val magazinesTitle: String,
    @JvmField val topics: ArrayList<TopicInfo>,
    @JvmField val magazines: ArrayList<TopicInfo>,
    defaults: Int
)
