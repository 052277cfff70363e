/*
 * Request that a suspended call waits on.
 */
package unnamed;

public class SuspendRequest {
}
