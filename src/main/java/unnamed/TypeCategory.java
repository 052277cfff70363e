/*
 * An enum with two constants, SUPERTYPE and COMMON, and no other state.
 */
package unnamed;

public enum TypeCategory {
    SUPERTYPE,
    COMMON;

    private TypeCategory() {
    }
}
