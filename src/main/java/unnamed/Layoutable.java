/*
 * Adds a layout direction and an enabled flag to Density for any type that implements it.
 */
package unnamed;

public interface Layoutable extends Density {
    LayoutDirection getLayoutDirection();
    boolean isEnabled();
}
