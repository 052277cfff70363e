/*
 * Library code that the original build merged into DispatchFunction: Compose's time-range and
 * cursor updates, graphics-layer scale/transform setters, snapshot-flow subscription managers,
 * drawable drawing, text context-menu traversal, range-slider offsets, a float collector, and
 * kotlinx.serialization descriptor pairs. Left out of the build: it needs those libraries'
 * internals and nothing compiled in the app builds these kinds. The case bodies stand here
 * verbatim, one static method per kind, as they stood in DispatchFunction.invoke.
 */
package unnamed;

import kotlin.reflect.KProperty;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import androidx.constraintlayout.widget.Group;
import com.flipboard.data.models.ValidSectionLink;
import flipboard.activities.TopicPickerActivity;
import flipboard.activities.TvVideoActivity;
import flipboard.gui.board.HomeCarouselActivity;
import flipboard.gui.section.item.VideoAdItemView;
import flipboard.history.ViewHistoryActivity;
import flipboard.home.TabletTocActivity;
import flipboard.model.FeedItem;
import flipboard.model.SidebarGroup;
import flipboard.model.TopicInfo;
import java.util.List;
import java.util.Locale;

final class DispatchFunctionLibraryKinds {
    static void kind0(Object obj, Object obj2, DispatchFunction self) {
        TimeRangeDelegate timeRangeDelegate = (TimeRangeDelegate) obj2;
        // Unwraps the LongValue argument, resolves it against the delegate's own origin
        // and limit, and wraps the result in a new LongValue.
        return new LongValue(timeRangeDelegate.resolve(timeRangeDelegate.origin, ((LongValue) obj).value, timeRangeDelegate.limit));
    }

    static void kind4(Object obj, Object obj2, DispatchFunction self) {
        MultiTypeHolder multiTypeHolder = (MultiTypeHolder) obj2;
        RefreshCallback refreshCallback = (RefreshCallback) obj;
        long j = refreshCallback.position;
        SectionState sectionState = (SectionState) multiTypeHolder.secondary;
        SectionMetadata sectionMetadata;
        boolean z = true;
        // The cursor moves only when the section is active, its current text is non-empty
        // and metadata with a layout exists; any failed check leaves z false.
        if (sectionState.isActive() && sectionState.currentValue().content.text.length() != 0
                && (sectionMetadata = sectionState.metadata) != null && sectionMetadata.getLayout() != null) {
            multiTypeHolder.updateCursor(sectionState.currentValue(), j, false, CursorAdjustment.DEFAULT);
        } else {
            z = false;
        }
        if (z) {
            // Consumption follows a successful update, so a refresh that skipped the
            // update is left unconsumed.
            refreshCallback.consume();
        }
        return Unit.INSTANCE;
    }

    static void kind6(Object obj, Object obj2, DispatchFunction self) {
        Function0 function0 = (Function0) obj2;
        ((List) obj).add((Float) function0.invoke());
        return Boolean.TRUE;
    }

    static void kind8(Object obj, Object obj2, DispatchFunction self) {
        ScaleParams scaleParams = (ScaleParams) obj2;
        LayerProperties layerProperties = (LayerProperties) obj;
        float f = scaleParams.elevation;
        // Elevation is multiplied by the layer's density; for example, elevation 4 at
        // density 2.5 sets a shadow elevation of 10.
        layerProperties.setShadowElevation(layerProperties.graphicsDensity.getDensity() * f);
        layerProperties.setShape(scaleParams.shape);
        layerProperties.setClip(scaleParams.clip);
        layerProperties.setAmbientShadowColor(scaleParams.ambientColor);
        layerProperties.setSpotShadowColor(scaleParams.spotColor);
        return Unit.INSTANCE;
    }

    static void kind9(Object obj, Object obj2, DispatchFunction self) {
        TransformParams transformParams = (TransformParams) obj2;
        LayerProperties layerProperties2 = (LayerProperties) obj;
        layerProperties2.setScaleX(transformParams.scaleX);
        layerProperties2.setScaleY(transformParams.scaleY);
        layerProperties2.setAlpha(transformParams.alpha);
        // Shadow elevation is forced to zero in this branch, whatever the parameters hold.
        layerProperties2.setShadowElevation(0.0f);
        // Fields written directly also mark their bit in the dirty flags
        float f2 = transformParams.rotationX;
        // The inequality check skips both the write and the flag for an unchanged value,
        // so repeating an identical transform leaves dirtyFlags as it was.
        if (layerProperties2.rotationX != f2) {
            layerProperties2.dirtyFlags |= 1024;
            layerProperties2.rotationX = f2;
        }
        float f3 = transformParams.rotationY;
        if (layerProperties2.rotationY != f3) {
            layerProperties2.dirtyFlags |= 2048;
            layerProperties2.rotationY = f3;
        }
        layerProperties2.setCameraDistance(transformParams.cameraDistance);
        layerProperties2.setShape(transformParams.shape);
        layerProperties2.setClip(transformParams.clip);
        layerProperties2.setAmbientShadowColor(transformParams.ambientShadowColor);
        layerProperties2.setSpotShadowColor(transformParams.spotShadowColor);
        byte b = transformParams.compositingStrategy;
        if (layerProperties2.compositingStrategy != b) {
            layerProperties2.dirtyFlags |= 524288;
            layerProperties2.compositingStrategy = b;
        }
        ColorValue colorValue = transformParams.colorFilter;
        // areEqual compares the filters by value and accepts null, so clearing a filter to
        // null still sets its flag.
        if (!Intrinsics.areEqual(layerProperties2.colorFilter, colorValue)) {
            layerProperties2.dirtyFlags |= 1048576;
            layerProperties2.colorFilter = colorValue;
        }
        return Unit.INSTANCE;
    }

