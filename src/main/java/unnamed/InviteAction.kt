package unnamed

/** What the invite control of a magazine offers the user: nothing, verifying a pending invite, leaving, or inviting others. */
enum class InviteAction { None, Verify, Leave, InviteOthers }
