/*
 * Abstract base that adds nothing of its own to ComposeSupport.
 */
package unnamed;

public abstract class BaseViewModel extends ComposeSupport {
}
