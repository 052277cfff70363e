/*
 * Cursor over a list of segments whose offsets are relative to baseOffset. next must succeed
 * before getOffset or getLimit is called, and each segment's bounds are reported in absolute
 * terms.
 */
package unnamed;

import java.util.List;

public final class ChunkIterator implements Cursor2 {
   public final List segments;
   public final long baseOffset;
 public final long lastIndex;
   public long currentIndex;

   public ChunkIterator(long offset, List segments) {
                this.segments = segments;
                this.baseOffset = offset;
                // An empty list gives -1, so the first next returns false.
                this.lastIndex = segments.size() - 1;
                this.currentIndex = -1L;
            }

   @Override
   public final long getOffset() {
      long i = this.currentIndex;
      if (0L <= i && i <= this.lastIndex) {
         hf4 segment = (hf4) this.segments.get((int) i);
         // Example: with baseOffset 100 and a segment at offset 20, the result is 120.
         return this.baseOffset + segment.offset;
      } else {
         TypeHelper.throwNoSuchElement();
         return 0L;
      }
   }

   @Override
   public final long getLimit() {
     long i = this.currentIndex;
     if (0L <= i && i <= this.lastIndex) {
       hf4 segment = (hf4) this.segments.get((int)i);
       // The limit is exclusive: base 100, offset 20 and length 5 give 125.
       return this.baseOffset + segment.offset + segment.length;
     } else {
        TypeHelper.throwNoSuchElement();
       return 0;
      }
   }

   // Advances first; starts before the first segment.
   @Override
   public final boolean next() {
        this.currentIndex++;
        // currentIndex keeps rising past the end, so later accessor calls fall into the
        // out-of-range branch.
        return !(this.currentIndex > this.lastIndex);
   }
}
