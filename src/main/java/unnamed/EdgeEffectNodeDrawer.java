/*
 * Draws overscroll edge effects around scrolled content, but only on hardware-accelerated
 * canvases. On each draw it records the content and any active glows into a private RenderNode,
 * which is enlarged on the axis that has no glow. It then replays that node onto the real canvas,
 * shifted back by the same offset. Software canvases get plain content, and every effect is
 * finished. When a main effect's draw reports that it needs more frames,
 * scrollState.onEdgeReached() is called, and release effects are pulled to follow the main effects
 * for the next frame.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.os.Build;
import android.widget.EdgeEffect;

public final class EdgeEffectNodeDrawer extends BaseNodeDrawer implements DrawModifier {
    public final ScrollState scrollState;
    public final EdgeEffects edgeEffects;
    /**
     * Created on first use by getRenderNode() and reused for later frames. It stays null until a
     * hardware-accelerated draw needs a glow.
     */
    public RenderNode renderNode;

    public EdgeEffectNodeDrawer(PointerInputNode pointerInputModifier, ScrollState scrollState, EdgeEffects edgeEffects) {
        this.scrollState = scrollState;
        this.edgeEffects = edgeEffects;
        this.attachNode(pointerInputModifier);
    }

    /**
     * Draws one effect after rotating the canvas by the given degrees, so one effect can be shown
     * on any edge. The save/restoreToCount pair stops the rotation from affecting later draws.
     * Returns the effect's own draw result, which is true while it still needs more frames. A
     * rotation of exactly 0 skips the save/restore.
     */
    public static boolean drawEdgeEffect(float rotation, EdgeEffect edgeEffect, Canvas rcCanvas) {
        if (rotation == 0.0f) {
            return edgeEffect.draw(rcCanvas);
        }
        int n = rcCanvas.save();
        rcCanvas.rotate(rotation);
        boolean drawn = edgeEffect.draw(rcCanvas);
        rcCanvas.restoreToCount(n);
        return drawn;
    }

    public final RenderNode getRenderNode() {
        RenderNode node = this.renderNode;
        if (node != null) {
            return node;
        }
        node = RenderNodeFactory.create();
        this.renderNode = node;
        return node;
    }

    @Override
    public final void draw(DrawScope2 drawScope) {
        DrawContext drawContext = drawScope.drawContext;
        long l = drawContext.getSize();
        // The size is passed to scrollState before any early return, so it stays current even for
        // empty or software draws.
        this.scrollState.setSize(l);
        Canvas canvas = CanvasUtils.asCanvas(drawContext.state.getCanvas());
        // only read, the value itself is not used
        this.scrollState.scrollDelta.getValue();
        // With zero area there is nothing to glow over, so content is drawn directly and no effect
        // is touched.
        if (SizeUtils.isEmpty(drawContext.getSize())) {
            drawScope.drawContent();
            return;
        }
        EdgeEffects edgeEffects = this.edgeEffects;
        // drawRenderNode needs a hardware-accelerated canvas. Here every main and release effect
        // is finished instead, so none is left mid-animation, and content is drawn plainly.
        if (!canvas.isHardwareAccelerated()) {
            EdgeEffect effect = edgeEffects.top;
            if (effect != null) {
                effect.finish();
            }
            if ((effect = edgeEffects.bottom) != null) {
                effect.finish();
            }
            if ((effect = edgeEffects.left) != null) {
                effect.finish();
            }
            if ((effect = edgeEffects.right) != null) {
                effect.finish();
            }
            if ((effect = edgeEffects.topRelease) != null) {
                effect.finish();
            }
            if ((effect = edgeEffects.bottomRelease) != null) {
                effect.finish();
            }
            if ((effect = edgeEffects.leftRelease) != null) {
                effect.finish();
            }
            if ((effect = edgeEffects.rightRelease) != null) {
                effect.finish();
            }
            drawScope.drawContent();
            return;
        }
        // Content is recorded shifted by this amount on each axis that has no glow. The later
        // translate(-dx, -dy) cancels the shift on screen.
        float padding = drawScope.toPx(30f);
        // Despite its name, top is true when any vertical effect (top or bottom, main or release)
        // needs drawing. left is true in the same way for the horizontal effects.
        boolean top = EdgeEffects.isActive(edgeEffects.top) || EdgeEffects.hasPendingRelease(edgeEffects.topRelease) || EdgeEffects.isActive(edgeEffects.bottom) || EdgeEffects.hasPendingRelease(edgeEffects.bottomRelease);
        boolean left = EdgeEffects.isActive(edgeEffects.left) || EdgeEffects.hasPendingRelease(edgeEffects.leftRelease) || EdgeEffects.isActive(edgeEffects.right) || EdgeEffects.hasPendingRelease(edgeEffects.rightRelease);
        // If both axes glow, the node matches the canvas. If only one does, the node grows on the
        // other axis by twice the rounded padding: for example, if that gives 90, a 1080×1920 canvas
        // yields a 1260×1920 node. If neither glows, content is drawn directly and nothing is
        // recorded.
        if (top && left) {
            this.getRenderNode().setPosition(0, 0, canvas.getWidth(), canvas.getHeight());
        } else if (top) {
            this.getRenderNode().setPosition(0, 0, canvas.getWidth() + Math.round(padding) * 2, canvas.getHeight());
        } else if (left) {
            this.getRenderNode().setPosition(0, 0, canvas.getWidth(), canvas.getHeight() + Math.round(padding) * 2);
        } else {
            drawScope.drawContent();
            return;
        }
        // Everything from here until endRecording() goes into the node, not onto the screen
        // canvas.
        RecordingCanvas recordingCanvas = this.getRenderNode().beginRecording();
        // Each release effect is drawn rotated to face the edge opposite its main effect. For
        // example, leftRelease uses 90°, the same as right. It is shown for this single frame and
        // then finished.
        if (EdgeEffects.hasPendingRelease(edgeEffects.leftRelease)) {
            EdgeEffect leftRelease = edgeEffects.leftRelease;
            if (leftRelease == null) {
                leftRelease = edgeEffects.createEdgeEffect(Orientation.Horizontal);
                edgeEffects.leftRelease = leftRelease;
            }
            drawEdgeEffect(90.0f, leftRelease, recordingCanvas);
            leftRelease.finish();
        }
        boolean invalidate;
        // invalidate gathers only the main effects' draw results. The release effects' results are
        // dropped because those effects are finished right after drawing.
        if (EdgeEffects.isActive(edgeEffects.left)) {
            EdgeEffect effect = edgeEffects.obtainLeftEffect();
            invalidate = drawEdgeEffect(270.0f, effect, recordingCanvas);
            // When left reports a pending release, leftRelease is pulled by left's distance. The
            // amount is 1 minus the low 32 bits of the packed offset, read as a float: a low half
            // of 0.25 gives 0.75.
            if (EdgeEffects.hasPendingRelease(edgeEffects.left)) {
                float offset = Float.intBitsToFloat((int) (this.scrollState.getPackedOffset() & 0xFFFFFFFFL));
                EdgeEffect leftRelease = edgeEffects.leftRelease;
                if (leftRelease == null) {
                    leftRelease = edgeEffects.createEdgeEffect(Orientation.Horizontal);
                    edgeEffects.leftRelease = leftRelease;
                }
                int sdk = Build.VERSION.SDK_INT;
                // getDistance and the distance-based pull exist only from API 31. Older versions
                // pull with distance 0 through the plain onPull.
                float distance = sdk >= 31 ? VariationSettings.getDistance(effect) : 0.0f;
                float pull = 1.0f - offset;
                if (sdk >= 31) {
                    VariationSettings.onPullDistance(leftRelease, distance, pull);
                } else {
                    leftRelease.onPull(distance, pull);
                }
            }
        } else {
            invalidate = false;
        }
        if (EdgeEffects.hasPendingRelease(edgeEffects.topRelease)) {
            EdgeEffect topRelease = edgeEffects.topRelease;
            if (topRelease == null) {
                topRelease = edgeEffects.createEdgeEffect(Orientation.Vertical);
                edgeEffects.topRelease = topRelease;
            }
            drawEdgeEffect(180.0f, topRelease, recordingCanvas);
            topRelease.finish();
        }
        if (EdgeEffects.isActive(edgeEffects.top)) {
            EdgeEffect effect = edgeEffects.obtainTopEffect();
            invalidate = drawEdgeEffect(0.0f, effect, recordingCanvas) || invalidate;
            if (EdgeEffects.hasPendingRelease(edgeEffects.top)) {
                // Top and bottom read the high 32 bits of the packed offset. Top passes the value
                // as is, while bottom uses 1 minus it, mirroring right (low half as is) and left
                // (1 minus the low half).
                float offset = Float.intBitsToFloat((int) (this.scrollState.getPackedOffset() >> 32));
                EdgeEffect topRelease = edgeEffects.topRelease;
                if (topRelease == null) {
                    topRelease = edgeEffects.createEdgeEffect(Orientation.Vertical);
                    edgeEffects.topRelease = topRelease;
                }
                int sdk = Build.VERSION.SDK_INT;
                float distance = sdk >= 31 ? VariationSettings.getDistance(effect) : 0.0f;
                if (sdk >= 31) {
                    VariationSettings.onPullDistance(topRelease, distance, offset);
                } else {
                    topRelease.onPull(distance, offset);
                }
            }
        }
        if (EdgeEffects.hasPendingRelease(edgeEffects.rightRelease)) {
            EdgeEffect rightRelease = edgeEffects.rightRelease;
            if (rightRelease == null) {
                rightRelease = edgeEffects.createEdgeEffect(Orientation.Horizontal);
                edgeEffects.rightRelease = rightRelease;
            }
            drawEdgeEffect(270.0f, rightRelease, recordingCanvas);
            rightRelease.finish();
        }
        if (EdgeEffects.isActive(edgeEffects.right)) {
            EdgeEffect effect = edgeEffects.obtainRightEffect();
            invalidate = drawEdgeEffect(90.0f, effect, recordingCanvas) || invalidate;
            if (EdgeEffects.hasPendingRelease(edgeEffects.right)) {
                float offset = Float.intBitsToFloat((int) (this.scrollState.getPackedOffset() & 0xFFFFFFFFL));
                EdgeEffect rightRelease = edgeEffects.rightRelease;
                if (rightRelease == null) {
                    rightRelease = edgeEffects.createEdgeEffect(Orientation.Horizontal);
                    edgeEffects.rightRelease = rightRelease;
                }
                int sdk = Build.VERSION.SDK_INT;
                float distance = sdk >= 31 ? VariationSettings.getDistance(effect) : 0.0f;
                if (sdk >= 31) {
                    VariationSettings.onPullDistance(rightRelease, distance, offset);
                } else {
                    rightRelease.onPull(distance, offset);
                }
            }
        }
        if (EdgeEffects.hasPendingRelease(edgeEffects.bottomRelease)) {
            EdgeEffect bottomRelease = edgeEffects.bottomRelease;
            if (bottomRelease == null) {
                bottomRelease = edgeEffects.createEdgeEffect(Orientation.Vertical);
                edgeEffects.bottomRelease = bottomRelease;
            }
            drawEdgeEffect(0.0f, bottomRelease, recordingCanvas);
            bottomRelease.finish();
        }
        if (EdgeEffects.isActive(edgeEffects.bottom)) {
            EdgeEffect effect = edgeEffects.obtainBottomEffect();
            invalidate = drawEdgeEffect(180.0f, effect, recordingCanvas) || invalidate;
            if (EdgeEffects.hasPendingRelease(edgeEffects.bottom)) {
                float offset = Float.intBitsToFloat((int) (this.scrollState.getPackedOffset() >> 32));
                EdgeEffect bottomRelease = edgeEffects.bottomRelease;
                if (bottomRelease == null) {
                    bottomRelease = edgeEffects.createEdgeEffect(Orientation.Vertical);
                    edgeEffects.bottomRelease = bottomRelease;
                }
                int sdk = Build.VERSION.SDK_INT;
                float distance = sdk >= 31 ? VariationSettings.getDistance(effect) : 0.0f;
                float pull = 1.0f - offset;
                if (sdk >= 31) {
                    VariationSettings.onPullDistance(bottomRelease, distance, pull);
                } else {
                    bottomRelease.onPull(distance, pull);
                }
            }
        }
        // scrollState.onEdgeReached() runs at most once per frame, however many main effects are
        // still animating.
        if (invalidate) {
            this.scrollState.onEdgeReached();
        }
        // The shift is 0 on an axis that glows and padding on an axis that doesn't, matching how
        // the node was enlarged above.
        float dx = left ? 0.0f : padding;
        float dy = top ? 0.0f : padding;
        LayoutDirection layoutDirection = drawScope.getLayoutDirection();
        CanvasWrapper canvasWrapper = new CanvasWrapper();
        canvasWrapper.canvas = recordingCanvas;
        long size = drawContext.getSize();
        // The draw context is pointed at the recording canvas, so drawContent() writes into the
        // node. The previous density, direction, canvas, size and layer are saved here and
        // restored in the finally block, even if drawing throws.
        Density previousDensity = drawContext.state.getDensity();
        LayoutDirection previousLayoutDirection = drawContext.state.getLayoutDirection();
        CanvasHolder previousCanvas = drawContext.state.getCanvas();
        long previousSize = drawContext.state.getSize();
        DrawState state = drawContext.state;
        LayerState layerState = (LayerState) state.layer;
        state.setDensity(drawScope);
        state.setLayoutDirection(layoutDirection);
        state.setCanvas(canvasWrapper);
        state.setSize(size);
        // The layer is cleared while recording and restored afterwards from layerState.
        state.layer = null;
        canvasWrapper.begin();
        try {
            ((DrawTransform) drawContext.state.transform).translate(dx, dy);
            try {
                drawScope.drawContent();
            }
            catch (Throwable throwable) {
                ((DrawTransform) drawContext.state.transform).translate(-dx, -dy);
                throw throwable;
            }
            ((DrawTransform) drawContext.state.transform).translate(-dx, -dy);
        }
        finally {
            canvasWrapper.end();
            DrawState restored = drawContext.state;
            restored.setDensity(previousDensity);
            restored.setLayoutDirection(previousLayoutDirection);
            restored.setCanvas(previousCanvas);
            restored.setSize(previousSize);
            restored.layer = layerState;
        }
        // Recording must end before the node is drawn. The screen canvas is saved and restored so
        // the -dx, -dy shift does not affect later drawing.
        this.getRenderNode().endRecording();
        int n = canvas.save();
        canvas.translate(-dx, -dy);
        canvas.drawRenderNode(this.getRenderNode());
        canvas.restoreToCount(n);
    }

}
