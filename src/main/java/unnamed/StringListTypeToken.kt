/*
 * Binds v4a to List<String>, so that generic argument is kept in this class's supertype signature.
 */
package unnamed

class StringListTypeToken : v4a<List<String>>()
