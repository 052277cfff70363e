/*
 * Two anchor values, numberLeft and numberTop, and no others.
 */
package unnamed;

public enum NumberAnchor {
    numberLeft,
    numberTop
}
