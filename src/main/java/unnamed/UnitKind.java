/*
 * Unit of a packed text size.
 */
package unnamed;

public enum UnitKind {
    Unspecified,
    Sp,
    Em
}
