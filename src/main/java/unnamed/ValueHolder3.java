/*
 * Pairs a value with the ChildMediaSource it belongs to. state starts as that source's timeline at
 * construction, and because it is a public mutable field it can later differ from it.
 */
package unnamed;

public final class ValueHolder3 implements ValueSource2 {
    public final Object value;
    public final ChildMediaSource source;
    public TimelineSink state;

    public ValueHolder3(Object obj, ChildMediaSource childMediaSource) {
        this.value = obj;
        this.source = childMediaSource;
        this.state = childMediaSource.timeline;
    }

    @Override // unnamed.ValueSource2
    public final Object getValue() {
        return this.value;
    }

    @Override // unnamed.ValueSource2
    public final TimelineSink getState() {
        return this.state;
    }
}
