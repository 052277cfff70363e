/*
 * Base class for drawable content: subclasses implement onDraw and may take over alpha or color
 * filtering by overriding the apply hooks. draw caches the last alpha, color filter and layout
 * direction, and reacts only to changes. When a subclass declines a change, draw applies it
 * through a lazily created paint and an offscreen layer. Drawing is then confined to the requested
 * size by insetting the canvas transform, and the inset is undone on every exit.
 */
package unnamed;

public abstract class Painter {
    /**
     * These fields hold the last applied values. usingLayer is true while the paint carries an
     * alpha or filter that needs a layer.
     */
    public float alpha = 1.0f;
    public ColorFilter colorFilter;
    public LayoutDirection layoutDirection = LayoutDirection.Ltr;
    public ShaderProgram paint;
    public boolean usingLayer;

    /**
     * Returning true means the subclass applied the alpha itself, so no paint or layer is
     * involved.
     */
    public boolean applyAlpha(float alpha) {
        return false;
    }

    public boolean applyColorFilter(ColorFilter colorFilter) {
        return false;
    }

    public void onLayoutDirectionChanged(LayoutDirection layoutDirection) {
    }

    public abstract void onDraw(DrawScope drawScope);

    public final void draw(DrawScope drawScope, long size, float alpha, ColorFilter colorFilter) {
        if (this.alpha != alpha) {
            if (!applyAlpha(alpha)) {
                ShaderProgram paint = this.paint;
                // An alpha of exactly 1 resets the paint and turns the layer off. Any other alpha
                // creates the paint if needed, sets its alpha, and turns the layer on.
                if (alpha == 1.0f) {
                    if (paint != null) {
                        paint.setAlpha2(alpha);
                    }
                    this.usingLayer = false;
                } else {
                    if (paint == null) {
                        paint = FlowUtils.createPaint();
                        this.paint = paint;
                    }
                    paint.setAlpha2(alpha);
                    this.usingLayer = true;
                }
            }
            this.alpha = alpha;
        }
        // The color filter follows the same pattern: null clears it and drops the layer, and a
        // non-null filter goes on the paint and enables the layer.
        if (!GsonHelper.equalsNullable(this.colorFilter, colorFilter)) {
            if (!applyColorFilter(colorFilter)) {
                ShaderProgram filterPaint = this.paint;
                if (colorFilter == null) {
                    if (filterPaint != null) {
                        filterPaint.setColorFilter2(null);
                    }
                    this.usingLayer = false;
                } else {
                    if (filterPaint == null) {
                        filterPaint = FlowUtils.createPaint();
                        this.paint = filterPaint;
                    }
                    filterPaint.setColorFilter2(colorFilter);
                    this.usingLayer = true;
                }
            }
            this.colorFilter = colorFilter;
        }
        // The subclass hears about a layout direction change before it draws.
        LayoutDirection layoutDirection = drawScope.getLayoutDirection();
        if (this.layoutDirection != layoutDirection) {
            onLayoutDirectionChanged(layoutDirection);
            this.layoutDirection = layoutDirection;
        }
        // Sizes are two floats packed into a long: width in the high bits, height in the low bits.
        float right = Float.intBitsToFloat((int) (drawScope.getSize() >> 32)) - Float.intBitsToFloat((int) (size >> 32));
        float bottom = Float.intBitsToFloat((int) (drawScope.getSize() & 4294967295L)) - Float.intBitsToFloat((int) (size & 4294967295L));
        DrawContext drawContext = drawScope.getDrawContext();
        CanvasTransform canvasTransform = (CanvasTransform) drawContext.transform;
        // right and bottom are the space left over beyond the requested size, so insetting by
        // them pins the drawing area to size at the top-left corner. For example, a 100x80 scope with
        // size of 60x50 gives insets of 40 and 30.
        canvasTransform.inset(0.0f, 0.0f, right, bottom);
        // An alpha of zero or less draws nothing, but the inset is still reversed so the caller's
        // transform is left unchanged.
        if (alpha <= 0.0f) {
            ((CanvasTransform) drawContext.transform).inset(-0.0f, -0.0f, -right, -bottom);
            return;
        }
        // Each exit from this block, normal or thrown, reverses the inset with the negated
        // amounts.
        try {
            // A requested width or height of zero or less also skips drawing.
            if (Float.intBitsToFloat((int) (size >> 32)) <= 0.0f || Float.intBitsToFloat((int) (size & 4294967295L)) <= 0.0f) {
                ((CanvasTransform) drawContext.transform).inset(-0.0f, -0.0f, -right, -bottom);
                return;
            }
            if (this.usingLayer) {
                // The layer bounds run from the origin to the requested size, and the packed long
                // is rebuilt from size's two halves.
                Bounds bounds = Descriptor.fromOffsetAndSize(0L, (4294967295L & Float.floatToRawIntBits(Float.intBitsToFloat((int) (size & 4294967295L)))) | (((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (size >> 32)))) << 32));
                DrawCanvas canvas = drawScope.getDrawContext().getCanvas();
                ShaderProgram layerPaint = this.paint;
                if (layerPaint == null) {
                    layerPaint = FlowUtils.createPaint();
                    this.paint = layerPaint;
                }
                try {
                    // restore sits in finally so that a throwing onDraw cannot leave the saved
                    // layer on the canvas.
                    canvas.saveLayer(bounds, layerPaint);
                    onDraw(drawScope);
                } finally {
                    canvas.restore();
                }
            } else {
                onDraw(drawScope);
            }
            ((CanvasTransform) drawContext.transform).inset(-0.0f, -0.0f, -right, -bottom);
        } catch (Throwable th) {
            ((CanvasTransform) drawContext.transform).inset(-0.0f, -0.0f, -right, -bottom);
            throw th;
        }
    }

    // Both dimensions packed as NaN, i.e. no intrinsic size.
    public long intrinsicSize() {
        return 9205357640488583168L;
    }
}
