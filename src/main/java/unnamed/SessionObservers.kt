/*
 * Parts that react to the app's session: its start with the current account, a switch of account
 * (with the previous session when the user id changed) and a new app version.
 */
package unnamed

import java.util.concurrent.CopyOnWriteArrayList

object SessionObservers {
    interface Observer {
        fun onStartup(session: UserSession) {}
        fun onUserChanged(session: UserSession, previous: UserSession?) {}
        fun onVersionChanged(fromUpgrade: Boolean) {}
    }

    private val observers = CopyOnWriteArrayList<Observer>()

    fun add(observer: Observer) {
        observers.addIfAbsent(observer)
    }

    fun onStartup(session: UserSession) = observers.forEach { it.onStartup(session) }

    fun onUserChanged(session: UserSession, previous: UserSession?) = observers.forEach { it.onUserChanged(session, previous) }

    fun onVersionChanged(fromUpgrade: Boolean) = observers.forEach { it.onVersionChanged(fromUpgrade) }
}
