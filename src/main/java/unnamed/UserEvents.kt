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

/** The session's magazines were loaded from the database (DataLoadTask) or the server (MagazineFetchObserver). */
class MagazinesLoadedEvent(@JvmField val session: UserSession)

/** The session's content changed locally (mutes, loaded sections): posted on the session's refreshSubject. */
class RefreshEvent

/** The session's list of sections changed (added, removed, moved): posted on UserSession.eventBus. */
class SectionsChangedEvent(@JvmField val session: UserSession)

/** The user's local flip count changed (UserSession.updateLocalFlipCount). */
class FlipCountAction(@JvmField val session: UserSession)

/** One of the user's magazines was replaced by a newer copy (UserSession.replaceMagazine) or deleted (DeleteSectionAction). */
class MagazineChangedAction(@JvmField val session: UserSession)
