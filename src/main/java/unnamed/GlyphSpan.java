/*
 * Replacement span that draws one glyph from a rasterizer's glyph data in place of its text range,
 * scaled to the paint's line height. getSize measures first and stores scale and width. draw then
 * uses that width for the background rectangle and renders two chars at the glyph's offset with
 * the glyph's typeface. Draw-only styles from other spans on the same range are honoured by
 * applying them to a private paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public final class GlyphSpan extends ReplacementSpan {
   public TextPaint workPaint;
   public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
   /**
    * Set by getSize. It stays -1 until the first measure, and draw uses it as the background
    * width.
    */
   public short width = -1;
   public float scale = 1.0F;
   public final GlyphRasterizer rasterizer;

   public GlyphSpan(GlyphRasterizer rasterizer) {
      Checks.checkNotNull(rasterizer, "rasterizer cannot be null");
      this.rasterizer = rasterizer;
   }

   @Override
   public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
      TextPaint textPaint = null;
      if (text instanceof Spanned) {
         CharacterStyle[] spans = ((Spanned) text).getSpans(start, end, CharacterStyle.class);
         // Other spans besides this one cover the range. Metric-affecting spans are skipped here,
         // since only draw state is applied.
         if (spans.length != 0 && (spans.length != 1 || spans[0] != this)) {
            // Apply the draw state of the other spans to a private paint
            textPaint = this.workPaint;
            if (textPaint == null) {
               textPaint = new TextPaint();
               this.workPaint = textPaint;
            }

            // The work paint is reused across calls but reset from the incoming paint each time,
            // so styles from an earlier draw do not carry over.
            textPaint.set(paint);
            for (int index = 0; index < spans.length; ++index) {
               CharacterStyle span = spans[index];
               if (!(span instanceof MetricAffectingSpan)) {
                  span.updateDrawState(textPaint);
               }
            }
         } else if (paint instanceof TextPaint) {
            textPaint = (TextPaint) paint;
         }
      } else if (paint instanceof TextPaint) {
         textPaint = (TextPaint) paint;
      }

      // A non-zero bgColor fills the span's box first. Color and style are restored afterwards,
      // leaving the paint as it came in.
      if (textPaint != null && textPaint.bgColor != 0) {
         float right = x + this.width;
         int color = textPaint.getColor();
         Paint.Style style = textPaint.getStyle();
         textPaint.setColor(textPaint.bgColor);
         textPaint.setStyle(Paint.Style.FILL);
         canvas.drawRect(x, (float) top, right, (float) bottom, textPaint);
         textPaint.setStyle(style);
         textPaint.setColor(color);
      }

      Accessibility.getInstance().getClass();
      float y1 = (float) y;
      // Falls back to the caller's paint when no TextPaint was found or built.
      Paint drawPaint = textPaint != null ? textPaint : paint;

      GlyphRasterizer rasterizer = this.rasterizer;
      GlyphData glyph = rasterizer.glyph;
      Typeface typeface = (Typeface) glyph.typeface;
      Typeface oldTypeface = drawPaint.getTypeface();
      drawPaint.setTypeface(typeface);
      // Each glyph occupies two chars in glyphIds, so glyph n starts at char 2n and exactly two
      // chars are drawn.
      int offset = rasterizer.glyphIndex * 2;
      canvas.drawText((char[]) glyph.glyphIds, offset, 2, x, y1, drawPaint);
      // Restores the typeface because drawPaint may be the caller's own paint.
      drawPaint.setTypeface(oldTypeface);
   }

   @Override
   public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
      // Reuses one metrics object, and takes the span's height as the distance between descent and
      // ascent.
      Paint.FontMetricsInt fontMetrics = this.fontMetrics;
      paint.getFontMetricsInt(fontMetrics);
      float height = Math.abs(fontMetrics.descent - fontMetrics.ascent) * 1.0F;
      GlyphRasterizer rasterizer = this.rasterizer;
      GlyphTable table = rasterizer.getGlyphTable();
      int offset = table.offset(14);
      short zero = 0;
      // scale is the line height divided by the stored value at table slot 14, read from the
      // buffer at the table position plus the slot offset. A missing slot reads as 0.
      this.scale = height / (offset != 0 ? ((ByteBuffer) table.buffer).getShort(offset + table.position) : (short) 0);

      GlyphTable table1 = rasterizer.getGlyphTable();
      int offset1 = table1.offset(14);
      if (offset1 != 0) {
         ((ByteBuffer) table1.buffer).getShort(offset1 + table1.position);
      }

      GlyphTable table2 = rasterizer.getGlyphTable();
      int offset2 = table2.offset(12);
      // The width is the stored value at slot 12 times scale, truncated to a short. Example: a
      // height of 40 over a stored 20 gives scale 2, and a stored 15 then gives width 30.
      short width = this.width = (short) (int) ((offset2 != 0 ? ((ByteBuffer) table2.buffer).getShort(offset2 + table2.position) : zero) * this.scale);
      // Copies the paint's metrics so the line keeps its normal height around the span.
      if (fm != null) {
         fm.ascent = fontMetrics.ascent;
         fm.descent = fontMetrics.descent;
         fm.top = fontMetrics.top;
         fm.bottom = fontMetrics.bottom;
      }

      return width;
   }
}
