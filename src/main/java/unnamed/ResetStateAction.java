/*
 * Stops a timed state and restores its start and end times, then notifies the provider's current
 * handler, if any, with the updated timing.
 */
package unnamed;

import kotlin.Unit;

public final class ResetStateAction implements Action {
    public final TimedState target;
    public final long startTime;
    public final long endTime;
    public final HandlerProvider provider;

    public ResetStateAction(TimedState target, long startTime, long endTime, HandlerProvider provider) {
        this.target = target;
        this.startTime = startTime;
        this.endTime = endTime;
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        // running is cleared before the times are restored, so the handler always sees a stopped
        // timing.
        target.getTiming().running = false;
        target.getTiming().startTime = startTime;
        target.getTiming().endTime = endTime;
        ActionHandler3 handler = provider.source.getHandler();
        if (handler != null) {
            handler.onTimingChanged(target.getTiming());
        }
        return Unit.INSTANCE;
    }
}
