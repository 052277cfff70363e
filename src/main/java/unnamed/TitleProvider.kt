package unnamed

/** Why the login screen is shown, as its briefing_action_type extra, and the topic it names. */
class TitleProvider(@JvmField val actionType: Int, @JvmField val topicName: String?)
