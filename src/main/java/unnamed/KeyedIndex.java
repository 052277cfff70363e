/*
 * Immutable pair of an IndexKey and an int count.
 */
package unnamed;

public final class KeyedIndex {
	public final IndexKey key;
	public final int count;

	public KeyedIndex(IndexKey key, int count) {
		this.key = key;
		this.count = count;
	}
}
