/*
 * Finds the text range one screenful above or below an offset, where a screenful is the height of
 * node's bounds. Each range method maps the offset to a line, shifts that line's top by the
 * height, and maps the result back to a line. It then lets findLineBoundary pick the offset at the
 * far end before getRange builds the range. node and layoutResult must be set before either method
 * runs, and each read of layoutResult is checked.
 */
package unnamed;

public final class TextSegmentNavigator extends SegmentIterator {
   public static final Direction rtlDirection = Direction.Rtl;
   public static final Direction ltrDirection = Direction.Ltr;
   public static TextSegmentNavigator instance;
   public SemanticNode node;
   public TextLayout layoutResult;

   /**
    * Returns null for empty text or an offset at or past the end; otherwise the range starts at
    * the offset and ends after the last line that fits within one node height below the offset's
    * line.
    */
   @Override
   public final int[] getNextLineRange(int offset) {
      if (this.getText().length() <= 0) {
         return null;
      } else if (offset >= this.getText().length()) {
         return null;
      } else {
         int height;
         try {
            SemanticNode currentNode = this.node;
            if (currentNode == null) {
               ConfigDispatcher.throwUninitialized("node");
               throw null;
            }

            Point2 bounds = currentNode.bounds();
            height = Math.round(bounds.bottom - bounds.top);
         } catch (IllegalStateException e) {
            return null;
         }

         int start;
         if (offset > 0) {
            start = offset;
         } else {
            start = 0;
         }

         TextLayout layout = this.layoutResult;
         if (layout == null) {
            ConfigDispatcher.throwUninitialized("layoutResult");
            throw null;
         }

         int line = layout.paragraphs.lineForOffset(start);
         layout = this.layoutResult;
         if (layout == null) {
            ConfigDispatcher.throwUninitialized("layoutResult");
            throw null;
         }

         float targetTop = layout.paragraphs.lineTop(line) + (float)height;
         layout = this.layoutResult;
         if (layout == null) {
            ConfigDispatcher.throwUninitialized("layoutResult");
            throw null;
         }

         ParagraphSet paragraphs = layout.paragraphs;
         float lastLineTop = paragraphs.lineTop(paragraphs.lineCount - 1);
         TextLayout current = this.layoutResult;
         int endLine;
         if (targetTop < lastLineTop) {
            if (current == null) {
               ConfigDispatcher.throwUninitialized("layoutResult");
               throw null;
            }

            endLine = current.paragraphs.lineForVertical(targetTop);
         } else {
            if (current == null) {
               ConfigDispatcher.throwUninitialized("layoutResult");
               throw null;
            }

            endLine = current.paragraphs.lineCount;
         }

         // With Ltr matching the paragraph's direction, findLineBoundary gives lineEnd - 1, so the
         // +1 brings the end back to that line's lineEnd.
         return this.getRange(start, this.findLineBoundary(endLine - 1, ltrDirection) + 1);
      }
   }

   /**
    * Mirrors getNextLineRange: null for empty text or an offset of zero or less, otherwise a range
    * that ends at the offset, capped at the text length, and starts one node height above its
    * line.
    */
   @Override
   public final int[] getPreviousLineRange(int offset) {
      if (this.getText().length() <= 0) {
         return null;
      } else if (offset <= 0) {
         return null;
      } else {
         int height;
         try {
            SemanticNode currentNode = this.node;
            if (currentNode == null) {
               ConfigDispatcher.throwUninitialized("node");
               throw null;
            }

            Point2 bounds = currentNode.bounds();
            height = Math.round(bounds.bottom - bounds.top);
         } catch (IllegalStateException e) {
            return null;
         }

         int end = this.getText().length();
         if (end > offset) {
            end = offset;
         }

         TextLayout layout = this.layoutResult;
         if (layout == null) {
            ConfigDispatcher.throwUninitialized("layoutResult");
            throw null;
         }

         int line = layout.paragraphs.lineForOffset(end);
         layout = this.layoutResult;
         if (layout == null) {
            ConfigDispatcher.throwUninitialized("layoutResult");
            throw null;
         }

         float targetTop = layout.paragraphs.lineTop(line) - (float)height;
         int startLine;
         if (targetTop > 0.0F) {
            TextLayout current = this.layoutResult;
            if (current == null) {
               ConfigDispatcher.throwUninitialized("layoutResult");
               throw null;
            }

            startLine = current.paragraphs.lineForVertical(targetTop);
         } else {
            startLine = 0;
         }

         // When the range ends at the very end of the text, the start moves down one line, but
         // never past the end offset's own line.
         if (end == this.getText().length() && startLine < line) {
            startLine++;
         }

         return this.getRange(this.findLineBoundary(startLine, rtlDirection), end);
      }
   }

   /**
    * Takes a line index; if direction matches the paragraph direction there, returns the offset
    * just before that line's lineEnd, otherwise what layoutResult.lineForOffset gives for the
    * line.
    */
   public final int findLineBoundary(int line, Direction direction) {
      TextLayout layout = this.layoutResult;
      if (layout == null) {
         ConfigDispatcher.throwUninitialized("layoutResult");
         throw null;
      }

      int lineStart = layout.lineForOffset(line);
      layout = this.layoutResult;
      if (layout == null) {
         ConfigDispatcher.throwUninitialized("layoutResult");
         throw null;
      }

      Direction paragraphDirection = layout.paragraphDirection(lineStart);
      TextLayout current = this.layoutResult;
      if (direction != paragraphDirection) {
         if (current == null) {
            ConfigDispatcher.throwUninitialized("layoutResult");
            throw null;
         }

         return current.lineForOffset(line);
      } else {
         if (current == null) {
            ConfigDispatcher.throwUninitialized("layoutResult");
            throw null;
         }

         return current.paragraphs.lineEnd(line, false) - 1;
      }
   }

   public TextSegmentNavigator(byte mode) {
      super(mode);
   }
}
