/*
 * Callback that takes one value.
 */
package unnamed

interface UnaryCallback : (Any?) -> Any?
