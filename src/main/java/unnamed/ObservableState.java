/*
 * Animated numeric value running between start and end. It is backed by mutable state seeded with
 * start, and reads return that state's current value. At construction a TargetAnimation is built
 * from the spec, the converter and the start and end bounds.
 */
package unnamed;

public final class ObservableState implements ValueSource {
   public final KeyedState animatedValue;
   public boolean changed;
   public boolean initialized;
   public final ValueConverter converter;
   public Number start;
   public Number end;
   public TargetAnimation animation;
   public long version;
   public final TransitionGroup scope;

   public ObservableState(TransitionGroup scope, Number start, Number end, ValueConverter converter, RepeatableSpec spec) {
      this.scope = scope;
      this.start = start;
      this.end = end;
      this.converter = converter;
      this.animatedValue = States.mutable(start);
      // Reads the fields assigned above, so start and end must be set before this line.
      this.animation = new TargetAnimation(spec, converter, this.start, this.end, null);
   }

   @Override
   public final Object getValue() {
      return this.animatedValue.getValue();
   }
}
