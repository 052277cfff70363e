/*
 * The scope a piece of content is shown in (a composable's receiver; MultiActionFunction hands it to ContentController).
 */
package unnamed;

public interface ContentScope {
}
