/*
 * Module of the service component for the HTTP bindings; it holds no state.
 */
package unnamed;

public final class HttpFactory {
}
