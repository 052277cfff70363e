/*
 * Wraps an AnnotationList so that equality and hash code follow the key; the constructor rejects
 * null through getClass.
 */
package unnamed;

public final class ItemKey {
	public final AnnotationList key;

	public ItemKey(AnnotationList k) {
		k.getClass();
		key = k;
	}

	public boolean equals(final Object o) {
		if (o instanceof ItemKey) {
			boolean z = GsonHelper.equalsNullable(
							((ItemKey) o).key,
					key);
			if (z) {
				return true;
			}
		}
		return false;
	}

	public int hashCode() {
		return key.hashCode();
	}
}
