/*
 * Recognizes a single-pointer gesture over two input paths that share one state string.
 * onMainFrame works on PointerFrame pointers and keeps its candidate in pendingCandidate;
 * onFrameUpdate works on event changes and keeps it in pendingSample. Each path claims the first
 * pointer in the Main stage, then recognizes or resets on a later Main frame. The Final stage
 * resets when a different pointer was consumed and returns "recognized" to "idle". resetCandidate
 * is the shared exit.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SequenceRecognizer extends BaseRecognizer {
    public TouchPointer pendingCandidate;
    public RefreshCallback pendingSample;

    public SequenceRecognizer(EventEmitter eventRouter, GestureOwner owner, boolean active, boolean completed, String evtPassthroughReactionType, FeedDescriptor baseSequenceType, Action onReset) {
        super(eventRouter, owner, active, completed, evtPassthroughReactionType, baseSequenceType, onReset);
    }

    /**
     * Emits a release event only when both an emitter and an active callback exist, then clears
     * the callback and resets the sample path, not the pointer path.
     */
    @Override
    public final void onRecognitionEnd() {
        EventEmitter eventEmitter = this.eventEmitter;
        if (eventEmitter != null) {
            NoOpCallback noOpCallback = this.activeCallback;
            if (noOpCallback != null) {
                eventEmitter.emit(new ReleaseEvent(noOpCallback));
            }
        }
        this.activeCallback = null;
        resetCandidate(false);
    }

    /**
     * Cancel resets only the pointer path; a pending sample stays in place.
     */
    @Override
    public final void onRecognitionCancel() {
        resetCandidate(true);
    }

    /**
     * The flag chooses the slot: true clears the pointer candidate, false the event sample. Either
     * way notifyReset runs and the state ends as "idle".
     */
    public final void resetCandidate(boolean isATouchEvent) {
        if (isATouchEvent) {
            this.pendingCandidate = null;
        } else {
            this.pendingSample = null;
        }
        notifyReset(isATouchEvent);
        this.state = "idle";
    }

    @Override
    public final void onMainFrame(PointerFrame hits, PlaybackStage playbackStage) {
        ArrayList arrayList = (ArrayList) hits.pointers;
        prepare();
        // The timeout is attached at most once while timeoutHandle stays set, so later frames do
        // not add another.
        if (this.tracking && this.timeoutHandle == null) {
            RecognitionTimeout timeoutHandle = new RecognitionTimeout(this);
            attach(timeoutHandle);
            this.timeoutHandle = timeoutHandle;
        }
        if (playbackStage == PlaybackStage.Main) {
            // With no candidate, any active pointer starts one, but the pointer claimed is always
            // index 0, which is marked consumed. Without tracking, the candidate is stored with no
            // state change or callback.
            if (this.pendingCandidate == null) {
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    TouchPointer pointer = (TouchPointer) arrayList.get(i);
                    if (Descriptor.isActive(pointer)) {
                        TouchPointer candidate = (TouchPointer) arrayList.get(0);
                        candidate.consumed = true;
                        this.pendingCandidate = candidate;
                        if (this.tracking) {
                            this.state = "waiting";
                            onCandidateWaiting(candidate);
                            return;
                        }
                        return;
                    }
                }
                return;
            }
            int size = arrayList.size();
            for (int i2 = 0; i2 < size; i2++) {
                TouchPointer pointer = (TouchPointer) arrayList.get(i2);
                // Pointers that are unconsumed, still pressed and not cancelled are passed over;
                // the first one failing that test triggers a slop check of all pointers.
                if (!pointer.consumed && pointer.pressed && !pointer.cancelled) {
                    continue;
                }
                float touchSlop = ((TouchConfig) GeometryUtil.currentValueOf(this, LocalKeys.touchConfig)).touchSlop();
                int count = arrayList.size();
                for (int i4 = 0; i4 < count; i4++) {
                    TouchPointer candidate = (TouchPointer) arrayList.get(i4);
                    long position = candidate.position;
                    TouchPointer activeCandidate = this.pendingCandidate;
                    activeCandidate.getClass();
                    // Distance is measured from the candidate's stored position; with touchSlop 8,
                    // a pointer 10 away resets the path, while an unconsumed one 5 away leaves the
                    // candidate waiting.
                    boolean movedTooFar = Math.abs(LongValue.distance(LongValue.minus(position, activeCandidate.position))) > touchSlop;
                    if (candidate.consumed || movedTooFar) {
                        resetCandidate(true);
                        return;
                    }
                }
                return;
            }
            // Reached only when every pointer is unconsumed, pressed and not cancelled. The first
            // pointer is consumed; with tracking, the candidate's position is reported as
            // recognized. The candidate is cleared in both cases.
            TouchPointer first = (TouchPointer) arrayList.get(0);
            first.consumed = true;
            if (this.tracking) {
                this.state = "recognized";
                TouchPointer activeCandidate = this.pendingCandidate;
                activeCandidate.getClass();
                onCandidateRecognized(activeCandidate.position, true);
                completeRecognition();
            }
            this.pendingCandidate = null;
            return;
        }
        // A consumed pointer other than the candidate means another handler took the input, so the
        // path resets; "recognized" lasts only until this stage.
        if (playbackStage == PlaybackStage.Final) {
            if (this.pendingCandidate != null) {
                int i5 = 0;
                while (true) {
                    if (i5 == arrayList.size()) {
                        break;
                    }
                    TouchPointer pointer = (TouchPointer) arrayList.get(i5);
                    TouchPointer winner = this.pendingCandidate;
                    if (pointer.consumed && pointer != winner) {
                        resetCandidate(true);
                        break;
                    }
                    i5++;
                }
            }
            if (GsonHelper.equalsNullable(this.state, "recognized")) {
                this.state = "idle";
            }
        }
    }

    @Override
    public final void onFrameUpdate(TouchEventState navigator, PlaybackStage type, long size) {
        // Base processing runs first, before this path inspects the changes.
        super.onFrameUpdate(navigator, type, size);
        if (type == PlaybackStage.Main) {
            if (this.pendingSample != null) {
                List changes = navigator.changes;
                int count = changes.size();
                // While a sample is pending, any change no longer down triggers a check with
                // padding from extendedPaddingFor. A consumed or out-of-bounds change resets the
                // event path; otherwise the sample keeps waiting.
                for (int i = 0; i < count; i++) {
                    if (!Logger2.isDown((RefreshCallback) changes.get(i))) {
                        long padding = extendedPaddingFor(size);
                        int total = changes.size();
                        for (int i1 = 0; i1 < total; i1++) {
                            RefreshCallback sample = (RefreshCallback) changes.get(i1);
                            if (sample.isConsumed() || Logger2.isOutOfBounds(sample, size, padding)) {
                                resetCandidate(false);
                                return;
                            }
                        }
                        return;
                    }
                }
                ((RefreshCallback) changes.get(0)).consume();
                // Every change is still down: the first is consumed and, with tracking, recognized
                // at the pending sample's position; the sample is cleared either way.
                if (this.tracking) {
                    this.state = "recognized";
                    RefreshCallback activeCandidate = this.pendingSample;
                    activeCandidate.getClass();
                    onCandidateRecognized(activeCandidate.position, false);
                    completeRecognition();
                }
                this.pendingSample = null;
                return;
            }
            // A new down change is claimed only when no sample is pending; it is consumed and
            // stored even without tracking.
            if (TouchEvents.changedToDown(navigator, true)) {
                RefreshCallback actSample = (RefreshCallback) navigator.changes.get(0);
                actSample.consume();
                this.pendingSample = actSample;
                if (this.tracking) {
                    this.state = "waiting";
                    onSampleWaiting(actSample);
                    return;
                }
            }
        } else if (type == PlaybackStage.Final) {
            // Mirrors the pointer path's Final stage for event changes.
            if (this.pendingSample != null) {
                List changes = navigator.changes;
                int count = changes.size();
                for (int i = 0; i < count; i++) {
                    RefreshCallback sample = (RefreshCallback) changes.get(i);
                    if (sample.isConsumed() && sample != this.pendingSample) {
                        resetCandidate(false);
                        break;
                    }
                }
            }
            if (GsonHelper.equalsNullable(this.state, "recognized")) {
                this.state = "idle";
            }
        }
    }
}
