/*
 * Turns StateSpec descriptions into state holders. An existing holder is reused when it still fits
 * the spec; otherwise a new one is created. createValueState makes a spec for a plain value, and
 * createSelectorState makes one for a compute handler. resolveState then takes a spec and the
 * previously resolved holder, which may be of any kind or null.
 */
package unnamed;

public abstract class StateResolver {
    public final ResolverStore store;

    public StateResolver(Action action) {
        this.store = new ResolverStore(action);
    }

    public StateSpec createValueState(Object obj) {
        return new StateSpec(this, obj, obj == null, null, null, true);
    }

    public StateEntry getStore() {
        return this.store;
    }

    public final StateSpec createSelectorState(ActionHandler3 actionHandler3) {
        return new StateSpec(this, null, false, null, actionHandler3, false);
    }

    /**
     * Reuse rules: a dynamic holder is kept only for a mutable spec, and the spec's current value
     * is pushed into its state. A static holder is kept only for a non-mutable spec that has an
     * initial value or an explicit null, and only while its stored value equals the current one. A
     * computed holder is kept only when the compute handler is the very same instance.
     */
    public final StateEntry resolveState(StateSpec spec, StateEntry state) {
        StateEntry reused = null;
        if (state instanceof DynamicValueHolder) {
            if (spec.mutable) {
                DynamicValueHolder holder = (DynamicValueHolder) state;
                reused = holder;
                holder.state.setValue(spec.currentValue());
            }
        } else if (state instanceof StaticValueHolder) {
            if ((spec.explicitNull || spec.initialValue != null) && !spec.mutable) {
                Object value = spec.currentValue();
                StaticValueHolder holder = (StaticValueHolder) state;
                if (GsonHelper.equalsNullable(value, holder.value)) {
                    reused = holder;
                }
            }
        } else if (state instanceof ComputedValueHolder) {
            ActionHandler3 actionHandler3 = spec.compute;
            ComputedValueHolder holder = (ComputedValueHolder) state;
            if (actionHandler3 == holder.compute) {
                reused = holder;
            }
        }

        // A new holder is chosen in this order: mutable first, then computed, then a static
        // snapshot of the current value.
        if (reused == null) {
            if (spec.mutable) {
                Object initialValue = spec.initialValue;
                EqualityPolicy policy = spec.policy;
                // A spec with no policy falls back to Policies.DEFAULT.
                EqualityPolicy effectivePolicy = policy == null ? Policies.DEFAULT : policy;
                BooleanState booleanState = new BooleanState(initialValue, effectivePolicy);
                return new DynamicValueHolder(booleanState);
            }
            ActionHandler3 compute = spec.compute;
            if (compute != null) {
                return new ComputedValueHolder(compute);
            }
            Object value = spec.currentValue();
            return new StaticValueHolder(value);
        }
        return reused;
    }
}
