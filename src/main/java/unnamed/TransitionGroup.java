package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/** The group that runs ObservableState animations; running is set when one needs a new frame. */
public final class TransitionGroup {
    public final MutableState<Boolean> running = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
}
