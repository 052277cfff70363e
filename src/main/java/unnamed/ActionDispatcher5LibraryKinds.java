/*
 * Library code that the original build merged into ActionDispatcher5: Compose's text-range player
 * state, fling and decay animations, an animation loop and a subcompose writer. Left out of the
 * build: it needs Compose's internals and nothing compiled in the app builds these kinds. The case
 * bodies stand here verbatim, one static method per kind, as they stood in ActionDispatcher5.invoke.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import androidx.compose.runtime.MutableState;
import android.content.Context;
import android.view.View;
import com.flipboard.composeBridge.ComposeBridgeActivity;
import com.flipboard.data.models.Mention;
import flipboard.activities.FlipboardActivity;
import flipboard.model.FeedItem;
import flipboard.model.FlapObjectResult;
import flipboard.model.UserCommsItem;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

final class ActionDispatcher5LibraryKinds {
    static Object kind1(Object first, Object second, Object third, Object fourth, Object obj) {
        MediaPlayerState mediaPlayerState = (MediaPlayerState) first;
        StateHolder3 stateHolder3 = (StateHolder3) second;
        TextRange textRange = (TextRange) third;
        ImeOptions imeOptions = (ImeOptions) fourth;
        // A session starts only while buffering. The SessionRef is created before the
        // callback so the callback can later reach the handle, which exists only after
        // start returns.
        if (mediaPlayerState.isBuffering()) {
            SessionRef sessionRef = new SessionRef();
            SessionCallback sessionCallback = new SessionCallback(mediaPlayerState.bufferController, mediaPlayerState.onPlayAction, sessionRef, (byte) 25);
            SessionStarter sessionStarter = stateHolder3.starter;
            sessionStarter.start(textRange, imeOptions, sessionCallback, mediaPlayerState.onPauseAction);
            SessionHandle sessionHandle = new SessionHandle(stateHolder3, sessionStarter);
            // The same handle is published in three places: the holder's current slot, the
            // ref the callback reads, and the player state.
            stateHolder3.current.set(sessionHandle);
            sessionRef.value = sessionHandle;
            mediaPlayerState.session = sessionHandle;
        }
        // Returned whether or not a session was started.
        return new ResultMarker((byte) 1);
    }

    static void kind4(Object first, Object second, Object third, Object fourth, Object obj) {
        Ref.FloatRef floatRef = (Ref.FloatRef) first;
        Decayer decayer = (Decayer) second;
        Ref.FloatRef offsetDecay = (Ref.FloatRef) third;
        Stopper stopper = (Stopper) fourth;
        DragState dragState = (DragState) obj;
        // Delta is the movement since the offset recorded on the previous call. The
        // reference is then moved to the current offset so the next call measures from
        // here.
        float floatValue = ((Number) dragState.offset.getValue()).floatValue() - floatRef.element;
        float decay = decayer.decay(floatValue);
        floatRef.element = ((Number) dragState.offset.getValue()).floatValue();
        DraggableAnchors draggableAnchors = dragState.anchors;
        Object target = dragState.target;
        // Records the anchor position of the current target into the captured reference.
        offsetDecay.element = ((Number) draggableAnchors.positions.valueAt(target)).floatValue();
        // Settling is triggered when the decayer changes the delta by more than half a
        // unit. For a delta of 10, a decay of 9 (difference 1) marks the state unsettled
        // and fires onSettle, while 9.8 (difference 0.2) does not.
        if (Math.abs(floatValue - decay) > 0.5f) {
            dragState.settled.setValue(Boolean.FALSE);
            dragState.onSettle.invoke();
        }
        stopper.getClass();
        return;
    }

    static void kind5(Object first, Object second, Object third, Object fourth, Object obj) {
        MutableState mutableState = (MutableState) first;
        AnimationLoop animationLoop = (AnimationLoop) second;
        Ref.FloatRef floatRef2 = (Ref.FloatRef) third;
        LazyAnimation lazyAnimation = (LazyAnimation) fourth;
        // The argument is the frame time. A captured value source, when present, overrides
        // it as the play time j.
        long frameTime = (Long) obj;
        ValueSource valueSource = (ValueSource) mutableState.getValue();
        long j = valueSource != null ? ((Number) valueSource.getValue()).longValue() : frameTime;
        // Long.MIN_VALUE marks that no frame has been seen yet. On the first frame, or
        // when the duration scale changed, the baseline resets to this frame and every
        // item is flagged changed so it restarts its own clock.
        if (animationLoop.lastTime == Long.MIN_VALUE || floatRef2.element != DurationScales.durationScale(lazyAnimation.getContext())) {
            animationLoop.lastTime = frameTime;
            Object[] objArr = animationLoop.items.content;
            int i = animationLoop.items.size;
            for (int i2 = 0; i2 < i; i2++) {
                ((ObservableState) objArr[i2]).changed = true;
            }
            floatRef2.element = DurationScales.durationScale(lazyAnimation.getContext());
        }
        float scale = floatRef2.element;
        // A zero scale would divide by zero, so every item jumps straight to its spring
        // target. The settled state is not updated on this path.
        if (scale == 0.0f) {
            Object[] objArr2 = animationLoop.items.content;
            int i3 = animationLoop.items.size;
            for (int i4 = 0; i4 < i3; i4++) {
                ObservableState observableState = (ObservableState) objArr2[i4];
                observableState.animatedValue.setValue(observableState.spring.target);
                observableState.changed = true;
            }
        } else {
            // Play time is scaled wall time. With 1000 elapsed, a scale of 2 gives 500 and
            // a scale of 0.5 gives 2000.
            long j3 = (long) ((j - animationLoop.lastTime) / scale);
            Object[] objArr3 = animationLoop.items.content;
            int i5 = animationLoop.items.size;
            boolean z2 = true;
            for (int i6 = 0; i6 < i5; i6++) {
                ObservableState observableState2 = (ObservableState) objArr3[i6];
                // Only items not yet marked finished advance. A changed item takes the
                // current play time as its start, so j4 counts from its last change.
                if (!observableState2.initialized) {
                    observableState2.transitionGroup.isRunning.setValue(Boolean.FALSE);
                    if (observableState2.changed) {
                        observableState2.changed = false;
                        observableState2.version = j3;
                    }
                    long j4 = j3 - observableState2.version;
                    observableState2.animatedValue.setValue(observableState2.spring.valueAt(j4));
                    observableState2.initialized = observableState2.spring.isFinishedAt(j4);
                }
                // z2 stays true only if every item, including ones finished earlier, has
                // finished.
                z2 = z2 && observableState2.initialized;
            }
            // Stores true while any item is still unfinished, and false once all have
            // finished.
            animationLoop.settled.setValue(Boolean.valueOf(!z2));
        }
        return;
    }

    static Object kind9(Object first, Object second, Object third, Object fourth, Object obj) {
        WriterState writerState = (WriterState) first;
        Source source = (Source) second;
        SubcomposeLayoutHolder subcomposeLayoutHolder = (SubcomposeLayoutHolder) third;
        Registry registry = (Registry) fourth;
        // The argument is ignored. The writer's value is replaced with a fresh binding,
        // and the writer is returned wrapped with kind 8.
        writerState.value = new Binding(source, subcomposeLayoutHolder, registry);
        return new ResultWrapper(writerState, (byte) 8);
    }

    static void kind10(Object first, Object second, Object third, Object fourth, Object obj) {
        Ref.FloatRef ref$FloatRef = (Ref.FloatRef) first;
        FlingDecay decay2 = (FlingDecay) second;
        DecayState decayState = (DecayState) third;
        DispatchAction dispatchAction = (DispatchAction) fourth;
        DragState dragState2 = (DragState) obj;
        BooleanState booleanState = dragState2.offset;
        Action action = dragState2.onSettle;
        BooleanState booleanState2 = dragState2.settled;
        // Delta is measured against the last accepted position. A near-zero delta skips
        // straight to the dispatch check.
        float delta = ((Number) booleanState.getValue()).floatValue() - ref$FloatRef.element;
        if (!AppUtils.isNearZero(delta)) {
            // If the fling decay leaves a non-negligible remainder, the state is marked
            // unsettled, onSettle fires, and the method returns at once without consulting
            // dispatchAction.
            if (!AppUtils.isNearZero(delta - decay2.decayOffset(decayState, delta))) {
                booleanState2.setValue(Boolean.FALSE);
                action.invoke();
                return;
            }
            // A fully consumed delta is accumulated, and the accumulated position is what
            // dispatchAction then tests.
            ref$FloatRef.element += delta;
        }
        if (((Boolean) dispatchAction.invoke(ref$FloatRef.element)).booleanValue()) {
            booleanState2.setValue(Boolean.FALSE);
            action.invoke();
            return;
        }
        return;
    }
}
