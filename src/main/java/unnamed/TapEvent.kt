/*
 * A tap, handed to a tap state's listener (DispatchingLambda kind 20).
 */
package unnamed

class TapEvent
