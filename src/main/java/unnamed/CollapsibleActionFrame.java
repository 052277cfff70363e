/*
 * Wraps a view in a FrameLayout and forwards collapse and expand calls to it. The constructor
 * casts the view, so it must implement CollapsibleActionView or construction fails with
 * ClassCastException.
 */
package unnamed;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

public final class CollapsibleActionFrame extends FrameLayout implements CollapsibleActionCallback {
   public final CollapsibleActionView actionView;

   public CollapsibleActionFrame(View view) {
      super(view.getContext());
      this.actionView = (CollapsibleActionView)view;
      this.addView(view);
   }

   @Override
    public final void onActionViewCollapsed() {
      this.actionView.onActionViewCollapsed();
   }

   @Override
    public final void onActionViewExpanded() {
      this.actionView.onActionViewExpanded();
   }
}
