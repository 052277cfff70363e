/*
 * Holds the listener that tap events go to (DispatchingLambda kind 20 forwards one).
 */
package unnamed

class TapState(@JvmField val listener: EventCallback)
