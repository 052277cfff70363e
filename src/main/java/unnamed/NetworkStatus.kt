/*
 * What network use is allowed right now: unmetered (on Wi-Fi or not), or restricted by the
 * connection or the mobile data setting. MobileDataManager publishes these on every change.
 */
package unnamed

sealed class NetworkStatus

class UnmeteredNetwork(val isWifi: Boolean) : NetworkStatus()

class RestrictedNetwork : NetworkStatus()
