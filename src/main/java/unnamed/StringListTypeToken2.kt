/*
 * Fixes v4a's type argument to List<String>, which is kept in the superclass signature.
 */
package unnamed

class StringListTypeToken2 : v4a<List<String>>()
