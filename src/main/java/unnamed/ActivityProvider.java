package unnamed;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/**
 * One of the three producers a ViewModelLazy reads from an activity. The kinds come in threes per
 * view model: kind % 3 == 0 gives the default factory, 1 the ViewModelStore, 2 the creation extras.
 */
public final class ActivityProvider implements Function0<Object> {
    public final ComponentActivity activity;
    public final byte kind;

    public ActivityProvider(ComponentActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind % 3) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
