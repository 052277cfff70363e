/*
 * Fixes v4a's type argument to nullable Any, which is kept in the superclass signature.
 */
package unnamed

class ObjectTypeToken : v4a<Any?>()
