/*
 * Snapshots an input event into final fields plus a mutable actionType. The constructor reads
 * classification, button state and meta state from the MotionEvent reachable through inputHandler.
 * It then maps that event's masked action and gesture classification to an action code. When no
 * MotionEvent is reachable, it infers the code from the pointer change list instead.
 * getMotionEvent is called once per derived value, and each call follows the same holder chain.
 */
package unnamed;

import android.os.Build;
import android.view.MotionEvent;

import java.util.List;

public final class TouchEventState {
    public final List pointers;
    public final int buttonState;
    public final int classification;
    public final MultiTypeHolder inputHandler;
    public final int metaState;
    public int actionType;

    public TouchEventState(List list, MultiTypeHolder multiTypeHolder) {
        this.pointers = list;
        this.inputHandler = multiTypeHolder;
        int classification = 0;
        // Classification is read only from API 29 on; older devices keep 0, as do inputs without a
        // MotionEvent.
        if (Build.VERSION.SDK_INT >= 29) {
            MotionEvent event = getMotionEvent();
            if (event != null) {
                classification = event.getClassification();
            } else {
                classification = 0;
            }
        }
        this.classification = classification;
        int buttonState = 0;
        MotionEvent buttonEvent = getMotionEvent();
        if (buttonEvent != null) {
            buttonState = buttonEvent.getButtonState();
        }
        this.buttonState = buttonState;
        // The local is reused for the meta state, so it is reset to 0 first; otherwise a missing
        // event would copy the button state into metaState.
        buttonState = 0;
        MotionEvent metaEvent = getMotionEvent();
        if (metaEvent != null) {
            buttonState = metaEvent.getMetaState();
        }
        this.metaState = buttonState;
        MotionEvent actionEvent = getMotionEvent();
        int actionType = 0;
        if (actionEvent != null) {
            // Classifications 3 and 5 are tested only from API 34 on; below that both flags are
            // false and every action takes its plain code.
            boolean isTwoFingerSwipe = Build.VERSION.SDK_INT >= 34 && actionEvent.getClassification() == 3;
            boolean isPinch = Build.VERSION.SDK_INT >= 34 && actionEvent.getClassification() == 5;
            // Masked actions follow Android's MotionEvent values: a second finger landing (5)
            // during a pinch yields 7, while a move (2) or hover move (7) in a two-finger swipe
            // yields 11. Unlisted actions keep 0.
            switch (actionEvent.getActionMasked()) {
                case 0:
                    if (isTwoFingerSwipe) {
                        actionType = 10;
                    } else if (isPinch && !isPinch) {
                        // This branch can never be taken.
                        actionType = 7;
                    } else {
                        actionType = 1;
                    }
                    break;
                case 1:
                    if (isTwoFingerSwipe) {
                        actionType = 12;
                    } else if (isPinch && !isPinch) {
                        // This branch can never be taken.
                        actionType = 9;
                    } else {
                        actionType = 2;
                    }
                    break;
                case 2:
                case 7:
                    if (isTwoFingerSwipe) {
                        actionType = 11;
                    } else if (isPinch) {
                        actionType = 8;
                    } else {
                        actionType = 3;
                    }
                    break;
                case 5:
                    if (isTwoFingerSwipe) {
                        actionType = 10;
                    } else if (isPinch) {
                        actionType = 7;
                    } else {
                        actionType = 1;
                    }
                    break;
                case 6:
                    if (isTwoFingerSwipe) {
                        actionType = 12;
                    } else if (isPinch) {
                        actionType = 9;
                    } else {
                        actionType = 2;
                    }
                    break;
                case 8:
                    actionType = 6;
                    break;
                case 9:
                    actionType = 4;
                    break;
                case 10:
                    actionType = 5;
                    break;
                default:
                    break;
            }
        } else {
            // Without a motion event, derive the type from the pointer changes.
            actionType = 3;
            int size = list.size();
            for (int index = 0; index < size; index++) {
                RefreshCallback change = (RefreshCallback) list.get(index);
                if (Logger2.isReleased(change)) {
                    actionType = 2;
                    break;
                }
                if (Logger2.isPressed(change)) {
                    actionType = 1;
                    break;
                }
            }
        }
        this.actionType = actionType;
    }

    /**
     * Returns the MotionEvent held two levels down the secondary chain of inputHandler, or null
     * when inputHandler is null.
     */
    public final MotionEvent getMotionEvent() {
        MultiTypeHolder multiTypeHolder = this.inputHandler;
        if (multiTypeHolder != null) {
            return (MotionEvent) ((DispatchHolder) multiTypeHolder.secondary).secondary;
        }
        return null;

    }
}
