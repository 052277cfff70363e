/*
 * A resource that can be aborted, or closed with a possible IOException.
 */
package unnamed;

import java.io.IOException;

public interface ManagedResource {
    void abort();

    void close() throws IOException;
}
