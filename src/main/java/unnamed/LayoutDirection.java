/*
 * Direction that content is laid out in.
 */
package unnamed;

public enum LayoutDirection {
    Ltr,
    Rtl
}
