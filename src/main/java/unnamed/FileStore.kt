/*
 * Reads a value of type T from a file through a serializer and falls back to the serializer's
 * default when the file is absent. Once close has been called, every further read fails.
 */
package unnamed

import androidx.datastore.core.ReadScope
import androidx.datastore.core.Serializer
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Store that reads its value from a file through [serializer].
 */
open class FileStore<T>(
    @JvmField val file: File,
    @JvmField val serializer: Serializer<T>
) : ReadScope<T> {
    /**
     * Set only by close and checked at the start of every read. Nothing here ever clears it.
     */
    @JvmField
    val closed = AtomicBoolean(false)

    override suspend fun readData(): T {
        if (closed.get()) ErrorLogger.throwIllegalState("This scope has already been closed.")
        // Only FileNotFoundException is caught, so other I/O or parse errors reach the caller.
        return try {
            FileInputStream(file).use {
                serializer.readFrom(it)
            }
        } catch (e: FileNotFoundException) {
            // Retry only when the file exists; otherwise use the default value.
            if (file.exists()) {
                // If this second open fails too, the exception reaches the caller.
                FileInputStream(file).use { serializer.readFrom(it) }
            } else {
                serializer.defaultValue
            }
        }
    }

    override fun close() {
        closed.set(true)
    }

}
