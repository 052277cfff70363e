/*
 * Adapts a call into a reactive source whose shape is chosen by constructor flags. r always wraps
 * the call in a CallObservable, applies at most one ObservableTransform, and then applies at most
 * one outer wrapper. The wrapper is chosen by precedence: withStrategy, then hasIdle, then
 * isFlatten, then isNonNull. getType reports the declared type given at construction.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Objects;

public final class FlowAdapter implements jx0 {
   public final Type type;

   public final boolean buffered;
   public final boolean latestOnly;
   public final boolean withStrategy;
   public final boolean hasIdle;
   public final boolean isFlatten;
   public final boolean isNonNull;

   public FlowAdapter(Type type, boolean buffered, boolean latestOnly, boolean withStrategy, boolean hasIdle, boolean isFlatten, boolean isNonNull) {
                this.type = type;
                this.buffered = buffered;
                this.latestOnly = latestOnly;
                this.withStrategy = withStrategy;
                this.hasIdle = hasIdle;
                this.isFlatten = isFlatten;
                this.isNonNull = isNonNull;
            }

   @Override
   public final Type getType() {
      return this.type;
   }

   @Override
   public final Object r(r07 call) {
        CallObservable source = new CallObservable(call, (byte) 0);
        Observable2 observable = source;
        // buffered wins over latestOnly. They select variants 1 and 0 of the same transform.
        if (this.buffered) {
            observable = new ObservableTransform(source, (byte) 1);
        } else if (this.latestOnly) {
            observable = new ObservableTransform(source, (byte) 0);
        }

        // Because strategy is fixed to MISSING, the switch returns the et3 flowable itself, with
        // no drop or latest wrapper.
        if (this.withStrategy) {
            dh0 strategy = dh0.MISSING;
            Objects.requireNonNull(strategy, "strategy is null");
            et3 flowable = new et3(observable);
            Object result;
            switch (strategy) {
                case DROP:
                    result = new FlowableDrop(flowable);
                    break;
                case LATEST:
                    result = new FlowableOnBackpressure(flowable, (byte) 1);
                    break;
                case MISSING:
                    result = flowable;
                    break;
                case ERROR:
                    result = new FlowableOnBackpressure(flowable, (byte) 0);
                    break;
                default:
                    int capacity = FlowableConstants.BUFFER_SIZE;
                    // The capacity must pass a positivity check before the buffered flowable is
                    // built.
                    DrawableLoader.verifyPositive(capacity, "capacity");
                    result = new lt3(flowable, capacity);
            }

            return result;
        } else if (this.hasIdle) {
            return new FlowableFlatten(observable, (byte) 0);
        } else if (this.isFlatten) {
            return new FlowableFlattenAll(observable);
        } else {
            // With no flag set, the possibly transformed observable is returned as is.
            return this.isNonNull ? new FlowableNonNull(observable) : observable;
        }
   }
}
