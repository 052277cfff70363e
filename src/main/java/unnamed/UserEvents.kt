/*
 * Events of the signed-in user: published on UserSession.eventBus when the session was reset to a new anonymous one,
 * a user's session was loaded or the account's content changed (such as the content edition), and on
 * FlipboardLoginTracker.loginEvents when the user logged out.
 */
package unnamed

class UserResetEvent(@JvmField val session: UserSession)

class UserLoadedEvent(@JvmField val session: UserSession)

class LoggedOutEvent

class AccountEvent(@JvmField val session: UserSession)

/** The session's magazines were loaded from the database (DataLoadTask). */
class MagazinesLoadedEvent(@JvmField val session: UserSession)
