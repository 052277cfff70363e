/*
 * Interface with a read that takes a Continuation2 and returns an Object, and a write that accepts
 * any value.
 */
package unnamed;

public interface Loader {
	public Object read(Continuation2 continuation2);

	public void write(Object obj);
}
