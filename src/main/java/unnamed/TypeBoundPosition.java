/*
 * Enumerates where a bound sits: either end of a flexible range, or inflexible.
 */
package unnamed;

public enum TypeBoundPosition {
    FLEXIBLE_LOWER, FLEXIBLE_UPPER, INFLEXIBLE;
}
