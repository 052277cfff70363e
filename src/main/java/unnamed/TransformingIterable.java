/*
 * Holds a source sequence and two handlers without evaluating anything. Each iterator() call
 * builds a new TransformingIterator over this object, so the sequence can be walked again.
 */
package unnamed;

import java.util.Iterator;

public final class TransformingIterable implements LazySequence {
    public final LazySequence source;
    public final ActionHandler3 transformer;
    public final ActionHandler3 iteratorMapper;

    public TransformingIterable(LazySequence source, ActionHandler3 transformer, ActionHandler3 iteratorMapper) {
        this.source = source;
        this.transformer = transformer;
        this.iteratorMapper = iteratorMapper;
    }

    @Override
    public final Iterator iterator() {
        return new TransformingIterator(this);
    }
}
