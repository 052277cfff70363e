/*
 * An invitation to follow a topic with the user (SuspendStateMachine): the topic's name, and members, the name of
 * the one who invites (its first word greets the friend).
 */
package unnamed

class FlipboardInvite(@JvmField val name: String, @JvmField val members: String)
