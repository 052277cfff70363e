/*
 * Presents a list multimap view over a delegate in which values pass through a transformer. Keys,
 * size and clear go straight to the delegate. The map view, value collection, entry iterator and
 * per-key collections all wrap the delegate's own views, so they reflect later changes to the
 * delegate.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TransformedListMultimap extends MultimapBase {
    public final MultimapBase delegate;
    public final MultiRoleAdapter transformer;

    public TransformedListMultimap(MultimapBase multimapBase, MultiRoleAdapter multiRoleAdapter) {
        super(0);
        // getClass() throws NullPointerException when the delegate is null, so construction fails
        // early.
        multimapBase.getClass();
        this.delegate = multimapBase;
        this.transformer = multiRoleAdapter;
    }

    @Override
    public final void clear() {
        this.delegate.clear();
    }

    @Override
    public final Map createAsMap() {
        Map asMap = this.delegate.asMap();
        ReportResultHandler reportResultHandler = new ReportResultHandler(this, (byte) 9);
        return new TransformedMap(asMap, reportResultHandler);
    }

    @Override
    public final Collection createValues() {
        return new TransformedValues(this, (byte) 0);
    }

    @Override
    public final Set createKeySet() {
        return this.delegate.keySet();
    }

    @Override
    public final Iterator createEntryIterator() {
        Iterator it = this.delegate.values2().iterator();
        EntryTransformer entryTransformer = new EntryTransformer(this.transformer);
        return new TransformedEntryIterator(it, entryTransformer);
    }

    @Override
    public final Collection createCollection(Object obj) {
        List list = (List) this.delegate.createCollection(obj);
        // The key is handed to the value transform, so each value is transformed with its key.
        return Coroutines.transformCollection(new ValueTransform(this.transformer, obj), list);
    }

    @Override
    public final boolean remove2(Object obj, Object obj2) {
        // Removal goes through the transformed per-key list, so obj2 is compared with transformed
        // values.
        return createCollection(obj).remove(obj2);
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }
}
