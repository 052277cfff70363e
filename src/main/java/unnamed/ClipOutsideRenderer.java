/*
 * Draws the inherited content everywhere except inside the state's clip rectangle, or draws it
 * whole when that rectangle is empty.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Region;
import android.os.Build;

/**
 * Renderer that draws with the state's clip rect cut out.
 */
public final class ClipOutsideRenderer extends RendererBase {

	@Override
	public final void draw(Canvas canvas) {
		if (state.clipRect.isEmpty()) {
			super.draw(canvas);
		}
		else {
			canvas.save();
			// API 26 and later use clipOutRect; older levels get the same cut through a DIFFERENCE
			// region op.
			if (Build.VERSION.SDK_INT >= 26) {
				canvas.clipOutRect(state.clipRect);
			}
			else {
				canvas.clipRect(state.clipRect, Region.Op.DIFFERENCE);
			}
			super.draw(canvas);
			canvas.restore();
		}
	}

	public ClipOutsideRenderer(ShapeDrawableState state) {
		super(state);
	}
}
