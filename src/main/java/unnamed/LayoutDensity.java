/*
 * Screen density that layout code measures against.
 */
package unnamed;

public interface LayoutDensity {
}
