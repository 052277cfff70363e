/*
 * Overwrites the file with one serialized value and forces the data to disk before the stream
 * closes. Writing after close throws.
 */
package unnamed

import java.io.File
import java.io.FileOutputStream

class FileOutputSink(
    file: File,
    serializer: SerializerHolder2
) : AbstractOutputSink(file, serializer) {
    override suspend fun writeValue(value: Any?) {
        // Once closed, writeValue throws IllegalStateException instead of touching the file.
        if (closed.get()) {
            error("This scope has already been closed.")
        }
        FileOutputStream(file).use { stream ->
            serializer.writeTo(value, FileSink(stream))
            // Flush the written data to disk before the stream is closed
            stream.fd.sync()
        }
    }
}
