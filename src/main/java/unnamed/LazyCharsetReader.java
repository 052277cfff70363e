/*
 * Reader that waits until the first read to create its InputStreamReader. It then decodes the
 * source's bytes with a charset chosen by eva.e from the source and the given charset. close works
 * whether or not a read has happened.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

public final class LazyCharsetReader extends Reader {
    public boolean closed;
    public InputStreamReader streamReader;
    public final it0 source;
    public final Charset charset;

    public LazyCharsetReader(it0 source, Charset charset) {
        super();
        this.source = source;
        this.charset = charset;
    }

    @Override
    public void close() throws IOException {
        this.closed = true;
        Reader delegate = this.streamReader;

        // Once a read has created the delegate, it is closed instead of closing the source
        // directly.
        if (delegate != null) {
            delegate.close();
        } else {
            this.source.close();
        }
    }

    @Override
    public int read(char[] cbuf, int off, int len) throws IOException {
        if (this.closed) {
            ConfigHelper.throwIOException("Stream closed");
            return 0;
        } else {
            InputStreamReader delegate = this.streamReader;
            // Built once, on the first read, and reused by every later read.
            if (delegate == null) {
                delegate = new InputStreamReader(this.source.R(), eva.e(this.source, this.charset));
                this.streamReader = delegate;
            }
            return delegate.read(cbuf, off, len);
        }
    }
}
