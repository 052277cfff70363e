package unnamed

/** Content keys of the items around an ad slot, sent with the ad request. */
class ContentAdTargeting(
    val brandSafetyTags: List<String> = emptyList(),
    val keywords: List<String> = emptyList(),
    val adjacentTopics: List<String> = emptyList(),
    val contentUrls: List<String> = emptyList(),
    val turl: String? = null,
    val firstAdjacentItemTags: List<String>? = null,
    /** Amazon's contextual banner URL for the slot, and the content tags that allow it (included) or an MRAID ad. */
    val dasBannerUrl: String? = null,
    val includedTags: Set<String>? = null,
    val mraidTags: Set<String>? = null
)
