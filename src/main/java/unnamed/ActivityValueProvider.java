/*
 * Supplies a value owned by an activity on first use, picked by the kind byte. Kind 24 gives the
 * activity's SectionState view model.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

public final class ActivityValueProvider<T> implements Function0<T> {
    public final ComponentActivity activity;
    public final byte kind;

    public ActivityValueProvider(ComponentActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T invoke() {
        return (T) new ViewModelProvider(activity).get(SectionState.class);
    }
}
