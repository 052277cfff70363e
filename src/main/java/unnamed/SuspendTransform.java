/*
 * Interface pairing a suspending call that takes a continuation with a plain value transform.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendTransform {
   Object invokeSuspend(Continuation continuation, Object value);

   Object transform(Object value);
}
