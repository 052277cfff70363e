/*
 * Maps any object to an int index through indexFor.
 */
package unnamed;

public interface Indexed {
	public int indexFor(Object i);
}
