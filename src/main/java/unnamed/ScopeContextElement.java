/*
 * Coroutine context element that carries a ScopeState and is identified by one static KEY shared
 * by all instances. fold passes the accumulated value and this element to the operation. get, plus
 * and minusKey delegate to TypeSystemBase helpers with this element as receiver.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ScopeContextElement implements KeyedElement {
    public static final ScopeContextKey KEY = new ScopeContextKey((byte) 28);
    public final ScopeState scope;

    public ScopeContextElement(ScopeState scopeState) {
        this.scope = scopeState;
    }

    @Override
    public final Object fold(Function2 suspendFunction2, Object obj) {
        return suspendFunction2.invoke(obj, this);
    }

    @Override
    public final ContextKey getKey() {
        return KEY;
    }

    @Override
    public final KeyedElement get(ContextKey contextKey) {
        return TypeSystemBase.getContextElement(this, contextKey);
    }

    @Override
    public final CoroutineScope plus(CoroutineScope coroutineScope) {
        return TypeSystemBase.plusContext(this, coroutineScope);
    }

    @Override
    public final CoroutineScope minusKey(ContextKey contextKey) {
        return TypeSystemBase.minusContextKey(this, contextKey);
    }
}
