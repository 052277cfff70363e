/*
 * Captures List<String> as a type token, so the element type survives erasure.
 */
package unnamed

class StringListTypeToken3 : ReifiedType<List<String>>()
