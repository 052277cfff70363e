/*
 * Interface pairing a suspending call that takes a continuation with a plain value transform.
 */
package unnamed;

public interface SuspendTransform {
   Object invokeSuspend(mq1 continuation, Object value);

   Object transform(Object value);
}
