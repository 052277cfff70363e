/*
 * Binds sources to one stored observable. wrap combines each source with it in a
 * CombinedObservable of mode 3. Two transformers are equal and hash alike when their stored
 * observables are equal.
 */
package unnamed;

public final class LifecycleTransformer {

    public final Observable2 observable;

    public LifecycleTransformer(Observable2 observable) {
        this.observable = observable;
    }

    public final Observable2 wrap(Observable2 source) {
        return new CombinedObservable(source, observable, (byte) 3);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        LifecycleTransformer other = (LifecycleTransformer) obj;
        return observable.equals(other.observable);
    }

    @Override
    public final int hashCode() {
        return observable.hashCode();
    }

    @Override
    public final String toString() {
        return "LifecycleTransformer{observable=" + observable + "}";
    }
}
