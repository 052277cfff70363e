/*
 * Library code that the original build merged into MultiActionCallback (Compose list, grid, lazy-scroll,
 * saveable, modifier, recomposer and scrollable-state internals, coroutine mutex unlocking,
 * kotlinx.serialization descriptors). Left out of the build because it needs the libraries' internals;
 * only library code constructs these kinds. Each method is one former case of MultiActionCallback.invoke,
 * taking its receiver and argument, with the shared defaults that invoke declared.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.BaseBundle;
import android.view.MotionEvent;
import android.view.View;
import com.flipboard.data.models.Magazine;
import com.flipboard.data.models.ValidSectionLink;
import flipboard.activities.RecommendedFollowActivity;
import flipboard.activities.ServiceLoginActivity;
import flipboard.app.R;
import flipboard.gui.section.ItemActionBar;
import flipboard.jira.ReportIssueActivity;
import flipboard.model.Ad;
import flipboard.model.CommentaryResult;
import flipboard.model.FeedItem;
import flipboard.model.TopicInfo;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import kotlinx.serialization.descriptors.SerialDescriptor;

final class MultiActionCallbackLibraryKinds {
    /** Built kind 11, which unlocks the given mutex; the request argument was not stored. */
    static MultiActionCallback unlock(Mutex2 mutex, LockRequest request) {
        return new MultiActionCallback(mutex, (byte) 11);
    }

    static Object kind1(Object receiver, Object obj) {
        float remaining = 0.0F;
        boolean falseResult = false;
        boolean trueResult = true;
        MeasureSnapshot snapshot = null;
        Object result = null;
                {
                    ListEffectOwner listOwner = (ListEffectOwner) receiver;
                    EffectScope scope = (EffectScope) obj;
                    // Returns a DisposeCallback tied to the list owner with kind 7; the effect
                    // scope argument is not used. Kind 2 does the same for the grid owner with
                    // kind 9.
                    return new DisposeCallback(listOwner, (byte) 7);
                }
    }

    static Object kind2(Object receiver, Object obj) {
        float remaining = 0.0F;
        boolean falseResult = false;
        boolean trueResult = true;
        MeasureSnapshot snapshot = null;
        Object result = null;
                {
                    GridEffectOwner gridOwner = (GridEffectOwner) receiver;
                    EffectScope scope = (EffectScope) obj;
                    return new DisposeCallback(gridOwner, (byte) 9);
                }
    }

    static Object kind3(Object receiver, Object obj) {
        float remaining = 0.0F;
        boolean falseResult = false;
        boolean trueResult = true;
        MeasureSnapshot snapshot = null;
        Object result = null;
                {
                    ((Integer) obj).getClass();
                    // Acts as a constant function: after the null check on the index, it always
                    // returns the stored receiver.
                    return receiver;
                }
    }

    static Object kind4(Object receiver, Object obj) {
        float remaining = 0.0F;
        boolean falseResult = false;
        boolean trueResult = true;
        MeasureSnapshot snapshot = null;
        Object result = null;
                {
                    LazyScrollController controller = (LazyScrollController) receiver;
                    // The argument is negated here and the result is negated again on return, so
                    // the caller gets the consumed amount in its own sign.
                    float delta = -(Float) obj;
                    // Refuses a drag toward an end that cannot scroll. In that case nothing is
                    // consumed and 0 is returned.
                    if ((!(delta < 0.0F) || controller.canScrollForward()) && (!(delta > 0.0F) || controller.canScrollBackward())) {
                        // A new drag expects pendingScroll within half a pixel. A larger leftover
                        // is reported through requireState.
                        if (!(Math.abs(controller.pendingScroll) <= 0.5F)) {
                            ArgumentChecks.requireState("entered drag with non-zero pending scroll");
                        }
                        controller.scrollInProgress = true;
                        // Sub-pixel drag accumulates, and the code tries to shift the layout only
                        // once more than half a pixel is pending. For example, 0.3 pending plus a
                        // delta of 0.4 gives 0.7, which rounds to a shift of 1.
                        if (Math.abs(controller.pendingScroll += delta) > 0.5F) {
                            float pending = controller.pendingScroll;
                            int round = Math.round(pending);
                            // scrolledBy tries to shift the current snapshot by whole pixels, and
                            // its second argument is the negated lookahead flag. A null result
                            // sends the code down the remeasure path below.
                            MeasureSnapshot scrolled = ((MeasureSnapshot) controller.snapshotState.getValue()).scrolledBy(round, !controller.lookahead);
                            if (scrolled != null) {
                                MeasureSnapshot approach = controller.approachSnapshot;
                                // When an approach snapshot exists, it must shift as well. If it
                                // cannot, result stays null and the remeasure path runs, so the
                                // main snapshot is not applied without the approach one.
                                if (approach != null) {
                                    MeasureSnapshot approachScrolled = approach.scrolledBy(round, true);
                                    if (approachScrolled != null) {
                                        controller.approachSnapshot = approachScrolled;
                                        snapshot = scrolled;
                                        result = snapshot;
                                    }
                                } else {
                                    snapshot = scrolled;
                                    result = snapshot;
                                }
                            } else {
                                snapshot = scrolled;
                                result = snapshot;
                            }
                            if (result != null) {
                                // Applies the shifted snapshot and sets remeasureTrigger. It then
                                // reports the consumed amount, which is the old pending value
                                // minus whatever is still in pendingScroll.
                                controller.applySnapshot(snapshot, controller.lookahead, true);
                                controller.remeasureTrigger.setValue(Unit.INSTANCE);
                                controller.notifyScrolled(pending - controller.pendingScroll, snapshot);
                            } else {
                                // With no shift possible, the code forces a remeasure when a node
                                // is attached and reports the scroll against the current snapshot.
                                UiNode remeasurement = controller.remeasurement;
                                if (remeasurement != null) {
                                    remeasurement.forceRemeasure();
                                }
                                controller.notifyScrolled(pending - controller.pendingScroll, controller.currentSnapshot());
                            }
                        }
                        // A leftover larger than half a pixel counts as unconsumed: it is taken
                        // off delta and cleared. For example, an argument of -10 gives delta 10,
                        // and if 3 is still pending, delta becomes 7 and -7 is returned.
                        if (!(Math.abs(controller.pendingScroll) <= 0.5F)) {
                            delta -= controller.pendingScroll;
                            controller.pendingScroll = 0.0F;
                        }
                        remaining = delta;
                    }
                    return -remaining;
                }
    }

    static Object kind5(Object receiver, Object obj) {
        float remaining = 0.0F;
        boolean falseResult = false;
        boolean trueResult = true;
        MeasureSnapshot snapshot = null;
        Object result = null;
                {
                    ValueFilter filter = (ValueFilter) receiver;
                    // A null filter accepts everything. Kind 28 follows the same rule with the
                    // filter held by a LinkedStore.
                    return filter != null ? filter.accepts(obj) : trueResult;
                }
    }

    static Object kind10(Object receiver, Object obj) {
        float remaining = 0.0F;
        boolean falseResult = false;
        boolean trueResult = true;
        MeasureSnapshot snapshot = null;
        Object result = null;
                return ((PositionLookup) receiver).lookup((Integer) obj);
    }

    static Object kind11(Object receiver, Object obj) {
        float remaining = 0.0F;
        boolean falseResult = false;
        boolean trueResult = true;
        MeasureSnapshot snapshot = null;
        Object result = null;
                {
                    Mutex2 mutex = (Mutex2) receiver;
                    Throwable cause = (Throwable) obj;
                    // Unlocks whatever the completion cause is, null included.
                    mutex.unlock(null);
                    return Unit.INSTANCE;
                }
    }

    static Object kind12(Object receiver, Object obj) {
        float remaining = 0.0F;
        boolean falseResult = false;
        boolean trueResult = true;
        MeasureSnapshot snapshot = null;
        Object result = null;
                ((ElementCollector) receiver).add((ModifierElement) obj);
                // Always returns true after adding the element.
                return Boolean.TRUE;
    }

    static Object kind17(Object receiver, Object obj) {
        float remaining = 0.0F;
        boolean falseResult = false;
        boolean trueResult = true;
        MeasureSnapshot snapshot = null;
        Object result = null;
                {
                    SerialDescriptor serialDescriptor = (SerialDescriptor) receiver;
                    int intValue = (Integer) obj;
                    // Returns text for the element at intValue, joining two descriptor lookups
                    // with ": ".
                    return serialDescriptor.e(intValue) + ": " + serialDescriptor.g(intValue).h();
                }
    }

    static Object kind19(Object receiver, Object obj) {
        float remaining = 0.0F;
        boolean falseResult = false;
        boolean trueResult = true;
        MeasureSnapshot snapshot = null;
        Object result = null;
                {
                    PolymorphicTypeSerializer serializer = (PolymorphicTypeSerializer) receiver;
                    DescriptorSink descriptorSink = (DescriptorSink) obj;
                    descriptorSink.getClass();
                    // Describes the polymorphic form as two elements: a string "type" and a
                    // contextual "value". The value's serial name embeds the base class's simple
                    // name, for example kotlinx.serialization.Polymorphic<Foo> for base class Foo.
                    descriptorSink.element("type", StringSerializerHolder.descriptor);
                    descriptorSink.element("value",
                            MetricsLogger.buildDescriptor("kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName() + ">", DescriptorKinds.contextual, new SerialDescriptor[0]));
                    return Unit.INSTANCE;
                }
    }

    static Object kind23(Object receiver, Object obj) {
        float remaining = 0.0F;
        boolean falseResult = false;
        boolean trueResult = true;
        MeasureSnapshot snapshot = null;
        Object result = null;
                {
                    RecomposeLoop loop = (RecomposeLoop) receiver;
                    Throwable cause = (Throwable) obj;
                    CancellationException cancellation = ItemOrder.cancellation("Recomposer effect job completed", cause);
                    // Holding stateLock covers both the phase and the job fields. A running job is
                    // set to ShuttingDown, cancelled with a cancellation that wraps the cause, has
                    // its pending continuation dropped, and gets a kind-27 ShutdownHandler for
                    // when it completes. Without a job, the cancellation is stored as closeCause
                    // and the phase goes straight to ShutDown.
                    synchronized (loop.stateLock) {
                        TaskHandle job = loop.runnerJob;
                        if (job != null) {
                            loop.phase.set(RecomposerPhase.ShuttingDown);
                            job.cancel(cancellation);
                            loop.pendingContinuation = null;
                            job.onCompletion(new ShutdownHandler(loop, cause, (byte) 27));
                        } else {
                            loop.closeCause = cancellation;
                            loop.phase.set(RecomposerPhase.ShutDown);
                        }
                    }
                    return Unit.INSTANCE;
                }
    }

    static Object kind24(Object receiver, Object obj) {
        float remaining = 0.0F;
        boolean falseResult = false;
        boolean trueResult = true;
        MeasureSnapshot snapshot = null;
        Object result = null;
                ((EditApplier) receiver).apply((EditOperation) obj);
                return Unit.INSTANCE;
    }

    static Object kind26(Object receiver, Object obj) {
        float remaining = 0.0F;
        boolean falseResult = false;
        boolean trueResult = true;
        MeasureSnapshot snapshot = null;
        Object result = null;
                {
                    HandlerSlot slot = (HandlerSlot) receiver;
                    ResultHandler resultHandler = (ResultHandler) obj;
                    resultHandler.getClass();
                    // Replaces any stored handler. A null handler throws before the slot changes.
                    slot.handler = resultHandler;
                    return Unit.INSTANCE;
                }
    }

    static Object kind28(Object receiver, Object obj) {
        float remaining = 0.0F;
        boolean falseResult = false;
        boolean trueResult = true;
        MeasureSnapshot snapshot = null;
        Object result = null;
                {
                    ValueFilter filter = ((LinkedStore) receiver).filter;
                    return filter != null ? filter.accepts(obj) : trueResult;
                }
    }

    static Object otherKinds(Object receiver, Object obj) {
        float remaining = 0.0F;
        boolean falseResult = false;
        boolean trueResult = true;
        MeasureSnapshot snapshot = null;
        Object result = null;
                {
                    CounterState counterState = (CounterState) receiver;
                    float floatValue = (Float) obj;
                    IntCell value = counterState.value;
                    // Adds the delta and the carried fractional remainder to the value, clamps the
                    // sum to 0..maxValue, stores the rounded step and keeps the fraction for the
                    // next call. For example, value 5, delta 1.7, remainder 0.2 and max 10 give
                    // target 6.9, consumed 1.9, value 7 and remainder -0.1, and 1.7 is returned.
                    // At a bound only the consumed part is returned: value 9 with delta 3 and max
                    // 10 returns 1.
                    float target = value.get() + floatValue + counterState.remainder;
                    float clamped = LayoutUtils.clamp(target, 0.0F, counterState.maxValue.get());
                    boolean unclamped = target == clamped ? true : falseResult;
                    float consumed = clamped - value.get();
                    int round = Math.round(consumed);
                    value.set(value.get() + round);
                    counterState.remainder = consumed - round;
                    return !unclamped ? consumed : floatValue;
                }
    }

}
