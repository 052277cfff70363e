/*
 * Two modes that tell whether something is read-only or mutable.
 */
package unnamed;

public enum MutabilityMode {
    READ_ONLY,
    MUTABLE;
}
