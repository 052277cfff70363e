/*
 * Callback that takes two values.
 */
package unnamed

interface BinaryCallback : (Any?, Any?) -> Any?
