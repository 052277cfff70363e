package unnamed

/** The event a content screen holds while no event is pending. */
object IdleEvent : SocialCardState
