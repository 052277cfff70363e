/*
 * Wraps a pb7 and returns its current value whenever a is called, ignoring the map argument.
 */
package unnamed;

public final class DynamicValueHolder implements nda {
    public final pb7 state;

    public DynamicValueHolder(pb7 state) {
        this.state = state;
    }

    @Override
    public final Object a(ce7 map) {
        return this.state.getValue();
    }

    /**
     * Two holders are equal only when they wrap the very same state object, so equal holders share
     * a state and hashCode, which delegates to it, stays consistent.
     */
    @Override
    public final boolean equals(Object o) {
        boolean result;
        if (this == o) {
            result = true;
        } else if (!(o instanceof DynamicValueHolder)) {
            result = false;
        } else if (this.state != ((DynamicValueHolder) o).state) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return this.state.hashCode();
    }

    @Override
    public final String toString() {
        return "DynamicValueHolder(state=" + this.state + ")";
    }
}
