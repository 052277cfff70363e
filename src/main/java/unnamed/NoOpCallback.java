/*
 * Empty CallbackMarker implementation with no state or behaviour.
 */
package unnamed;

public final class NoOpCallback implements CallbackMarker {
}
