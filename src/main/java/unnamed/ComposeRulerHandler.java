/*
 * Links a Compose owner to the Android view system for keys, layout and scrolling into view.
 * onKeyEvent turns navigation keys into direction codes 1 to 8 and asks the owner's focus manager
 * to move focus. When Compose cannot take focus for next or previous, it checks Android's
 * FocusFinder before falling back. measure passes the child's size through unchanged and hands
 * over the shared delegate for placement. processWithContinuation moves a rectangle into window
 * coordinates and asks the owner to bring it on screen.
 */
package unnamed;

import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

public final class ComposeRulerHandler extends ModifierNode implements AsyncProcessor, OverlayHost, KeyInputNode, FocusEventNode, TraverseKey {
    /**
     * One dispatcher, created once and tied to this node, is handed to every layout call.
     */
    public final CallbackDispatcher3 delegate = new CallbackDispatcher3(this, (byte) 8);
    public final ComposeOwner owner;

    public ComposeRulerHandler(ComposeOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void setCallback(ResultCallback callback) {
    }

    @Override
    public final boolean onPreKeyEvent(KeyEvent event) {
        // Always false, so no key is taken before the normal key pass.
        return false;
    }

    @Override
    public final boolean onKeyEvent(KeyEvent event) {
        int[] directionKeys = FocusKeys.DIRECTION_KEYS;
        long key = KeyEventHelper.getKey(event);
        NavigationDirection focusDirection;
        if (KeyCodes.matches(key, KeyCodes.NAVIGATE_PREVIOUS)) {
            focusDirection = new NavigationDirection(2);
        } else if (KeyCodes.matches(key, KeyCodes.NAVIGATE_NEXT)) {
            focusDirection = new NavigationDirection(1);
        } else if (KeyCodes.matches(key, KeyCodes.TAB)) {
            // Tab moves to the next item (1), and Shift+Tab to the previous item (2).
            focusDirection = new NavigationDirection(event.isShiftPressed() ? 2 : 1);
        } else if (KeyCodes.matches(key, KeyCodes.DPAD_RIGHT)) {
            focusDirection = new NavigationDirection(4);
        } else if (KeyCodes.matches(key, KeyCodes.DPAD_LEFT)) {
            focusDirection = new NavigationDirection(3);
        } else if (KeyCodes.matches(key, KeyCodes.DPAD_UP) || KeyCodes.matches(key, KeyCodes.PAGE_UP)) {
            focusDirection = new NavigationDirection(5);
        } else if (KeyCodes.matches(key, KeyCodes.DPAD_DOWN) || KeyCodes.matches(key, KeyCodes.PAGE_DOWN)) {
            focusDirection = new NavigationDirection(6);
        } else if (KeyCodes.matches(key, KeyCodes.DPAD_CENTER) || KeyCodes.matches(key, KeyCodes.ENTER) || KeyCodes.matches(key, KeyCodes.NUMPAD_ENTER)) {
            focusDirection = new NavigationDirection(7);
        } else if (KeyCodes.matches(key, KeyCodes.BACK) || KeyCodes.matches(key, KeyCodes.ESCAPE)) {
            focusDirection = new NavigationDirection(8);
        } else {
            focusDirection = null;
        }
        if (focusDirection != null) {
            int direction = focusDirection.value;
            // Only events whose action code is 2 are handled; any other action returns false.
            if (KeyEventHelper.getAction(event) == 2) {
                ComposeOwner composeOwner = this.owner;
                FocusNode currentFocus = ((FocusStateManager) composeOwner.getFocusOwner()).currentFocus();
                // If nothing in Compose is focused, or the owner does not enable this direction,
                // focus is requested through the owner. Otherwise the key is consumed and only the
                // navigation sound plays.
                if (currentFocus == null || !currentFocus.isFocused || !composeOwner.isKeyEnabled(direction)) {
                    Boolean requestFocus = ((FocusStateManager) composeOwner.getFocusOwner()).requestFocus(direction, composeOwner.getEmbeddedViewFocusRect(), new CallbackDispatcher3(focusDirection, (byte) 7));
                    // A null result from requestFocus is treated as handled, so the key is
                    // consumed.
                    if (requestFocus != null) {
                        if (requestFocus.booleanValue()) {
                            composeOwner.getPlayNavigationSoundEffect$ui().invoke(focusDirection, event.getRepeatCount() > 0);
                            return true;
                        }
                        // Only next and previous fall through to the view system. Other directions
                        // that fail return false.
                        if (direction == 1 || direction == 2) {
                            Integer focusSearchDirection = FocusKeys.toFocusSearchDirection(direction);
                            // Falls back to search direction 2 when the direction has no mapping.
                            int searchDirection = focusSearchDirection != null ? focusSearchDirection.intValue() : 2;
                            FocusFinder focusFinder = FocusFinder.getInstance();
                            View rootView = composeOwner.getRootView();
                            View nextFocus = focusFinder.findNextFocus((ViewGroup) rootView, composeOwner.getView(), searchDirection);
                            // When Android finds no other view, or finds the owner itself, focus
                            // wraps inside Compose through moveFocus. Otherwise false lets the
                            // view system move focus away.
                            if (nextFocus == null || nextFocus.equals(composeOwner)) {
                                return ((FocusStateManager) composeOwner.getFocusOwner()).moveFocus(direction);
                            }
                        }
                    } else {
                        return true;
                    }
                } else {
                    composeOwner.getPlayNavigationSoundEffect$ui().invoke(focusDirection, event.getRepeatCount() > 0);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final LayoutResult measure(MeasureContext context, ChildLayout child, long constraints) {
        // The child is measured with the same constraints, and this node takes exactly the child's
        // width and height.
        MeasuredLayout measured = child.measure(constraints);
        int width = measured.width;
        int height = measured.height;
        return context.layout(width, height, EmptyExternalIds.INSTANCE, this.delegate, new PlacementBlock(measured, (byte) 1));
    }

    @Override
    public final Object getRulerKey() {
        return "androidx.compose.ui.layout.WindowInsetsRulers";
    }

    @Override
    public final Object processWithContinuation(SectionDescriptor coordinates, OpcodeTask rectProvider, Continuation3 continuation) {
        // Resolving offset 0 gives the layout's position in the window, which is used to shift the
        // provided rectangle.
        long resolve = coordinates.resolve(0L);
        Point2 point2 = (Point2) rectProvider.invoke();
        if (point2 != null) {
            point2 = point2.offset(resolve);
        }
        if (point2 != null) {
            // Coordinates are truncated to int; for example, left 10.7 becomes 10. false is passed
            // as the immediate flag.
            this.owner.requestRectangleOnScreen(new Rect((int) point2.left, (int) point2.top, (int) point2.right, (int) point2.bottom), false);
        }
        return UnitValue.INSTANCE;
    }
}
