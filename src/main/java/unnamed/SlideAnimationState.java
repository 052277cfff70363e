/*
 * A view that slides up out of sight (ViewAnimatorListener kind 1 ends its slide): it counts as hidden once it is
 * within hiddenOffset of its full height above its place, and onEnd runs when each slide ends.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SlideAnimationState {
    public final float hiddenOffset;
    public final Function0 onEnd;

    public SlideAnimationState(float hiddenOffset, Function0 onEnd) {
        this.hiddenOffset = hiddenOffset;
        this.onEnd = onEnd;
    }
}
