/*
 * Wraps a timeline source so that each item builder it produces is shifted by a fixed delay in
 * milliseconds, and compares as a value by its delay and source.
 */
package unnamed;

public final class DelayedSourceWrapper implements TimelineSource {

    public final long delayMillis;
    public final TimelineSource source;

    public DelayedSourceWrapper(final BasicTimelineSource source, final long delayMillis) {
        super();
        this.source = source;
        this.delayMillis = delayMillis;
    }

    @Override
    public final ItemBuilder wrap(final ValueConverter typeConverter) {
        // Builds from the inner source first, then wraps the result in an OffsetTimeline that
        // carries delayMillis.
        final ItemBuilder wrapped = this.source.wrap(typeConverter);
        return new OffsetTimeline(wrapped, delayMillis);
    }

    @Override
    public final boolean equals(final Object other) {
        if (!(other instanceof DelayedSourceWrapper)) {
            return false;
        }
        final DelayedSourceWrapper delayedSourceWrapper = (DelayedSourceWrapper)other;
        return delayedSourceWrapper.delayMillis == delayMillis && GsonHelper.equalsNullable(delayedSourceWrapper.source, source);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(delayMillis) + source.hashCode() * 31;
    }
}
