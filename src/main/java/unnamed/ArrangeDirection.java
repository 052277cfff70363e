/*
 * Layout direction for horizontal arrangements.
 */
package unnamed;

public enum ArrangeDirection {
    Ltr,
    Rtl
}
