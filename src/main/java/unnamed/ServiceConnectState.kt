/*
 * The state of the service connect screen: the connected service, null until one is connected.
 */
package unnamed

class ConnectedService(
    val serviceKey: String,
    val username: String?,
    val isEnabled: Boolean,
    val areInteractionsPublic: Boolean,
    val colorScheme: ColorScheme,
)

class ServiceConnectState(val service: ConnectedService?)
