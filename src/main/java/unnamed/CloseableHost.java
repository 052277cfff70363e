/*
 * A host that a tap can close (MultiClickListener kind 0).
 */
package unnamed;

public interface CloseableHost {
    void close();
}
