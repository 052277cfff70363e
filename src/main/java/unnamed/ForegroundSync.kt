/*
 * Run when the app comes to the foreground: uploads the user-state snapshot that still waits to be
 * saved (while one waits, UserSession.fetchRemoteState fetches nothing).
 */
package unnamed

import io.reactivex.rxjava3.core.Observable

object ForegroundSync {
    @JvmStatic
    fun start(): Observable<Any> {
        val user = AppSessionManager.instance.currentUser()
        val state = user.pendingUserState ?: return Observable.empty()
        user.pendingUserState = null
        return user.saveUserState(state).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
    }
}
