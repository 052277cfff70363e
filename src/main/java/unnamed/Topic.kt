package unnamed

/** Kinds of topic a custom feed can be built from. */
enum class TopicType { Topic, Domain, Magazine, Feed, Profile, Source, Unknown }

/** A topic or source that can be picked for a custom feed; equal when id, title, image and type match. */
data class Topic(val id: String, val title: String, val imageUrl: String?, val type: TopicType) {
    var isSelected = false

    constructor(id: String, title: String, imageUrl: String?, type: TopicType, isSelected: Boolean) :
        this(id, title, imageUrl, type) {
        this.isSelected = isSelected
    }
}
