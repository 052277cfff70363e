/*
 * Library code that the original build merged into CallbackDispatcher3 (kotlin stdlib collection and
 * kotlinx collections text, serialization holders, Compose runtime/UI/foundation internals, coroutine
 * mutex and channel closing, a cancellation-signal hook). Left out of the build: it needs those
 * libraries' internals and nothing compiled in the app builds these kinds. The case bodies stand here
 * verbatim, one static method per kind, as they stood in CallbackDispatcher3.invoke.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.CancellationSignal;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import com.flipboard.branch.BranchLaunchActivity;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;
import flipboard.activities.AboutActivity;
import flipboard.activities.FlipboardActivity;
import flipboard.gui.board.BoardCreatorView;
import flipboard.gui.board.HomeCarouselActivity;
import flipboard.home.TabletTocActivity;
import flipboard.model.CommentaryResult;
import flipboard.model.FeedItem;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

final class CallbackDispatcher3LibraryKinds {
    static Object kind1(Object target, Object value, UnitValue u) {
        // Renders one element of a collection: an element that is the collection itself by
        // reference prints as "(this Collection)" instead of recursing into its own
        // toString, and null prints as "null" through String.valueOf.
        return value == (CollectionBase) target ? "(this Collection)" : String.valueOf(value);
    }

    static Object kind2(Object target, Object value, UnitValue u) {
        KeyedListHolder keyedListHolder = (KeyedListHolder) target;
        SerializerHolder2 it = (SerializerHolder2) value;
        // Appends the incoming serializer holder under whichever key currently comes first
        // in the holder's keys list.
        keyedListHolder.append((String) ListUtils.first(keyedListHolder.keys), it);
        return u;
    }

    static Object kind3(Object target, Object value, UnitValue u) {
        ImmutablePersistentMap immutablePersistentMap = (ImmutablePersistentMap) target;
        Map.Entry it2 = (Map.Entry) value;
        Object key = it2.getKey();
        // Formats one entry as key=value, replacing either side with "(this Map)" when it
        // is the map itself by reference, so a self-containing map does not recurse
        // forever; for example, key "a" with value 1 gives "a=1".
        StringBuilder builder = new StringBuilder(key == immutablePersistentMap ? "(this Map)" : String.valueOf(key)).append('=');
        Object entryValue = it2.getValue();
        return builder.append(entryValue != immutablePersistentMap ? String.valueOf(entryValue) : "(this Map)").toString();
    }

    static Object kind5(Object target, Object value, UnitValue u) {
        HandlerNode handlerNode = (HandlerNode) target;
        kotlin.jvm.functions.Function2 function2 = handlerNode.handler;
        SwitcherChannels switcherChannels22 = (SwitcherChannels) value;
        Object ancestor = GeometryUtil.findAncestor(handlerNode, LocalKeys.handlerLocal);
        // The handler receives the incoming channels and the value
        // GeometryUtil.findAncestor returns for handlerLocal starting from this node; that
        // value is looked up on every call, not stored.
        function2.invoke(switcherChannels22, ancestor);
        return u;
    }

    static Object kind6(Object target, Object value, UnitValue u) {
        DependencyTracker dependencyTracker = (DependencyTracker) target;
        ApplyRecord applyRecord = (ApplyRecord) value;
        // A revision of Integer.MAX_VALUE turns the whole branch into a no-op.
        if (applyRecord.getRevision() != Integer.MAX_VALUE) {
            // Dirty state is flushed first so that the entries iterated below reflect the
            // latest values.
            if (applyRecord.getState().dirty) {
                applyRecord.flush();
            }
            for (Map.Entry entry : (Set<Map.Entry>) applyRecord.getState().entries.entrySet()) {
                // Each recorded key is applied with its int value at the record's own
                // scope.
                dependencyTracker.applyValue((ValueKey) entry.getKey(), ((Number) entry.getValue()).intValue(), applyRecord.getScope());
            }
            // walk up from the scope's parent to the owner's root
            SectionDescriptor sectionDescriptor = applyRecord.getScope().parent;
            // Every ancestor up to, but not including, the owner's root then re-applies
            // all of its own stored values; the scope must lie beneath that root, because
            // the walk only stops on reaching it through parent links.
            while (!sectionDescriptor.equals(dependencyTracker.owner.getRoot())) {
                for (ValueKey key : (Set<ValueKey>) dependencyTracker.valuesOf(sectionDescriptor).keySet()) {
                    dependencyTracker.applyValue(key, dependencyTracker.valueOf(sectionDescriptor, key), sectionDescriptor);
                }
                sectionDescriptor = sectionDescriptor.parent;
            }
        }
        return u;
    }

    static Object kind7(Object target, Object value, UnitValue u) {
        // Returns whatever the incoming resolver produces for the scope stored in the
        // target holder.
        return ((ScopeResolver) value).resolve(((ScopeHolder) target).scope);
    }

    static Object kind8(Object target, Object value, UnitValue u) {
        ComposeRulerHandler composeRulerHandler = (ComposeRulerHandler) target;
        ValueTracker valueTracker = (ValueTracker) value;
        // Nothing happens unless at least one inset is active; the tracker is marked dirty
        // before any values are written into it.
        if (composeRulerHandler.owner.getInsetsListener().activeInsets.getSize() > 0) {
            RuleMap ruleMap = PaddingApplier.ruleMap;
            valueTracker.dirty = true;
            TrackerOwner owner = valueTracker.owner;
            NodeCoordinates rootNode = owner.getCoordinates();
            // Start and end are captured only while the start is still unset: the start
            // comes from the root's window position of its local origin, and the end from
            // the root's size.
            if (TimestampValue.isUnset(valueTracker.startTime, 9223372034707292159L)) {
                valueTracker.startTime = TypeSystemBase.toTimestamp(rootNode.localToWindow(0L));
                valueTracker.endTime = rootNode.getSize();
            }
            owner.getMeasurer().measuredBy.invalidate();
            long rootSize = rootNode.getSize();
            RulerStateMap rulerStates = composeRulerHandler.owner.getInsetsListener().rulerStates;
            // The root size is a packed long with width in the high 32 bits and height in
            // the low 32; for example, 0x0000043800000780 gives width 1080 and height
            // 1920.
            int rootWidth = (int) (rootSize >> 32);
            int rootHeight = (int) (4294967295L & rootSize);
            // For each rule in this fixed order, padding is applied at its state's start
            // and end times, and the source and target tags are applied at the pause and
            // resume times only while the state reports hidden; rulerStates must hold an
            // entry for every ordered rule.
            for (Metric obj2 : PaddingApplier.orderedRules) {
                TransitionState transitionState = (TransitionState) rulerStates.get(obj2);
                PaddingApplier.applyPadding(valueTracker, ((MetricLabel) obj2).valueMetric, transitionState.startTime, rootWidth, rootHeight);
                if ((Boolean) transitionState.isHidden.getValue()) {
                    PaddingApplier.applyPadding(valueTracker, transitionState.sourceTag, transitionState.pauseTime, rootWidth, rootHeight);
                    PaddingApplier.applyPadding(valueTracker, transitionState.targetTag, transitionState.resumeTime, rootWidth, rootHeight);
                }
                PaddingApplier.applyPadding(valueTracker, ((MetricLabel) obj2).maximumMetric, transitionState.endTime, rootWidth, rootHeight);
            }
            ItemArray cutoutStates = composeRulerHandler.owner.getInsetsListener().cutoutStates;
            // Cutout rectangles are paired with cutoutRulers by index, so that list must
            // be at least as long as cutoutStates; each rectangle's four edges are
            // recorded against the matching rule's four edge rules.
            if (cutoutStates.isNotEmpty()) {
                RectList rectList = composeRulerHandler.owner.getInsetsListener().cutoutRulers;
                Object[] content = cutoutStates.content;
                int size = cutoutStates.size;
                for (int i1 = 0; i1 < size; i1++) {
                    StateValue rectState = (RectState) content[i1];
                    PaddingRule paddingRule = (PaddingRule) rectList.get(i1);
                    Rect rect = (Rect) rectState.getValue();
                    valueTracker.recordValue(paddingRule.getLeftRule(), rect.left);
                    valueTracker.recordValue(paddingRule.getTopRule(), rect.top);
                    valueTracker.recordValue(paddingRule.getRightRule(), rect.right);
                    valueTracker.recordValue(paddingRule.getBottomRule(), rect.bottom);
                }
            }
        }
        return u;
    }

    static Object kind11(Object target, Object value, UnitValue u) {
        SelectionController selectionController = (SelectionController) target;
        ((PropertyReceiver) value).set(SelectionKeys.handleInfo, new HandleInfo(HandleType.Cursor, selectionController.getPosition(), HandleAnchor.Middle, true));
        return u;
    }

    static Object kind13(Object target, Object value, UnitValue u) {
        ConfigEntry configEntry = (ConfigEntry) target;
        ConfigChange change = (ConfigChange) value;
        ReadableState postToHandler = configEntry.postToHandler;
        PendingDispatch l = configEntry.dispatchRunnable;
        // When postToHandler is false, each listener is called synchronously in list
        // order; the copy-on-write list lets a listener add or remove listeners during
        // this loop without a ConcurrentModificationException.
        if (!(Boolean) postToHandler.getValue()) {
            for (ActionHandler3 listener : (CopyOnWriteArrayList<ActionHandler3>) configEntry.listeners) {
                listener.invoke(change);
            }
        } else {
            // Otherwise delivery is coalesced: any queued run of the runnable is removed,
            // the newest change replaces the pending one, and the runnable is posted
            // again, so a burst of changes before the handler runs delivers only the last.
            Handler handler = (Handler) configEntry.handler.getValue();
            handler.removeCallbacks(l);
            ((AtomicReference) l.pending).set(change);
            handler.post(l);
        }
        return u;
    }

    static Object kind14(Object target, Object value, UnitValue u) {
        ObservableHolder holder = (ObservableHolder) target;
        // Acts on nothing now: it returns a new callback of kind 3 wrapping the holder,
        // and builds a fresh object on every call.
        return new HolderCallback(holder, (byte) 3);
    }

    static Object kind16(Object target, Object value, UnitValue u) {
        BorderModifier borderModifier = (BorderModifier) target;
        ContentScope onDrawWithContent = (ContentScope) value;
        float borderWidth = borderModifier.borderWidth;
        DrawResult result;
        // A border is drawn only when the scaled width is not negative and the smaller
        // side of the drawing area is positive; otherwise the final else records a
        // content-only action.
        if (onDrawWithContent.getDensity() * borderWidth >= 0.0F && SizeUtils.minDimension(onDrawWithContent.drawScope.getSize()) > 0.0F) {
            float min;
            // A zero border width still draws a one-pixel hairline; any other width is
            // converted to pixels and rounded up, so 1.5dp at density 2 gives 3px.
            if (DpValue.isEqualTo(borderModifier.borderWidth, 0.0F)) {
                min = 1.0F;
            } else {
                float width = borderModifier.borderWidth;
                min = (float) Math.ceil(onDrawWithContent.getDensity() * width);
            }
            // The stroke is capped at half the smaller side, rounded up; for example, a
            // 3px stroke on a 4 by 10 area gives min(3, 2), which is 2.
            float min2 = Math.min(min, (float) Math.ceil(SizeUtils.minDimension(onDrawWithContent.drawScope.getSize()) / 2.0F));
            // Half the stroke serves as the inset, because a stroke is centred on its
            // path, half inside and half outside.
            float f5 = min2 / 2.0F;
            // two floats packed into one long: high 32 bits x, low 32 bits y
            long topLeftOffset = (long) Float.floatToRawIntBits(f5) << 32 | Float.floatToRawIntBits(f5) & 0xffffffffL;
            // The inner rectangle is the full size less one whole stroke; for example, 100
            // by 50 with stroke 4 gives an offset of (2, 2) and a size of 96 by 46.
            float insetWidth = Float.intBitsToFloat((int) (onDrawWithContent.drawScope.getSize() >> 32)) - min2;
            float insetHeight = Float.intBitsToFloat((int) (onDrawWithContent.drawScope.getSize() & 0xffffffffL)) - min2;
            long insetSize = (long) Float.floatToRawIntBits(insetWidth) << 32 | Float.floatToRawIntBits(insetHeight) & 0xffffffffL;
            float doubleStroke = min2 * 2.0F;
            boolean b;
            // When two strokes cover the smaller side the border would fill the shape, and
            // this flag makes the branches below draw it filled rather than as a stroke
            // with a hole.
            if (doubleStroke > SizeUtils.minDimension(onDrawWithContent.drawScope.getSize())) {
                b = true;
            } else {
                b = false;
            }
            // The outline type for the current size, direction and density picks one of
            // three drawing strategies; any other type reaches Errors.fail.
            ShapeOutline createOutline = borderModifier.outlineFactory.createOutline(onDrawWithContent.drawScope.getSize(), onDrawWithContent.drawScope.getLayoutDirection(), onDrawWithContent);
            if (createOutline instanceof RoundedRectOutline) {
                BrushHolder m = borderModifier.brush;
                RoundedRectOutline pathOutline = (RoundedRectOutline) createOutline;
                PathWrapper path = pathOutline.path;
                if (b) {
                    result = onDrawWithContent.record(new OutlineDrawAction(pathOutline, m, (byte) 12));
                } else {
                    TintFilter tint;
                    int bitmapConfig;
                    // With a brush, a tint is built from the brush colour at full alpha
                    // and bitmap config 1 is requested; without one, config 0 is used and
                    // there is no tint.
                    if (m != null) {
                        long tintColor = ColorValues.withAlpha(m.color, 1.0F);
                        tint = new TintFilter(tintColor, 5);
                        bitmapConfig = 1;
                    } else {
                        bitmapConfig = 0;
                        tint = null;
                    }
                    // The offscreen bitmap covers only the path bounds; top and left are
                    // used later to shift drawing into bitmap coordinates.
                    Point2 bounds = path.getBounds();
                    float top = bounds.top;
                    float left = bounds.left;
                    OutlineCache cache = borderModifier.cache;
                    // The cache, its path and its bitmap live on the modifier and are
                    // reused across draws, each created on first need.
                    if (cache == null) {
                        cache = new OutlineCache();
                        borderModifier.cache = cache;
                    }
                    PathWrapper borderPath = cache.path;
                    if (borderPath == null) {
                        borderPath = PathFactory.create();
                        cache.path = borderPath;
                    }
                    // The border path is rebuilt on every draw from the bounds rectangle
                    // combined with the outline path using op 0.
                    borderPath.reset();
                    PathWrapper.addRect(borderPath, bounds);
                    borderPath.combine(borderPath, path, 0);
                    FlowState bitmapRef = new FlowState();
                    // The bitmap size packs ceil(width) in the high 32 bits and
                    // ceil(height) in the low 32; for example, bounds 10.2 wide and 5 high
                    // give 11 and 5.
                    long bitmapSize = (long) (int) (float) Math.ceil(bounds.right - left) << 32
                            | (int) (float) Math.ceil(bounds.bottom - top) & 0xffffffffL;
                    OutlineCache cache6 = borderModifier.cache;
                    BitmapHolder bitmapHolder3 = cache6.bitmap;
                    CanvasHolder canvasHolder3 = cache6.canvas;
                    BitmapFormat currentFormat;
                    if (bitmapHolder3 != null) {
                        Bitmap.Config config = bitmapHolder3.bitmap.getConfig();
                        int pixelFormat = BitmapUtils.getPixelFormat(config);
                        currentFormat = new BitmapFormat(pixelFormat);
                    } else {
                        currentFormat = null;
                    }
                    int formatMatches;
                    // formatMatches is 1 when the cached bitmap's format value is 0 or
                    // equals the requested config, and 0 when there is no cached bitmap or
                    // the formats differ.
                    if (currentFormat == null || currentFormat.value != 0) {
                        BitmapFormat checkedFormat;
                        if (bitmapHolder3 != null) {
                            Bitmap.Config config = bitmapHolder3.bitmap.getConfig();
                            int pixelFormat = BitmapUtils.getPixelFormat(config);
                            checkedFormat = new BitmapFormat(pixelFormat);
                        } else {
                            checkedFormat = null;
                        }
                        if (checkedFormat == null || bitmapConfig != checkedFormat.value) {
                            formatMatches = 0;
                        } else {
                            formatMatches = 1;
                        }
                    } else {
                        formatMatches = 1;
                    }
                    // reuse the cached bitmap when it is large enough and of a fitting format
                    allocate: {
                        // The size test compares the path bounds' bitmap size against
                        // the cached bitmap; if any check fails, a new
                        // bitmap and canvas are allocated at bitmapSize and stored in the
                        // cache.
                        if (bitmapHolder3 != null && canvasHolder3 != null) {
                            int drawWidth = (int) (bitmapSize >> 32);
                            Bitmap bitmap = bitmapHolder3.bitmap;
                            if (!(drawWidth > bitmap.getWidth()) && !((int) (bitmapSize
                                    & 0xffffffffL) > bitmap.getHeight()) && formatMatches != 0) {
                                break allocate;
                            }
                        }
                        bitmapHolder3 = BitmapAllocator.allocate((int) (bitmapSize >> 32), (int) (bitmapSize & 0xffffffffL), bitmapConfig);
                        cache6.bitmap = bitmapHolder3;
                        Canvas emptyCanvas = CanvasDefaults.emptyCanvas;
                        canvasHolder3 = new CanvasHolder();
                        canvasHolder3.canvas = new Canvas(BitmapUtils.createTarget(bitmapHolder3));
                        cache6.canvas = canvasHolder3;
                    }
                    DrawCache c = cache6.drawCache;
                    if (c == null) {
                        c = new DrawCache();
                        cache6.drawCache = c;
                    }
                    ConfirmDialogBuilder b2 = c.drawContext;
                    DrawState a7 = c.drawState;
                    long contentSize = SizeConversions.toSize(bitmapSize);
                    LayoutDirectionKind layoutDirection = onDrawWithContent.drawScope.getLayoutDirection();
                    // The draw state's density, direction, canvas and size are saved here,
                    // pointed at the offscreen bitmap while drawing, and put back
                    // afterwards so the shared draw cache is left as it was.
                    ScreenDensity value6 = a7.density;
                    DrawingScope drawingScope = c;
                    LayoutDirectionKind value3 = a7.layoutDirection;
                    CanvasTarget canvas$iv2 = a7.canvas;
                    long size = a7.size;
                    a7.density = onDrawWithContent;
                    a7.layoutDirection = layoutDirection;
                    a7.canvas = canvasHolder3;
                    a7.size = contentSize;
                    canvasHolder3.save();
                    // The bitmap is cleared first, because a reused bitmap still holds the
                    // previous frame's border.
                    DrawingScope.drawRect(drawingScope, ColorValues.CLEAR, contentSize, 0.0F, null, 58);
                    float translateX = -left;
                    float translateY = -top;
                    ((TransformHandler) b2.transform).translate(translateX, translateY);
                    try {
                        // The outline is stroked at double width, then the combined border
                        // path is drawn scaled up by one pixel overall around the centre;
                        // for example, a width of 100 gives a scale of 1.01.
                        DrawingScope.drawPath(drawingScope, pathOutline.path, m, 0.0F, new StrokeStyle(doubleStroke, 0.0F, 0, 0, null, 30), 52);
                        float scaleX = (Float.intBitsToFloat((int) (drawingScope.getSize() >> 32)) + 1.0F)
                                / Float.intBitsToFloat((int) (drawingScope.getSize() >> 32));
                        float scaleY = (Float.intBitsToFloat((int) (drawingScope.getSize() & 0xffffffffL)) + 1.0F)
                                / Float.intBitsToFloat((int) (drawingScope.getSize() & 0xffffffffL));
                        long center = drawingScope.getCenter();
                        long savedSize = b2.getSize();
                        // The scale is wrapped in its own canvas save and restore, and the
                        // saved size is put back, so only the second path draw is scaled;
                        // the outer finally always undoes the translation, even if drawing
                        // throws.
                        b2.getCanvas().save();
                        try {
                            ((TransformHandler) b2.transform).scale(scaleX, scaleY, center);
                            DrawingScope.drawPath(drawingScope, borderPath, m, 0.0F, null, 28);
                        } finally {
                            b2.getCanvas().restore();
                            b2.setSize(savedSize);
                        }
                    } finally {
                        ((TransformHandler) b2.transform).translate(-translateX, -translateY);
                    }
                    canvasHolder3.restore();
                    a7.density = value6;
                    a7.layoutDirection = value3;
                    a7.canvas = canvas$iv2;
                    a7.size = size;
                    // The finished bitmap is prepared for drawing and handed to an image
                    // action placed at the path bounds, together with the tint if one was
                    // built.
                    bitmapHolder3.bitmap.prepareToDraw();
                    bitmapRef.bitmap = bitmapHolder3;
                    result = onDrawWithContent.record(new ImageDrawAction(bounds, bitmapRef, bitmapSize, tint));
                }
            } else if (createOutline instanceof RectOutline) {
                BrushHolder m = borderModifier.brush;
                RoundRectParams roundRectParams = ((RectOutline) createOutline).path;
                // Uniform corners allow a direct stroked-rectangle action using the
                // top-left radius, the half-stroke inset, the stroke, and the inner offset
                // and size computed above.
                if (AlignmentModifier.isUniformCorners(roundRectParams)) {
                    long topLeftRadius = roundRectParams.topLeft;
                    StrokeStyle stroke = new StrokeStyle(min2, 0.0F, 0, 0, null, 30);
                    result = onDrawWithContent.record(new BorderRectAction(b, m, topLeftRadius, f5, min2, topLeftOffset, insetSize, stroke));
                } else {
                    OutlineCache cache = borderModifier.cache;
                    if (cache == null) {
                        cache = new OutlineCache();
                        borderModifier.cache = cache;
                    }
                    PathWrapper android$graphics$Path = cache.path;
                    if (android$graphics$Path == null) {
                        android$graphics$Path = PathFactory.create();
                        cache.path = android$graphics$Path;
                    }
                    android$graphics$Path.reset();
                    PathWrapper.addRoundRect(android$graphics$Path, roundRectParams);
                    // Unless the border fills the shape, an inner rounded rectangle is
                    // combined into the outer one with op 0, inset by the stroke and with
                    // every corner radius shrunk by it; for example, outer 0 to 100 by 0
                    // to 50 with stroke 4 gives inner 4 to 96 by 4 to 46.
                    if (!b) {
                        PathWrapper addRoundRect2 = PathFactory.create();
                        float innerRight = roundRectParams.right - roundRectParams.left - min2;
                        float innerBottom = roundRectParams.bottom - roundRectParams.top - min2;
                        long topLeft = CornerRadiusUtils.shrink(roundRectParams.topLeft, min2);
                        long topRight = CornerRadiusUtils.shrink(roundRectParams.topRight, min2);
                        long bottomLeft = CornerRadiusUtils.shrink(roundRectParams.bottomLeft, min2);
                        long bottomRight = CornerRadiusUtils.shrink(roundRectParams.bottomRight, min2);
                        PathWrapper.addRoundRect(addRoundRect2, new RoundRectParams(min2, min2, innerRight, innerBottom, topLeft, topRight, bottomRight, bottomLeft));
                        android$graphics$Path.combine(android$graphics$Path, addRoundRect2, 0);
                    }
                    result = onDrawWithContent.record(new OutlineDrawAction(android$graphics$Path, m, (byte) 11));
                }
            } else if (createOutline instanceof GenericOutline) {
                BrushHolder m = borderModifier.brush;
                // Other outlines draw a rectangle: the full size at offset zero with the
                // identity style when the border fills the shape, otherwise the inset
                // offset and size drawn as a stroke.
                long rectOffset = b ? 0L : topLeftOffset;
                long rectSize = b ? onDrawWithContent.drawScope.getSize() : insetSize;
                DrawStyleBase style = b ? EmptyTransform.IDENTITY : new StrokeStyle(min2, 0.0F, 0, 0, null, 30);
                result = onDrawWithContent.record(new TimedRenderAction(m, rectOffset, rectSize, style));
            } else {
                Errors.fail();
                result = null;
            }
        } else {
            result = onDrawWithContent.record(new ContentDrawAction((byte) 7));
        }
        return result;
    }

    static Object kind18(Object target, Object value, UnitValue u) {
        FrameLoopHolder frameLoopHolder = (FrameLoopHolder) target;
        Point2 bounds = (Point2) value;
        // Work is launched only while the holder is attached; bounds that arrive while it
        // is detached are dropped.
        if (frameLoopHolder.attached) {
            CoroutineLauncher.launch(frameLoopHolder.getScope(), null, null, new SuspendStateMachine2(frameLoopHolder, bounds, null, (byte) 8), 3);
        }
        return u;
    }

    static Object kind19(Object target, Object value, UnitValue u) {
        ActionState actionState = (ActionState) target;
        ((LockHandle) actionState.mutex).release(null);
        return u;
    }

    static Object kind20(Object target, Object value, UnitValue u) {
        ChannelSource channelSource = (ChannelSource) target;
        // Closes the source's channel, passing false and null.
        channelSource.channel.close(false, null);
        return u;
    }

    static Object kind24(Object target, Object value, UnitValue u) {
        StateValue scaleState = (StateValue) target;
        LayerProperties layerProperties = (LayerProperties) value;
        // Both axes read the same state value, so the scale stays uniform.
        layerProperties.setScaleX(((Number) scaleState.getValue()).floatValue());
        layerProperties.setScaleY(((Number) scaleState.getValue()).floatValue());
        return u;
    }

    static Object kind25(Object target, Object value, UnitValue u) {
        CancellationSignal cancellationSignal = (CancellationSignal) target;
        // Any non-null argument cancels the signal; null is ignored.
        if (value != null) {
            cancellationSignal.cancel();
        }
        return u;
    }

    static Object kind26(Object target, Object value, UnitValue u) {
        StateHolder stateHolder = (StateHolder) target;
        StateCache cache = stateHolder.cache;
        // The cache is built from the holder's source on the first call, and the same
        // instance is returned on every later call.
        if (cache == null) {
            cache = new StateCache(stateHolder.source);
            stateHolder.cache = cache;
        }
        return cache;
    }

    static Object kind27(Object target, Object value, UnitValue u) {
        LifecycleHolder lifecycleHolder = (LifecycleHolder) target;
        boolean nowVisible = (Boolean) value;
        EnumBase handler = lifecycleHolder.handler;
        if (handler != null) {
            boolean visible = lifecycleHolder.visible;
            // Only changes of visibility act: hidden to visible starts and then resumes
            // the handler, and visible to hidden pauses the handler and then stops the
            // holder; a repeated value does nothing.
            if (!visible && nowVisible) {
                handler.start();
                handler.resume();
            } else if (visible && !nowVisible) {
                handler.pause();
                lifecycleHolder.stop();
            }
        }
        // The new value is stored even when the handler is null, so the next call compares
        // against the latest visibility.
        lifecycleHolder.visible = nowVisible;
        return u;
    }

    static Object kind9(Object target, Object value, UnitValue u) {
        // Returns the observed source's verdict on the entry's config.
        return ((ObservedSource) target).matches(((NodeEntry) value).config);
    }

    static Object kind10(Object target, Object value, UnitValue u) {
        Resources resources = (Resources) target;
        // Returns the text NodeText.describe builds for the entry using the target's
        // resources.
        return NodeText.describe((NodeEntry) value, resources);
    }
}
