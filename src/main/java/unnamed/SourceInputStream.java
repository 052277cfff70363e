/*
 * Adapts a byte source to java.io.InputStream, with the behaviour picked by variant. Variant 0
 * reads straight from an xs0 buffer, and close does nothing. Any other variant reads from an sz7:
 * when its buffer b_2 is empty it refills it by calling F on a for 8192 bytes, and a result of -1
 * ends the stream. Once the flag c is set, each operation calls ph3.k with "closed".
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class SourceInputStream extends InputStream {
   public final byte variant;
   public final it0 source;

   public SourceInputStream(it0 source, byte variant) {
      this.variant = variant;
      this.source = source;
   }

   private final void noOp() {
   }

   @Override
   public final int available() {
      byte variant = this.variant;
      it0 source = this.source;
      switch(variant) {
      case 0:
         // The size is clamped to Integer.MAX_VALUE, so a buffer holding more than 2^31 - 1 bytes
         // does not overflow the int.
         return (int)Math.min(((xs0)source).b_2, 2147483647L);
      default: {
         sz7 buffered = (sz7)source;
         int available;
         if(!buffered.c) {
            available = (int)Math.min(buffered.b_2.b_2, 2147483647L);
         } else {
            ph3.k("closed");
            // If ph3.k returns, 0 is reported.
            available = 0;
         }

         return available;
      }
      }
   }

   @Override
   public final void close() {
      switch(this.variant) {
      case 0:
         return;
      default:
         ((sz7)this.source).close();
      }
   }

   @Override
   public final int read() {
      byte variant = this.variant;
      int result = -1;
      it0 source = this.source;
      switch(variant) {
      case 0: {
         xs0 buffer = (xs0)source;
         // Masking with 255 maps the signed byte into 0..255. A stored byte of -1 therefore reads
         // as 255 and stays distinct from the end-of-stream -1.
         return buffer.b_2 > 0L ? buffer.A() & 255 : result;
      }
      default: {
         sz7 buffered = (sz7)source;
         xs0 buffer = buffered.b_2;
         if(!buffered.c) {
            // Refills only when the buffer is empty; if F returns -1, result stays -1.
            if(buffer.b_2 != 0L || buffered.a.F(buffer, 8192L) != -1L) {
               result = buffer.A() & 255;
            }
         } else {
            ph3.k("closed");
            result = 0;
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
         sz7 buffered = (sz7)this.source;
         xs0 buffer = buffered.b_2;
         boolean closed = buffered.c;
         long total = 0L;
         if(!closed) {
            total = 0L;
            // Writes the buffered bytes segment by segment straight to out, then refills and
            // repeats until F returns -1. total counts every byte written.
            while(buffer.b_2 != 0L || buffered.a.F(buffer, 8192L) != -1L) {
               long remaining = buffer.b_2;
               total += remaining;
               ToastUtils.i(remaining, 0L, remaining);
               dp8 segment = buffer.a;
               while(remaining > 0L) {
                  segment.getClass();
                  // Writes at most the bytes left in this segment, which run from b up to c.
                  int count = (int)Math.min(remaining, (long)(segment.c - segment.b));
                  out.write(segment.a, segment.b, count);
                  int position = segment.b += count;
                  long size = buffer.b_2;
                  long written = count;
                  // The buffer size shrinks as bytes leave, so the outer loop finds the buffer
                  // empty once this pass is done.
                  buffer.b_2 = size - written;
                  remaining -= written;
                  // A fully drained segment is unlinked and returned to the pool.
                  if(position == segment.c) {
                     dp8 next = buffer.a = segment.a();
                     gp8.a(segment);
                     segment = next;
                  }
               }
            }

            return total;
         }

         ph3.k("closed");
         return total;
      }
      default:
         return super.transferTo(out);
      }
   }

   @Override
   public final int read(byte[] bytes, int offset, int length) {
      int variant = this.variant;
      it0 source = this.source;
      bytes.getClass();
      // Every nonzero variant takes the sz7 path, as in the other methods.
      if(variant != 0) {
         xs0 buffer = ((sz7)source).b_2;
         if(((sz7)source).c) {
            ph3.k("closed");
            return 0;
         } else {
            ToastUtils.i((long)bytes.length, (long)offset, (long)length);
            // Returns -1 only when the buffer is empty and the refill also reports end.
            if(buffer.b_2 == 0L && ((sz7)source).a.F(buffer, 8192L) == -1L) {
               return -1;
            } else {
               return buffer.read(bytes, offset, length);
            }
         }
      } else {
         return ((xs0)source).read(bytes, offset, length);
      }
   }
}
