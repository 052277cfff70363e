/*
 * An abstract type that adds nothing to Coroutines and only names a subtype.
 */
package unnamed;

public abstract class BaseRenderer extends Coroutines {
}
