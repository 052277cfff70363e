/*
 * Source of the interactions (press, focus, hover) of a component.
 */
package unnamed;

public interface ClearableHolder {
}
