/*
 * Runs once a view is laid out, picked by the kind byte. Kind 1 widens the view's touch area by
 * padding pixels on every side, through a touch delegate on its parent.
 */
package unnamed;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public final class HitAreaRunnable implements Runnable {
    public final View view;
    public final int padding;
    public final byte kind;

    public HitAreaRunnable(View view, int padding, byte kind) {
        this.view = view;
        this.padding = padding;
        this.kind = kind;
    }

    @Override
    public void run() {
        Rect area = new Rect();
        view.getHitRect(area);
        area.inset(-padding, -padding);
        ((View) view.getParent()).setTouchDelegate(new TouchDelegate(area, view));
    }
}
