/*
 * Holds a weak reference to any object, registered with no reference queue.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakObjectRef extends WeakReference
{
	public WeakObjectRef(Object obj) 
	  {
			super(obj);
	  }
}
