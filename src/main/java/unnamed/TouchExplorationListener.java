/*
 * Reacts to touch-exploration changes by adjusting the owner's contentView importance for
 * accessibility. It does this only while an input field exists and that field reports an input
 * type of 0.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

// Updates the content view's accessibility importance when touch exploration is toggled.
public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {

    public final AccessibilityOwner owner;

    public TouchExplorationListener(AccessibilityOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        AccessibilityOwner accessibilityOwner = this.owner;
        TextView textView = accessibilityOwner.inputField;
        if (textView == null) {
            return;
        }
        if (textView.getInputType() != 0) {
            return;
        }
        // In Android's importance values, 2 means no and 1 means yes, so the content view is
        // hidden from accessibility services while exploration is on.
        accessibilityOwner.contentView.setImportantForAccessibility(enabled ? 2 : 1);
    }
}
