/*
 * Base for a named task whose subclasses supply the next delay; toString gives the name, which
 * must not be null.
 */
package unnamed;

public abstract class NamedTask {

    public TaskScheduler scheduler;
    public final String name;
    public final boolean isPeriodic;
    public long scheduledTime;

    public NamedTask(String name, boolean isPeriodic) {
        name.getClass();
        this.name = name;
        this.isPeriodic = isPeriodic;
        this.scheduledTime = -1L;
    }

    public abstract long computeNextDelay();

    @Override
    public final String toString() {
        return this.name;
    }
}
