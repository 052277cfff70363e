/*
 * Declares a single no-argument close method that every implementer must provide.
 */
package unnamed;

public interface Closable {
    void close();
}
