/*
 * Animated numeric value running between start and end. It is backed by mutable state seeded with
 * start, and reads return that state's current value. At construction a TargetAnimation is built
 * from the spec, the converter and the start and end bounds.
 */
package unnamed;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.TargetBasedAnimation;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class ObservableState implements ValueSource {
   public final MutableState animatedValue;
   public boolean changed;
   public boolean initialized;
   public final TwoWayConverter converter;
   public Number start;
   public Number end;
   public TargetBasedAnimation animation;
   public long version;
   public final TransitionGroup transitionGroup;

   public ObservableState(TransitionGroup transitionGroup, Number start, Number end, TwoWayConverter converter, AnimationSpec spec) {
      this.transitionGroup = transitionGroup;
      this.start = start;
      this.end = end;
      this.converter = converter;
      this.animatedValue = SnapshotStateKt.mutableStateOf(start, SnapshotStateKt.structuralEqualityPolicy());
      // Reads the fields assigned above, so start and end must be set before this line.
      this.animation = new TargetBasedAnimation(spec, converter, this.start, this.end, null);
   }

   @Override
   public final Object getValue() {
      return this.animatedValue.getValue();
   }
}
