/*
 * Sends every adapter change notification to one action chosen by the kind byte. Kind 0 treats the
 * target as a ViewPager2 and sets two of its flags; any other kind refreshes a
 * ShareSectionHandler. Position and range arguments are ignored.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class TaggedPagerCallback extends AdapterChangeObserver {
    public final byte kind;
    public final Object target;

    public TaggedPagerCallback(Object obj, byte b) {
        super();
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final void onPositionChanged(int i) {
        runAction();
    }

    @Override
    public final void onRangeChanged(int i, int i2, Object obj) {
        runAction();
    }

    @Override
    public final void onRangeInserted(int i, int i2) {
        runAction();
    }

    @Override
    public final void onRangeMoved(int i, int i2) {
        runAction();
    }

    @Override
    public final void onRangeRemoved(int i, int i2) {
        runAction();
    }

    @Override
    public final void runAction() {
        byte b = this.kind;
        Object obj = this.target;
        // The cast depends on kind, so the constructor's obj must match: a ViewPager2 for 0, a
        // ShareSectionHandler otherwise. A mismatch throws ClassCastException.
        switch (b) {
            case 0:
                ViewPager2 viewPager2 = (ViewPager2) obj;
                viewPager2.e = true;
                viewPager2.E.l = true;
                return;
            default:
                ((ShareSectionHandler) obj).refresh();
                return;
        }
    }
}