    static void kind10(Object obj, Object obj2, DispatchFunction self) {
        SingleSubscriptionManager singleSubscriptionManager = (SingleSubscriptionManager) obj2;
        SnapshotSubscription subscription = singleSubscriptionManager.subscription;
        if (!Intrinsics.areEqual(singleSubscriptionManager.subscription, subscription)) {
            StateChecks.throwIllegalState("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions");
        }
        // Watched objects are kept in one of two forms: a single object field while only
        // one has been seen, or a set once there are more; the two fields are never both
        // non-null.
        SlotTableSnapshot slotTableSnapshot = singleSubscriptionManager.workingWatchSet;
        Object obj4 = singleSubscriptionManager.workingSoleWatchedObject;
        if (slotTableSnapshot == null) {
            if (obj4 == null) {
                // The first watched object goes into the single-object field without
                // allocating a set.
                singleSubscriptionManager.workingSoleWatchedObject = obj;
            } else {
                // A second watched object switches over to a set
                SlotTableSnapshot emptySet = SlotTableSnapshots.EMPTY;
                SlotTableSnapshot slotTableSnapshot2 = new SlotTableSnapshot();
                slotTableSnapshot2.add(obj4);
                slotTableSnapshot2.add(obj);
                singleSubscriptionManager.workingWatchSet = slotTableSnapshot2;
                singleSubscriptionManager.workingSoleWatchedObject = null;
            }
        } else {
            if (obj4 != null) {
                // Both forms being populated at once breaks that rule and is reported as
                // an illegal state before the add.
                StateChecks.throwIllegalState("workingSoleWatchedObject must be null when workingWatchSet is non-null");
            }
            slotTableSnapshot.add(obj);
        }
        return Unit.INSTANCE;
    }

    static void kind11(Object obj, Object obj2, DispatchFunction self) {
        SnapshotFlowManager snapshotFlowManager = (SnapshotFlowManager) obj2;
        // The reads and writes of the shared flow state below happen under the manager's
        // lock, so creating and registering a map is atomic with recording the read.
        synchronized (snapshotFlowManager.lock) {
            SnapshotFlowState snapshotFlowState = snapshotFlowManager.state;
            Object obj5 = snapshotFlowState.currentScope;
            int i = snapshotFlowState.currentToken;
            ObserverMap observerMap = snapshotFlowState.currentMap;
            // The map for the current scope is created lazily on the first read and
            // registered in scopeMaps under that scope; later reads reuse it through
            // currentMap.
            if (observerMap == null) {
                observerMap = new ObserverMap();
                snapshotFlowState.currentMap = observerMap;
                snapshotFlowState.scopeMaps.put(obj5, observerMap);
            }
            // Records the argument as read, tagged with the current token and scope.
            snapshotFlowState.recordRead(obj, i, obj5, observerMap);
        }
        return Unit.INSTANCE;
    }

    static void kind13(Object obj, Object obj2, DispatchFunction self) {
        Drawable drawable = (Drawable) obj2;
        PaintScope draw = (PaintScope) obj;
        CanvasHandle canvas = draw.getContext().getCanvas();
        // The size is packed as two float bits: width high, height low
        drawable.setBounds(0, 0, (int) Float.intBitsToFloat((int) (draw.getSize() >> 32)), (int) Float.intBitsToFloat((int) (4294967295L & draw.getSize())));
        // The drawable paints onto the platform canvas taken from the scope's canvas
        // handle.
        drawable.draw(CanvasAdapter.toNative(canvas));
        return Unit.INSTANCE;
    }

    static void kind14(Object obj, Object obj2, DispatchFunction self) {
        ((Function1) obj).invoke((ContextMenuEvent) obj2);
        return Unit.INSTANCE;
    }

    static void kind15(Object obj, Object obj2, DispatchFunction self) {
        DispatchFunction dispatchFunction = (DispatchFunction) obj2;
        TraverseKey traverseKey = (TraverseKey) obj;
        Object result = null;
        // Any other node type is reported and the branch returns null instead of TRUE.
        if (traverseKey instanceof TextContextMenuDataNode) {
            // The nested dispatch function receives the node's data provider.
            dispatchFunction.invoke(((TextContextMenuDataNode) traverseKey).dataProvider);
            result = Boolean.TRUE;
        } else {
            ErrorLogger.reportFailure("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.");
        }
        return result;
    }

    static void kind16(Object obj, Object obj2, DispatchFunction self) {
        RangeSliderState rangeSliderState = (RangeSliderState) obj2;
        float floatValue = ((Float) obj).floatValue();
        FloatHolder offset = rangeSliderState.offset;
        float sum = offset.getValue() + floatValue;
        FloatHolder limit = rangeSliderState.limit;
        // Clamps the delta so the offset stays within [0, limit]
        if (sum > limit.getValue()) {
            floatValue = limit.getValue() - offset.getValue();
        } else if (sum < 0.0f) {
            floatValue = -offset.getValue();
        }
        offset.setValue(offset.getValue() + floatValue);
        // Returns the delta actually applied, which can be smaller than the one requested.
        return Float.valueOf(floatValue);
    }

    static void kind25(Object obj, Object obj2, DispatchFunction self) {
        PairOfDescriptors pairOfDescriptors = (PairOfDescriptors) obj2;
        DescriptorSink descriptor = (DescriptorSink) obj;
        // Elements are added in the fixed order first, second, third.
        descriptor.addElement("first", pairOfDescriptors.first.getDescriptor());
        descriptor.addElement("second", pairOfDescriptors.second.getDescriptor());
        descriptor.addElement("third", pairOfDescriptors.third.getDescriptor());
        return Unit.INSTANCE;
    }
}
