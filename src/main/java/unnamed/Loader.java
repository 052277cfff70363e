/*
 * Interface with a read that takes a Continuation and returns an Object, and a write that accepts
 * any value.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface Loader {
	public Object read(Continuation continuation2);

	public void write(Object obj);
}
