/*
 * A value object locating one paragraph inside a larger multi-paragraph text. It holds the
 * paragraph's character range [startIndex, endIndex], its line range and its vertical top and
 * bottom. The helpers convert offsets and shapes between whole-text and paragraph-local
 * coordinates. equals and hashCode cover all seven fields.
 */
package unnamed;

public final class ParagraphInfo {
   public final TextParagraph paragraph;
   public final int startIndex;
   public final int endIndex;
   public final int startLineIndex;
   public final int endLineIndex;
   public final float top;
   public final float bottom;

   public ParagraphInfo(TextParagraph paragraph, int startIndex, int endIndex, int startLineIndex, int endLineIndex, float top, float bottom) {
      this.paragraph = paragraph;
      this.startIndex = startIndex;
      this.endIndex = endIndex;
      this.startLineIndex = startLineIndex;
      this.endLineIndex = endLineIndex;
      this.top = top;
      this.bottom = bottom;
   }

   /**
    * Clamps into the paragraph's range, then makes the result local. Example: with start 10 and
    * end 20, index 25 gives 10 and index 5 gives 0.
    */
   public final int getParagraphIndex(int index) {
      return LayoutUtils.clamp(index, this.startIndex, this.endIndex) - this.startIndex;
   }

   /**
    * Packs x offset 0 into the high 32 bits and top into the low 32 bits, moving a paragraph-local
    * shape down into whole-text position.
    */
   public final Point2 translateByTop(Point2 rect) {
      return rect.translate((long)Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(this.top) & 0xffffffffL);
   }

   /**
    * The inverse of translateByTop: shifts a whole-text shape up by top into paragraph-local
    * coordinates.
    */
   public final Point2 translateByNegativeTop(Point2 rect) {
      float negativeTop = -this.top;
      return rect.translate((long)Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(negativeTop) & 0xffffffffL);
   }

   /**
    * The range packs its start in the high 32 bits and its end in the low 32 bits, and startIndex
    * is added to both. Example: startIndex 10 and local (2, 5) give (12, 15). With keepEmpty, a
    * ZERO range stays ZERO instead of becoming (10, 10).
    */
   public final long offsetByStartIndex(long range, boolean keepEmpty) {
      if (keepEmpty && TimeOut.isSame(range, TimeOut.ZERO)) {
         return TimeOut.ZERO;
      } else {
         int defaultValue = TimeOut.DEFAULT;
         return Coroutines.packRange((int)(range >> 32) + this.startIndex, (int)(range & 4294967295L) + this.startIndex);
      }
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("ParagraphInfo(paragraph=");
      builder.append(this.paragraph);
      builder.append(", startIndex=");
      builder.append(this.startIndex);
      builder.append(", endIndex=");
      StringUtils2.appendPair(this.endIndex, this.startLineIndex, ", startLineIndex=", ", endLineIndex=", builder);
      builder.append(this.endLineIndex);
      builder.append(", top=");
      builder.append(this.top);
      builder.append(", bottom=");
      builder.append(this.bottom);
      builder.append(")");
      return builder.toString();
   }

   @Override
   public final int hashCode() {
      int hash = this.paragraph.hashCode() * 31;
      hash = StringUtils2.hashInt(this.startIndex, hash, 31);
      hash = StringUtils2.hashInt(this.endIndex, hash, 31);
      hash = StringUtils2.hashInt(this.startLineIndex, hash, 31);
      hash = StringUtils2.hashInt(this.endLineIndex, hash, 31);
      hash = StringUtils2.hashFloat(this.top, hash, 31);
      return Float.hashCode(this.bottom) + hash;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ParagraphInfo) {
            ParagraphInfo info = (ParagraphInfo)other;
            // The paragraph is compared by reference, so two equal but distinct paragraph objects
            // make the infos unequal.
            if (this.paragraph != info.paragraph) {
               return false;
            }

            // Float.compare treats NaN as equal to itself and tells 0.0 from -0.0, unlike ==.
            if (this.startIndex != info.startIndex || this.endIndex != info.endIndex || this.startLineIndex != info.startLineIndex || this.endLineIndex != info.endLineIndex || Float.compare(this.top, info.top) != 0 || Float.compare(this.bottom, info.bottom) != 0) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }
}
