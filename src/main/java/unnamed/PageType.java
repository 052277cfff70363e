/*
 * The two kinds of page of the first-launch picker, reported as the usage events' type.
 */
package unnamed;

public enum PageType {
    cover,
    category_selector
}
