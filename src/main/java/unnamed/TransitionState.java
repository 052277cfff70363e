/*
 * Holds the observable state of one labeled transition (visibility flags, progress, scale and
 * start time) alongside plain timing fields.
 */
package unnamed;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.runtime.SnapshotStateKt;

public final class TransitionState {
    public final MutableState isShown = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState isHidden = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableFloatState progress = PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0F);
    public final MutableLongState startTimeNanos = SnapshotLongStateKt.mutableLongStateOf(0L);
    public final MutableFloatState scale = PrimitiveSnapshotStateKt.mutableFloatStateOf(1.0F);
    public final NamedState sourceTag;
    public final NamedState targetTag;
    public long startTime;
    public long endTime;
    public long pauseTime;
    public long resumeTime;

    public TransitionState(String label) {
        // Names each tag from the label: "fade" gives "fade source" and "fade target".
        this.sourceTag = new NamedState(label.concat(" source"));
        this.targetTag = new NamedState(label.concat(" target"));
        // All four timing fields start at -1 rather than 0.
        this.startTime = -1L;
        this.endTime = -1L;
        this.pauseTime = -1L;
        this.resumeTime = -1L;
    }
}
