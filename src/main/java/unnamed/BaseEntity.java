/* Base of the app's entities; NamedBase adds a required name. */
package unnamed;

public abstract class BaseEntity {
}
