/*
 * Pairs a TextInputHost owner with a mutable scheduler slot, which the constructor leaves null.
 */
package unnamed;

public final class ScopedHelperHolder implements SchedulerProvider {
    public TaskScheduler scheduler;
    public final TextInputHost owner;

    public ScopedHelperHolder(TextInputHost textInputHost) {
        this.owner = textInputHost;
        TaskScheduler.Companion.getClass();
    }
}
