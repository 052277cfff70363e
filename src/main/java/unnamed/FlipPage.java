/*
 * Wraps one page view and draws it as two halves that turn about the centre line, so a run of
 * pages can be flipped one after another. Each page holds a start angle for its top or left half
 * and an end angle for its bottom or right half, both in radians from 0 to π. Setting this page's
 * end angle also sets the next page's start angle, so one animated value moves the seam between
 * neighbouring pages. The angle animator drives the end angle, and each change invalidates the
 * view, picks a layer type and tells a parent FlipView when the middle is crossed. Drawing rotates
 * each half with a Camera matrix and overlays gradient and flat shadows built from the current
 * size and orientation.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import flipboard.flip.FlipView;

public final class FlipPage extends FrameLayout implements TextAlignable {
    /**
     * Float property adapter named endAngle; the constructor points the angle animator at this
     * page through it.
     */
    public static final AnimatedPropertyAdapter END_ANGLE_PROPERTY;
    
    /**
     * Angle of the bottom or right half in radians, kept within 0..π by setEndAngle; 0 leaves that
     * half flat, and the half is drawn only while this is below π/2.
     */
    public float endAngle;
    
    public final View page;
    
    public final boolean drawShadows;
    
    /**
     * Page whose start angle follows this page's end angle; null when no page follows.
     */
    public FlipPage nextPage;
    
    public final ObjectAnimator angleAnimator;
    
    public boolean initialAngleSet;
    
    /**
     * Angle of the top or left half, where π is flat; the half is drawn only while this is above
     * π/2. It is set from the previous page's setEndAngle and is never clamped here.
     */
    public float startAngle;
    
    /**
     * True splits the page into top and bottom halves turning about the horizontal centre line;
     * false splits it into left and right halves.
     */
    public boolean vertical;
    
    /**
     * Scratch matrix shared by both halves in dispatchDraw; updateMatrix overwrites it before each
     * use.
     */
    public final Matrix matrix;
    
    public final Paint backShadowPaint;
    
    public final Paint topShadowPaint;
    
    public final Paint bottomShadowPaint;
    
    /**
     * In horizontal mode these hold the left and right halves despite their names; updateShadows
     * rebuilds them.
     */
    public final Rect topClip;
    
    public final Rect bottomClip;
    
    public final Camera camera;
    
    /**
     * While set, getZ reports 1 instead of the view's own z.
     */
    public boolean zOverride;
    
    public FlipPage(View page, boolean drawShadows) {
        super(page.getContext());
        this.page = page;
        this.drawShadows = drawShadows;
        this.startAngle = (float) Math.PI;
        this.vertical = true;
        ObjectAnimator animator = new ObjectAnimator();
        animator.setTarget(this);
        animator.setProperty(END_ANGLE_PROPERTY);
        // A factor above 1 slows the turn more sharply near its end than the default deceleration.
        animator.setInterpolator(new DecelerateInterpolator(1.6f));
        this.angleAnimator = animator;
        this.topClip = new Rect();
        this.bottomClip = new Rect();
        this.camera = new Camera();
        this.matrix = new Matrix();
        Paint backPaint = new Paint();
        backPaint.setStyle(Paint.Style.FILL);
        backPaint.setColor(-16777216);
        this.backShadowPaint = backPaint;
        Paint topPaint = new Paint();
        topPaint.setStyle(Paint.Style.FILL);
        this.topShadowPaint = topPaint;
        Paint bottomPaint = new Paint();
        bottomPaint.setStyle(Paint.Style.FILL);
        this.bottomShadowPaint = bottomPaint;
        // The page is the only child, and it is the view that every drawChild call in dispatchDraw
        // draws.
        this.addView(page, new FrameLayout.LayoutParams(-1, -1));
    }
    
    // Whether the end angle has reached the start angle, leaving nothing of the page visible
    public final boolean isCovered() {
        // The 0.0001 tolerance absorbs float rounding; for example, start 1.57081 and end 1.57080
        // count as covered.
        return Math.abs(endAngle - this.startAngle) < 0.0001f;
    }
    
    public final boolean isFlipping() {
        // With the defaults, start π and end 0, this is false and dispatchDraw draws the page
        // unsplit; moving either angle off its rest value makes it true.
        return (this.endAngle != 0.0f) || (this.startAngle < (float) Math.PI);
    }
    
    public final void updateMatrix(double angle) {
        Camera camera = this.camera;
        // Rotations are applied fresh on each call: save and restore leave the camera unrotated
        // for the next call.
        camera.save();
        if (this.vertical) {
            camera.rotateX((float) Math.toDegrees(angle));
        } else {
            camera.rotateY((float) Math.toDegrees(-angle));
        }
        Matrix matrix = this.matrix;
        camera.getMatrix(matrix);
        camera.restore();
        // Scaling the content to 1/11 before the camera projection and back by 11 afterwards keeps
        // the rotation but weakens the perspective, as if the camera stood 11 times farther away.
        matrix.preScale(0.09090909f, 0.09090909f);
        matrix.postScale(11.0f, 11.0f);
        // Translating by half the size before and after makes the rotation pivot on the page
        // centre; the halves use integer division, so a width of 101 pivots at 50.
        matrix.preTranslate(-this.getWidth() / 2, -this.getHeight() / 2);
        matrix.postTranslate(this.getWidth() / 2, this.getHeight() / 2);
    }
    
    /**
     * Builds the two half rectangles and the gradient shaders that darken each half toward the
     * centre line. Both depend on size and orientation, so this runs whenever either changes.
     */
    public final void updateShadows(int w, int h) {
        float density = this.getResources().getDisplayMetrics().density;
        boolean vertical = this.vertical;
        Paint bottomShadowPaint = this.bottomShadowPaint;
        Paint topShadowPaint = this.topShadowPaint;
        Rect bottomClip = this.bottomClip;
        Rect topClip = this.topClip;
        float shadowEnd;
        float center;
        Shader.TileMode tileMode;
        float shadowLength;
        if (vertical) {
            int half = h / 2;
            topClip.set(0, 0, w, half);
            bottomClip.set(0, half, w, h);
            // Shadows reach 100 dp from the centre. For example, h = 1000 px at density 2 gives
            // half 500 and length 200, so the top gradient runs from y 500 up to 300 and the
            // bottom one from 500 down to 700, with CLAMP holding the end colour beyond that.
            shadowLength = 100.0f * density;
            tileMode = Shader.TileMode.CLAMP;
            center = half;
            shadowEnd = half - shadowLength;
            topShadowPaint.setShader(new LinearGradient(0.0f, center, 0.0f, shadowEnd, -16777216, 0, tileMode));
            bottomShadowPaint.setShader(new LinearGradient(0.0f, center, 0.0f, center + shadowLength, -16777216, 0, tileMode));
        } else {
            int half = w / 2;
            topClip.set(0, 0, half, h);
            bottomClip.set(half, 0, w, h);
            shadowLength = 100.0f * density;
            tileMode = Shader.TileMode.CLAMP;
            center = half;
            shadowEnd = half - shadowLength;
            topShadowPaint.setShader(new LinearGradient(center, 0.0f, shadowEnd, 0.0f, -16777216, 0, tileMode));
            bottomShadowPaint.setShader(new LinearGradient(center, 0.0f, center + shadowLength, 0.0f, -16777216, 0, tileMode));
        }
    }
    
    @Override
    public final void dispatchDraw(Canvas canvas) {
        Paint bottomShadowPaint = this.bottomShadowPaint;
        Paint topShadowPaint = this.topShadowPaint;
        boolean flipping = this.isFlipping();
        View child = this.page;
        if (!flipping) {
            this.drawChild(canvas, child, this.getDrawingTime());
        } else if (!this.isCovered()) {
            float s = this.startAngle;
            Matrix m = this.matrix;
            double f;
            // The top half is drawn only while its angle is above π/2; at or below that angle it
            // is skipped.
            if (s > 1.5707964f) {
                int saveCount = canvas.save();
                Rect cr = this.topClip;
                canvas.clipRect(cr);
                // The finally restores the clip and the matrix even if drawing the child throws,
                // so the bottom pass starts from an unclipped, untransformed canvas.
                try {
                    if (this.drawShadows) {
                        // Back shadow under the half: at start 3π/4, f = 0.5 and alpha = 0.25 ×
                        // 200 = 50. It is drawn before the child, so it shows only where the
                        // rotated half no longer covers the clip.
                        f = (this.startAngle - 1.5707964f) / 1.5707964f;
                        this.backShadowPaint.setAlpha((int) (f * f * 200.0));
                        canvas.drawRect(cr, this.backShadowPaint);
                    }
                    // Subtracting π maps the flat start angle π to no rotation.
                    this.updateMatrix((double) (this.startAngle - (float) Math.PI));
                    canvas.concat(m);
                    this.drawChild(canvas, child, this.getDrawingTime());
                    // This overlay is drawn after concat, so it turns with the half. It grows
                    // darker as the angle falls toward π/2; for example, f = 0.5 gives alpha 10.
                    f = 1.0f - (this.startAngle - 1.5707964f) / 1.5707964f;
                    topShadowPaint.setAlpha((int) (f * f * 40.0));
                    canvas.drawRect(cr, topShadowPaint);
                } finally {
                    canvas.restoreToCount(saveCount);
                }
            }
            // The bottom half is drawn while its angle is below π/2. At end π/4, f = 0.5, so the
            // back shadow alpha is 50 and the overlay alpha is 10.
            if (this.endAngle < 1.5707964f) {
                int saveCount = canvas.save();
                Rect cr = this.bottomClip;
                canvas.clipRect(cr);
                try {
                    if (this.drawShadows) {
                        f = 1.0f - this.endAngle / 1.5707964f;
                        this.backShadowPaint.setAlpha((int) (f * f * 200.0));
                        canvas.drawRect(cr, this.backShadowPaint);
                    }
                    this.updateMatrix((double) this.endAngle);
                    canvas.concat(m);
                    this.drawChild(canvas, child, this.getDrawingTime());
                    f = this.endAngle / 1.5707964f;
                    bottomShadowPaint.setAlpha((int) (f * f * 40.0));
                    canvas.drawRect(cr, bottomShadowPaint);
                } finally {
                    canvas.restoreToCount(saveCount);
                }
            }
        }
    }
    
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // A covered page returns false without passing the event on, so its page never receives
        // touches.
        return !this.isCovered() && super.dispatchTouchEvent(ev);
    }
    
    public final void updateLayerType() {
        // A hardware layer is used only while a visible page is turning, and none
        // otherwise; the checks avoid resetting an unchanged layer type on every angle update.
        boolean hardware = this.isFlipping() && !this.isCovered();
        View view = this.page;
        if (hardware && view.getLayerType() != View.LAYER_TYPE_HARDWARE) {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (!hardware && view.getLayerType() != View.LAYER_TYPE_NONE) {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }
    
    public final ObjectAnimator getAngleAnimator() {
        return this.angleAnimator;
    }
    
    public final float getEndAngle() {
        return this.endAngle;
    }
    
    public final boolean getInitialAngleSet() {
        return this.initialAngleSet;
    }
    
    public final FlipPage getNextPage() {
        return this.nextPage;
    }
    
    public final View getPage() {
        return this.page;
    }
    
    public final float getStartAngle() {
        return this.startAngle;
    }
    
    @Override
    public float getZ() {
        float z;
        if (this.zOverride) {
            z = 1.0f;
        } else {
            z = super.getZ();
        }
        return z;
    }
    
    @Override
    public final boolean setActive(boolean value) {
        this.zOverride = value;
        return value;
    }
    
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The clip rects and gradients depend on the size, so they are rebuilt here.
        this.updateShadows(w, h);
    }
    
    public final void setEndAngle(float value) {
        // Values outside 0..π are clamped; for example, 4.0 becomes π.
        float clamped = LayoutUtils.clamp(value, 0.0f, (float) Math.PI);
        float oldAngle = this.endAngle;
        // The view redraws only when the value changes, but the steps after this always run.
        if (oldAngle != clamped) {
            this.endAngle = clamped;
            this.invalidate();
        }
        FlipPage flipPage = this.nextPage;
        if (flipPage != null) {
            // The clamped value becomes the next page's start angle, so both sides of the seam
            // stay equal.
            flipPage.setStartAngle(clamped);
        }
        this.updateLayerType();
        // The page passed the halfway point in either direction
        if ((clamped <= 1.5707964f && 1.5707964f <= oldAngle) || (oldAngle <= 1.5707964f && 1.5707964f <= clamped)) {
            // The test counts equality on both sides, so moving from 1.2 to 1.8, landing exactly
            // on π/2, or setting π/2 again while already there all notify the parent. A parent
            // that is not a FlipView is ignored.
            ViewParent parent = this.getParent();
            FlipView flipView = parent instanceof FlipView ? (FlipView) parent : null;
            if (flipView != null) {
                flipView.onPageCrossedMiddle();
            }
        }
    }
    
    public final void setInitialAngleSet(boolean value) {
        this.initialAngleSet = value;
    }
    
    public final void setNextPage(FlipPage value) {
        this.nextPage = value;
    }
    
    public final void setOrientation(Orientation value) {
        boolean isVertical = value == Orientation.VERTICAL;
        if (this.vertical != isVertical) {
            this.vertical = isVertical;
            // This uses the measured size, so before the first measure the rects and gradients are
            // built from zero sizes until onSizeChanged rebuilds them.
            this.updateShadows(this.getMeasuredWidth(), this.getMeasuredHeight());
            this.requestLayout();
        }
    }
    
    /**
     * There is no clamping here; the previous page's setEndAngle passes values it has already
     * clamped. The layer type is rechecked even when the angle is unchanged.
     */
    public final void setStartAngle(float value) {
        if (this.startAngle != value) {
            this.startAngle = value;
            this.invalidate();
        }
        this.updateLayerType();
    }
    
    static {
        END_ANGLE_PROPERTY = new AnimatedPropertyAdapter(Float.TYPE, "endAngle", (byte) 5);
    }
}
