/*
 * Serves as a base for a context element that acts as its own one-entry context. It stores its key
 * and passes combining, key removal and lookup to TypeSystemBase helpers.
 */
package unnamed;

public abstract class AbstractContextElement implements KeyedElement {
    public final ContextKey key;

    public AbstractContextElement(ContextKey key) {
        this.key = key;
    }

    @Override
    public final ContextKey getKey() {
        return this.key;
    }

    @Override
    public final Object fold(BinaryFunction function, Object obj) {
        // Folding over a single element applies the function once, with the accumulator as the
        // first argument and this element as the second.
        return function.invoke(obj, this);
    }

    @Override
    public final ElementContext plus(ElementContext context) {
        return TypeSystemBase.combine(this, context);
    }

    @Override
    public ElementContext minusKey(ContextKey key) {
        return TypeSystemBase.removeKey(this, key);
    }

    @Override
    public KeyedElement get(ContextKey key) {
        return TypeSystemBase.lookup(this, key);
    }
}
