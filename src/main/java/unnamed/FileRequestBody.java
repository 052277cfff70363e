/*
 * An HTTP body that streams a file's bytes into a SegmentSink. contentLength reads the file size
 * at the moment of the call, so that size can change between calls.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class FileRequestBody extends HttpBody {
    public final ContentType contentType;
    public final File file;

    public FileRequestBody(ContentType contentType, File file) {
        this.contentType = contentType;
        this.file = file;
    }

    @Override
    public final long contentLength() {
        // File.length returns 0 when the file does not exist.
        return file.length();
    }

    @Override
    public final ContentType contentType() {
        return contentType;
    }

    @Override
    public final void writeTo(SegmentSink writer) throws IOException {
        File file = this.file;
        StreamSource in = new StreamSource(new FileInputStream(file), Timeouts.NONE);
        try {
            // Each pass reads up to 8192 bytes into the writer's buffer and emits the complete
            // segments. This keeps the buffer from growing to the size of the file. A return of -1
            // marks end of file.
            while (in.read(writer.buffer, 8192L) != -1L) {
                writer.emitCompleteSegments();
            }
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                // On failure, the source is closed together with the error and the error is
                // rethrown. On success, it is closed after the loop.
                NodeUtil.closeFinally(in, error);
            }
        }
        in.close();
    }
}
