/*
 * Holds an adjustment function and three observable boolean states, all starting false, and serves
 * as a ScrollHandler. process hands its work to an ActionBlock run through Coroutines.runScoped.
 * transform maps values through the adjuster, and isRunning reads the first state.
 */
package unnamed;

import kotlin.Unit;

public final class ActionController implements ScrollHandler {
  public final Func1 adjuster;
  public final ActionScope scope;
  public final MutationLock lock;
  public final MutableValue runningState;
  public final MutableValue secondaryState;
  public final MutableValue tertiaryState;

  public ActionController(Func1 adjuster) {
        this.adjuster = adjuster;
        // The scope receives this controller, so it is built before the lock and states and may
        // reach back into them.
        this.scope = new ActionScope(this);
        this.lock = new MutationLock();
        Boolean initial = Boolean.FALSE;
        this.runningState = aa6.w(initial);
        this.secondaryState = aa6.w(initial);
        this.tertiaryState = aa6.w(initial);
    }

  @Override
   public final Object process(ActionPriority chunk, Func2 buffer, Continuation3 continuation) {
        Object result = Coroutines.runScoped(new ActionBlock(this, chunk, buffer, null, (byte) 20), continuation);
      // When the scoped block suspends, the suspension marker is passed up so the caller suspends
      // too; otherwise the fixed value q7a.a is returned.
      return result == CoroutineState.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

  @Override
  public final float transform(float f) {
        // The adjuster's result is cast to Number, so any numeric box type is accepted before it
        // is narrowed to float.
        return ((Number)this.adjuster.handle(f)).floatValue();
    }

  @Override
  public final boolean isRunning() {
        return ((Boolean)this.runningState.getValue()).booleanValue();
    }
}
