/*
 * Two-valued enum with STABLE at ordinal 0 and UNSTABLE at ordinal 1.
 */
package unnamed;

public enum StabilityLevel {
    STABLE,
    UNSTABLE;

    StabilityLevel() {}
}
