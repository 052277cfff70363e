/*
 * Callback interface that takes a File through its single accept2 method.
 */
package unnamed;

import java.io.File;

public interface FileConsumer {
    void accept2(File file);
}
