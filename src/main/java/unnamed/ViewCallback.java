package unnamed;

import android.view.View;
import android.view.ViewParent;

import kotlin.Unit;

/**
 * Reacts to a state of its view; kind 4: while an ad is expanded (true), the view's parents may
 * not take over its touches, so the feed stays put under the ad.
 */
public final class ViewCallback implements ActionHandler3 {
    public final View view;
    public final byte kind;
    public final boolean flag;

    public ViewCallback(View view, byte kind, boolean flag) {
        this.view = view;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public Object invoke(Object state) {
        switch (kind) {
            case 4: {
                ViewParent parent = view.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(Boolean.TRUE.equals(state));
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("ViewCallback kind " + kind);
        }
    }
}
