/*
 * Who may see a declaration.
 */
package unnamed;

public interface Access {
}
