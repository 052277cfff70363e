/*
 * Direction of the next cover pan; it alternates between the two.
 */
package unnamed;

public enum FlipDirection {
    NORMAL,
    OPPOSITE
}
