/*
 * Adapts a socket's input stream to a buffered source, reading straight into the tail segment of
 * the sink buffer under a timeout. Each blocking read or shutdown sits between timeout.enter() and
 * exit(). If exit() reports expiry, the result becomes a timeout exception. close() uses the
 * handle's atomic state word, so the socket itself closes only once both the input bit and the
 * other side's bit are set.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

public final class SocketSource implements ReadableSource {
  public final EventStoreState socketHandle;
  public final InputStream input;
  public final SocketTimeout timeout;

  public SocketSource(EventStoreState socketHandle) throws IOException {
    this.socketHandle = socketHandle;
    Socket socket = (Socket) socketHandle.socket;
    this.input = socket.getInputStream();
    this.timeout = new SocketTimeout(socket);
  }

  @Override public long read(ReadBuffer sink, long byteCount) {
    try {
      if (byteCount == 0) return 0;
      if (byteCount < 0) {
        Checks.fail(DeviceUtils.describe(byteCount, "byteCount < 0: "));
        return 0;
      }

      timeout.throwIfReached();
      ByteSegment tail = sink.writableSegment(1);
      // Reads at most what fits in the 8192-byte segment. With tail.limit at 8000 and byteCount at
      // 1000, at most 192 bytes are read.
      long maxToCopy = Math.min(byteCount, 8192 - tail.limit);
      int bytesRead;
      try {
        timeout.enter();
        try {
          try {
            bytesRead = input.read(tail.data, tail.limit, (int) maxToCopy);
          } catch (IOException e) {
            // An IOException raised after the timeout fired is reported as a timeout exception
            // built from the original exception.
            throw timeout.exit() ? timeout.newTimeoutException(e) : e;
          }
        } catch (Throwable e) {
          timeout.exit();
          throw e;
        }
        // Even a successful read fails if the timeout expired while it ran.
        if (timeout.exit()) throw timeout.newTimeoutException(null);
      } catch (AssertionError e) {
        // AssertionErrors that isAndroidAssertion recognises are rethrown as IOException; any
        // other AssertionError passes through unchanged.
        if (AssertionUtils.isAndroidAssertion(e)) {
          throw new IOException(e);
        }
        throw e;
      }
      if (bytesRead == -1) {
        // give back the segment if nothing was written into it
        if (tail.pos == tail.limit) {
          sink.head = tail.pop();
          SegmentRecycler.recycle(tail);
        }
        return -1;
      }
      // Only now are the bytes committed to the segment's limit and the buffer's size.
      tail.limit += bytesRead;
      sink.size += bytesRead;
      return bytesRead;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override public Timeout timeout() {
    return timeout;
  }

  @Override public void close() {
    try {
      timeout.enter();
      boolean shutDown = false;
      try {
        try {
          AtomicInteger state = (AtomicInteger) socketHandle.state;
          Socket socket = (Socket) socketHandle.socket;
          // bit 2 marks the input side as closed; 3 means both sides are closed
          while (true) {
            int current = state.get();
            int updated;
            // If the input is already marked closed, there is nothing left to do, so a second
            // close() has no effect.
            if ((current & 2) != 0) {
              updated = 0;
            } else {
              updated = current | 2;
              // If compareAndSet loses a race, the loop re-reads the state and tries again.
              if (!state.compareAndSet(current, updated)) {
                continue;
              }
            }
            if (updated == 0) {
              break;
            }
            if (updated == 3) {
              socket.close();
              shutDown = true;
              break;
            }
            if (!socket.isClosed() && !socket.isInputShutdown()) {
              try {
                // If this socket does not support shutdownInput, the input stream is closed
                // instead.
                socket.shutdownInput();
              } catch (UnsupportedOperationException e) {
                input.close();
              }
              shutDown = true;
            }
            break;
          }
        } catch (IOException e) {
          throw timeout.exit() ? timeout.newTimeoutException(e) : e;
        }
      } catch (Throwable e) {
        timeout.exit();
        throw e;
      }
      // When nothing was shut down, the timeout result is ignored.
      if (!shutDown) {
        timeout.exit();
        return;
      }
      if (timeout.exit()) throw timeout.newTimeoutException(null);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override public String toString() {
    return "source(" + socketHandle.socket + ")";
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
