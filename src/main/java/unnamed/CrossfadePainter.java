/*
 * Cross-fades from fromPainter to toPainter over duration, drawing both children on each frame
 * with alphas derived from the time elapsed. The constructor fixes intrinsicSize from the two
 * children's sizes. onDraw stamps a start time on its first draw, and once progress reaches 1 it
 * drops fromPainter and from then on paints only toPainter. The alpha and colour filter given by
 * callers are applied to every child that drawPainter draws.
 */
package unnamed;

public final class CrossfadePainter extends BasePainter {
   public final BasePainter toPainter;
   public final ScaleStrategy sizeTransform;
   public final long duration;
   public final boolean reverse;
   public final IntState frameCounter;
   public final long intrinsicSize;
   public BasePainter fromPainter;
   public StartTime startTimeState;
   /**
    * Overall alpha, 1 until applyAlpha changes it; onDraw scales both children's alphas by it.
    */
   public float alpha4;
   public TintFilter colorFilter4;
   public boolean finished;

   public CrossfadePainter(BasePainter from, BasePainter to, ScaleStrategy sizeTransform, long duration, boolean reverse, boolean preferTargetSize) {
      super();
      this.toPainter = to;
      this.sizeTransform = sizeTransform;
      this.duration = duration;
      this.reverse = reverse;
      this.frameCounter = new IntState(0);
      this.alpha4 = 1.0F;
      this.fromPainter = from;
      long fromSize;
      long toSize = 0L;
      if (from != null) {
         fromSize = from.intrinsicSize();
      } else {
         fromSize = 0L;
      }

      if (to != null) {
         toSize = to.intrinsicSize();
      }

      // 9205357640488583168L marks an unspecified size
      boolean fromSpecified = fromSize != 9205357640488583168L;
      boolean toSpecified = toSize != 9205357640488583168L;
      // With preferTargetSize, a specified target size wins, then a specified source size. If
      // neither is specified, or the flag is off, the combined rule below applies.
      if (preferTargetSize) {
         if (toSpecified) {
            this.intrinsicSize = toSize;
            return;
         }

         if (fromSpecified) {
            this.intrinsicSize = fromSize;
            return;
         }
      }

      long size;
      if (fromSpecified && toSpecified) {
         // Width sits in the high 32 bits as float bits and height in the low 32. Each dimension
         // takes the larger of the two sizes, so 100x40 and 60x80 give 100x80. If either size is
         // unspecified, the result is unspecified as well.
         float width = Math.max(Float.intBitsToFloat((int)(fromSize >> 32)), Float.intBitsToFloat((int)(toSize >> 32)));
         float height = Math.max(Float.intBitsToFloat((int)(fromSize & 4294967295L)), Float.intBitsToFloat((int)(toSize & 4294967295L)));
         size = (long)Float.floatToRawIntBits(width) << 32 | (long)Float.floatToRawIntBits(height) & 4294967295L;
      } else {
         size = 9205357640488583168L;
      }

      this.intrinsicSize = size;
   }

   @Override
   public boolean applyAlpha(float alpha) {
      this.alpha4 = alpha;
      return true;
   }

   @Override
   public boolean applyColorFilter(TintFilter colorFilter) {
      this.colorFilter4 = colorFilter;
      return true;
   }

   @Override
   public long intrinsicSize() {
      return this.intrinsicSize;
   }

   @Override
   public void onDraw(PaintScope scope) {
      boolean finished = this.finished;
      BasePainter toPainter = this.toPainter;
      if (finished) {
         this.drawPainter(scope, toPainter, this.alpha4);
         return;
      }

      StartTime startTime = this.startTimeState;
      // The start time is taken lazily, so the fade begins at the first draw, not at construction.
      if (startTime == null) {
         long now = ElapsedTimer.elapsedNanos();
         startTime = new StartTime(now);
         this.startTimeState = startTime;
      }

      // Elapsed time divided by duration, both passed through FloatConverter.toMillis. For
      // example, half the duration elapsed gives 0.5. coerceIn keeps progress within 0..1 even
      // after fraction passes 1.
      float fraction = (float)FloatConverter.toMillis(StartTime.elapsedSince(startTime.reading)) / FloatConverter.toMillis(this.duration);
      float progress = LayoutUtils.coerceIn(fraction, 0.0F, 1.0F);
      float alpha = this.alpha4;
      float toAlpha = progress * alpha;
      // The target fades in at progress*alpha. In reverse the source fades out at alpha minus
      // that, otherwise it stays at full alpha. For example, with alpha 1 and progress 0.25 the
      // target gets 0.25 and the source gets 0.75 in reverse or 1 otherwise.
      float fromAlpha = this.reverse ? alpha - toAlpha : alpha;
      this.finished = fraction >= 1.0F;
      this.drawPainter(scope, this.fromPainter, fromAlpha);
      this.drawPainter(scope, toPainter, toAlpha);
      // Once finished, fromPainter is released, and later frames take the early branch that paints
      // only the target.
      if (this.finished) {
         this.fromPainter = null;
         return;
      }

      IntState counter = this.frameCounter;
      counter.setValue(counter.getValue() + 1);
   }

   public final void drawPainter(PaintScope scope, BasePainter painter, float alpha) {
      if (painter != null && !(alpha <= 0.0F)) {
         long size = scope.getSize();
         long painterSize = painter.intrinsicSize();
         long drawSize;
         // Scaling needs both the painter size and the scope size to be specified and non-empty;
         // otherwise the child is drawn at the scope size.
         if (painterSize == 9205357640488583168L || SizeChecks.isEmpty(painterSize) || size == 9205357640488583168L || SizeChecks.isEmpty(size)) {
            drawSize = size;
         } else {
            drawSize = SizeMath.scale(painterSize, this.sizeTransform.computeScale(painterSize, size));
         }

         if (size == 9205357640488583168L || SizeChecks.isEmpty(size)) {
            painter.draw(scope, drawSize, alpha, this.colorFilter4);
            return;
         }

         // centre the scaled painter inside the available size
         float dx = (Float.intBitsToFloat((int)(size >> 32)) - Float.intBitsToFloat((int)(drawSize >> 32))) / 2.0F;
         float dy = (Float.intBitsToFloat((int)(size & 4294967295L)) - Float.intBitsToFloat((int)(drawSize & 4294967295L))) / 2.0F;
         ((CanvasTransform)scope.getDrawContext().transform).inset(dx, dy, dx, dy);

         // The finally block reverses the inset, so the shared transform is restored even if the
         // child's draw throws.
         try {
            painter.draw(scope, drawSize, alpha, this.colorFilter4);
         } finally {
            CanvasTransform transform = (CanvasTransform)scope.getDrawContext().transform;
            float negX = -dx;
            float negY = -dy;
            transform.inset(negX, negY, negX, negY);
         }

         return;
      }

   }
}
