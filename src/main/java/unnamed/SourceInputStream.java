/*
 * Adapts a byte source to java.io.InputStream, with the behaviour picked by variant. Variant 0
 * reads straight from an okio Buffer, and close does nothing. Any other variant reads from a
 * RealBufferedSource: when its buffer is empty it refills it by reading 8192 bytes from its
 * source, and a result of -1 ends the stream. Once the source is closed, each operation throws
 * IOException("closed").
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okio.Buffer;
import okio.BufferedSource;
import okio.RealBufferedSource;
import okio.Segment;
import okio.SegmentPool;

public final class SourceInputStream extends InputStream {
   public final byte variant;
   public final BufferedSource source;

   public SourceInputStream(BufferedSource source, byte variant) {
      this.variant = variant;
      this.source = source;
   }

   private final void noOp() {
   }

   @Override
   public final int available() throws IOException {
      byte variant = this.variant;
      BufferedSource source = this.source;
      switch(variant) {
      case 0:
         // The size is clamped to Integer.MAX_VALUE, so a buffer holding more than 2^31 - 1 bytes
         // does not overflow the int.
         return (int)Math.min(((Buffer)source).size(), 2147483647L);
      default: {
         RealBufferedSource buffered = (RealBufferedSource)source;
         int available;
         if(!buffered.closed) {
            available = (int)Math.min(buffered.bufferField.size(), 2147483647L);
         } else {
            throw new IOException("closed");
         }

         return available;
      }
      }
   }

   @Override
   public final void close() throws IOException {
      switch(this.variant) {
      case 0:
         return;
      default:
         ((RealBufferedSource)this.source).close();
      }
   }

   @Override
   public final int read() throws IOException {
      byte variant = this.variant;
      int result = -1;
      BufferedSource source = this.source;
      switch(variant) {
      case 0: {
         Buffer buffer = (Buffer)source;
         // Masking with 255 maps the signed byte into 0..255. A stored byte of -1 therefore reads
         // as 255 and stays distinct from the end-of-stream -1.
         return buffer.size() > 0L ? buffer.readByte() & 255 : result;
      }
      default: {
         RealBufferedSource buffered = (RealBufferedSource)source;
         Buffer buffer = buffered.bufferField;
         if(!buffered.closed) {
            // Refills only when the buffer is empty; if the source read returns -1, result stays -1.
            if(buffer.size() != 0L || buffered.source.read(buffer, 8192L) != -1L) {
               result = buffer.readByte() & 255;
            }
         } else {
            throw new IOException("closed");
         }

         return result;
      }
      }
   }

   @Override
   public final String toString() {
      String description;
      switch(this.variant) {
      case 0:
         description = this.source + ".inputStream()";
         break;
      default:
         description = this.source + ".inputStream()";
      }

      return description;
   }

   @Override
   public long transferTo(OutputStream out) throws IOException {
      // Only variant 1 has its own transfer. Variant 0, and any other value, uses InputStream's
      // default, which goes through read.
      switch(this.variant) {
      case 1: {
         out.getClass();
         RealBufferedSource buffered = (RealBufferedSource)this.source;
         Buffer buffer = buffered.bufferField;
         boolean closed = buffered.closed;
         long total = 0L;
         if(!closed) {
            total = 0L;
            // Writes the buffered bytes segment by segment straight to out, then refills and
            // repeats until the source read returns -1. total counts every byte written.
            while(buffer.size() != 0L || buffered.source.read(buffer, 8192L) != -1L) {
               long remaining = buffer.size();
               total += remaining;
               Segment segment = buffer.head;
               while(remaining > 0L) {
                  segment.getClass();
                  // Writes at most the bytes left in this segment, which run from b up to c.
                  int count = (int)Math.min(remaining, (long)(segment.limit - segment.pos));
                  out.write(segment.data, segment.pos, count);
                  int position = segment.pos += count;
                  long size = buffer.size();
                  long written = count;
                  // The buffer size shrinks as bytes leave, so the outer loop finds the buffer
                  // empty once this pass is done.
                  buffer.setSize$okio(size - written);
                  remaining -= written;
                  // A fully drained segment is unlinked and returned to the pool.
                  if(position == segment.limit) {
                     Segment next = buffer.head = segment.pop();
                     SegmentPool.recycle(segment);
                     segment = next;
                  }
               }
            }

            return total;
         }

         throw new IOException("closed");
      }
      default:
         return super.transferTo(out);
      }
   }

   @Override
   public final int read(byte[] bytes, int offset, int length) throws IOException {
      int variant = this.variant;
      BufferedSource source = this.source;
      bytes.getClass();
      // Every nonzero variant takes the RealBufferedSource path, as in the other methods.
      if(variant != 0) {
         Buffer buffer = ((RealBufferedSource)source).bufferField;
         if(((RealBufferedSource)source).closed) {
            throw new IOException("closed");
         } else {
            if ((offset | length) < 0 || offset > bytes.length || bytes.length - offset < length) {
               throw new ArrayIndexOutOfBoundsException("size=" + bytes.length + " offset=" + offset + " byteCount=" + length);
            }
            // Returns -1 only when the buffer is empty and the refill also reports end.
            if(buffer.size() == 0L && ((RealBufferedSource)source).source.read(buffer, 8192L) == -1L) {
               return -1;
            } else {
               return buffer.read(bytes, offset, length);
            }
         }
      } else {
         return ((Buffer)source).read(bytes, offset, length);
      }
   }
}
