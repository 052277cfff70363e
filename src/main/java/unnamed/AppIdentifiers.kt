package unnamed

object AppIdentifiers {
    /** Services that federate over ActivityPub; their posts get the boost icon and a server badge. */
    @JvmField
    val allowedNames = listOf("activity", "mastodon", "pixelfed")
}
