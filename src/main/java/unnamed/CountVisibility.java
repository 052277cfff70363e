/*
 * Whether a core action's count shows when it is zero.
 */
package unnamed;

public enum CountVisibility {
    VISIBLE,
    INVISIBLE_IF_ZERO
}
