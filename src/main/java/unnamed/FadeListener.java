/*
 * Listens to the fade-in of a cover image; kind 2 drops the older cover images once the new one
 * covers them.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;

import flipboard.app.R;
import flipboard.gui.toc.CoverPage;

public final class FadeListener implements Animation.AnimationListener {
    public final CoverPage page;
    public final byte kind;

    public FadeListener(CoverPage page, byte kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ViewGroup container = page.findViewById(R.id.image_container);
        if (container != null && container.getChildCount() > 1) {
            container.removeViews(0, container.getChildCount() - 1);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
