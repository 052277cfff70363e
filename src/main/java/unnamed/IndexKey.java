/*
 * A value key (KeyedIndex counts one; IndexedKey is one key of a delegate at an index).
 */
package unnamed;

public abstract class IndexKey {}
