/*
 * Library code that the original build merged into BranchedFunction (Compose layout placement, text
 * selection outlines and decorations, state registration, animation and lifecycle attachment). Left out
 * of the build because it needs the libraries' internals; nothing in the app constructs these kinds.
 * Each method is one former case of BranchedFunction.apply, taking its owner, target and argument.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.os.Looper;
import android.view.View;
import com.flipboard.data.models.ValidSectionLink;
import flipboard.app.R;
import flipboard.activities.FlipboardActivity;
import flipboard.gui.board.HomeCarouselActivity;
import flipboard.model.CommentaryResult;
import flipboard.model.Metric;
import flipboard.model.UserCommsItem;
import java.util.Iterator;
import java.util.List;

final class BranchedFunctionLibraryKinds {
    /** Built kind 5; the SelectionHighlighter argument was not stored. */
    static BranchedFunction decoration(SelectionHighlighter selectionHighlighter, TaggedRange taggedRange, FlagSource flagSource) {
        return new BranchedFunction(taggedRange, flagSource, (byte) 5);
    }

    static Object kind2(Object owner, Object target, Object obj) {
                // Places the item at offsets 0, 0 with the transform's layer config.
                PlacementArea.placeWithDefaults((PlacementArea) obj, (PlacedItem) owner, 0, 0, ((TransformParams) target).layerConfig, 4);
                return VoidValue.INSTANCE;
    }

    static Object kind3(Object owner, Object target, Object obj) {
                return new BranchedDisposable((StateCell) owner, (EventEmitter) target, (byte) 3);
    }

    static Object kind5(Object owner, Object target, Object obj) {
                TaggedRange taggedRange = (TaggedRange) owner;
                // Bit 1 of the flags adds layerOne, bit 2 adds layerTwo and bit 4 adds layerThree
                // on top of the delegate's base decoration.
                int flags = ((FlagSource) target).flags.getInt();
                EffectHolder effectHolder = (EffectHolder) obj;
                ContentDelegate baseDelegate = ((ContentSource) taggedRange.item).getDelegate();
                Decoration base = baseDelegate == null ? null : baseDelegate.base;
                ContentDelegate firstDelegate = (1 & flags) != 0 ? ((ContentSource) taggedRange.item).getDelegate() : null;
                // Combining is null-aware on the left: a null so far just takes the next layer,
                // but a non-null one still calls combine even when the next layer is null.
                Decoration combined = base == null ? firstDelegate == null ? null : firstDelegate.layerOne : base.combine(firstDelegate == null ? null : firstDelegate.layerOne);
                ContentDelegate secondDelegate = (flags & 2) != 0 ? ((ContentSource) taggedRange.item).getDelegate() : null;
                Decoration combined2 = combined == null ? secondDelegate == null ? null : secondDelegate.layerTwo : combined.combine(secondDelegate == null ? null : secondDelegate.layerTwo);
                Decoration decoration;
                // Example: flags 5 gives base.combine(layerOne), then combine(null) for the clear
                // bit 2, then combine(layerThree). Flags 0 with no delegate gives null.
                if ((flags & 4) != 0) {
                    ContentDelegate thirdDelegate = ((ContentSource) taggedRange.item).getDelegate();
                    decoration = thirdDelegate == null ? null : thirdDelegate.layerThree;
                } else {
                    decoration = null;
                }
                // The final decoration and range are wrapped in an ActionHandler4 for the holder's
                // factory, and the factory's product replaces effectHolder.result.
                effectHolder.result = effectHolder.factory.create(new ActionHandler4(new FeedbackResponse(), taggedRange, combined2 == null ? decoration : combined2.combine(decoration), (byte) 24));
                return VoidValue.INSTANCE;
    }

    static Object kind6(Object owner, Object target, Object obj) {
                SelectionHighlighter highlighter = (SelectionHighlighter) owner;
                TaggedRange taggedRange2 = (TaggedRange) target;
                OutlineTarget outlineTarget = (OutlineTarget) obj;
                StyledText currentText = highlighter.text;
                ObservableValue layoutState = highlighter.layoutState;
                TextLayoutSnapshot layoutSnapshot = (TextLayoutSnapshot) layoutState.getValue();
                StyledText layoutText;
                LayoutInputData layoutInput;
                if (layoutSnapshot != null && (layoutInput = layoutSnapshot.input) != null) {
                    layoutText = layoutInput.text;
                } else {
                    layoutText = null;
                }
                PathWrapper highlightPath;
                // The outline is built only when the layout snapshot was made from the
                // highlighter's current text. A stale or missing layout, or no selection range,
                // leaves the outline target untouched.
                if (GsonHelper.equalsNullable(currentText, layoutText)) {
                    TextLayoutSnapshot currentLayout = (TextLayoutSnapshot) layoutState.getValue();
                    if (currentLayout != null) {
                        LineLayout lines = currentLayout.lines;
                        TaggedRange range = SelectionHighlighter.selectionRange(taggedRange2, currentLayout);
                        if (range != null) {
                            int rangeEnd = range.end;
                            int rangeStart = range.start;
                            highlightPath = currentLayout.pathForRange(rangeStart, rangeEnd);
                            Point2 startBounds = currentLayout.boundsAt(rangeStart);
                            // rangeEnd is treated as exclusive, so the last selected character's
                            // bounds are read at rangeEnd - 1.
                            int lastIndex = rangeEnd - 1;
                            Point2 endBounds = currentLayout.boundsAt(lastIndex);
                            // On a single line the path shifts by the smaller x of the two ends;
                            // across lines x stays 0, and the first character's y is always used.
                            // Example: start at (40, 100) and end at (10, 100) gives offsetX 10
                            // and a translation of (-10, -100).
                            float offsetX = lines.lineForOffset(rangeStart) == lines.lineForOffset(lastIndex) ? Math.min(endBounds.x, startBounds.x) : 0.0f;
                            float offsetY = startBounds.y;
                            // both packed floats are negated by flipping their sign bits
                            long offset = ((long) Float.floatToRawIntBits(offsetX) << 32
                                    | Float.floatToRawIntBits(offsetY) & 0xffffffffL) ^ 0x8000000080000000L;
                            // The path's matrix is created once and reset on later uses, then set
                            // to the translation and applied to the path in place.
                            Matrix existingMatrix = highlightPath.matrix;
                            if (existingMatrix == null) {
                                highlightPath.matrix = new Matrix();
                            } else {
                                existingMatrix.reset();
                            }
                            Matrix translation = highlightPath.matrix;
                            translation.setTranslate(Float.intBitsToFloat((int) (offset >> 32)),
                                    Float.intBitsToFloat((int) (offset & 0xffffffffL)));
                            Path highlightSource = highlightPath.path;
                            highlightSource.transform(highlightPath.matrix);
                        } else {
                            highlightPath = null;
                        }
                    } else {
                        highlightPath = null;
                    }
                } else {
                    highlightPath = null;
                }
                PathShape pathShape = null;
                if (highlightPath != null) {
                    pathShape = new PathShape(highlightPath);
                }
                if (pathShape != null) {
                    outlineTarget.setShape(pathShape);
                    outlineTarget.setClip(true);
                }
                return VoidValue.INSTANCE;
    }

    static Object kind7(Object owner, Object target, Object obj) {
                List firstPlacements = (List) owner;
                List lazyPlacements = (List) target;
                PlacementArea placementArea = (PlacementArea) obj;
                // Items with fixed timestamp offsets are placed first, then lazy ones whose offset
                // comes from invoking their action, or 0 when that action is null. A null list is
                // skipped.
                if (firstPlacements != null) {
                    int size = firstPlacements.size();
                    for (int placementIndex = 0; placementIndex < size; placementIndex++) {
                        ValuePair pair = (ValuePair) firstPlacements.get(placementIndex);
                        PlacementArea.placeAt(placementArea, (PlacedItem) pair.first, ((TimestampValue) pair.second).value);
                    }
                }
                if (lazyPlacements != null) {
                    int lazySize = lazyPlacements.size();
                    for (int lazyIndex = 0; lazyIndex < lazySize; lazyIndex++) {
                        ValuePair lazyPair = (ValuePair) lazyPlacements.get(lazyIndex);
                        PlacedItem placedItem = (PlacedItem) lazyPair.first;
                        Action offsetAction = (Action) lazyPair.second;
                        PlacementArea.placeAt(placementArea, placedItem, offsetAction != null ? ((TimestampValue) offsetAction.invoke()).value : 0L);
                    }
                }
                return VoidValue.INSTANCE;
    }

    static Object kind10(Object owner, Object target, Object obj) {
                // Launches ScaleLoopAction on the owner scope with UNDISPATCHED start; the
                // returned disposable gets no reference to the launched task.
                AppPrefsHub.launch((TaskScope) owner, null, StartMode.UNDISPATCHED, new ScaleLoopAction((StateHolder) target, null), 1);
                return new SimpleDisposable((byte) 3);
    }

    static Object kind11(Object owner, Object target, Object obj) {
                StateHolder stateHolder = (StateHolder) owner;
                StateHolder stateHolder2 = (StateHolder) target;
                // Registration happens immediately, and the returned type-5 disposable holds both
                // holders.
                stateHolder.children.add(stateHolder2);
                return new BranchedDisposable(stateHolder, stateHolder2, (byte) 5);
    }

    static Object kind12(Object owner, Object target, Object obj) {
                StateHolder stateHolder3 = (StateHolder) owner;
                StateListener stateListener = (StateListener) target;
                // The listener is added before the type-7 disposable for it is returned.
                stateHolder3.listeners.add(stateListener);
                return new BranchedDisposable(stateHolder3, stateListener, (byte) 7);
    }

    static Object kind13(Object owner, Object target, Object obj) {
                StateHolder stateHolder4 = (StateHolder) owner;
                // Unlike types 11 and 12, nothing is registered here; only the type-6 disposable
                // is created.
                return new BranchedDisposable(stateHolder4, (StateWatcher) target, (byte) 6);
    }

    static Object kind14(Object owner, Object target, Object obj) {
                ActionSheet actionSheet = (ActionSheet) owner;
                EntryKey entryKey = (EntryKey) target;
                EntryState entryState = (EntryState) obj;
                SyncLock syncLock = (SyncLock) actionSheet.lock;
                // The map change happens under the sheet's lock: active entries are put under the
                // key, and inactive ones are removed.
                synchronized (syncLock) {
                    if (entryState.isActive()) {
                        ((EntryMap) actionSheet.entries).put(entryKey, entryState);
                    } else {
                        ((EntryMap) actionSheet.entries).remove(entryKey);
                    }
                }
                return VoidValue.INSTANCE;
    }

    static Object kind15(Object owner, Object target, Object obj) {
                ((Long) obj).getClass();
                VeilAnimation veilAnimation = (VeilAnimation) owner;
                ActionHandler3 actionHandler3 = (ActionHandler3) target;
                // The argument must be a non-null Long but is otherwise unused. velocity is read
                // and zeroed before the handler runs, so a value of 3.5 is delivered once, and a
                // later call hands over 0 unless velocity is set again.
                float velocity = veilAnimation.velocity;
                veilAnimation.velocity = 0.0f;
                actionHandler3.apply(Float.valueOf(velocity));
                return VoidValue.INSTANCE;
    }

    static Object kind17(Object owner, Object target, Object obj) {
                TaskBinder taskBinder = (TaskBinder) owner;
                TaskRequest taskRequest = (TaskRequest) target;
                RequestData requestData = (RequestData) obj;
                // Request data must be non-null, and the processor's result is returned as is,
                // unlike the VoidValue branches.
                requestData.getClass();
                return taskBinder.processor.process(requestData, taskRequest);
    }

    static Object kind18(Object owner, Object target, Object obj) {
                ActionBinder actionBinder = (ActionBinder) owner;
                ActionRequest actionRequest = (ActionRequest) target;
                RequestData requestData2 = (RequestData) obj;
                // Same as the branch above, but through the binder's resolver.
                requestData2.getClass();
                return actionBinder.resolver.resolve(requestData2, actionRequest);
    }

    static Object otherKinds(Object owner, Object target, Object obj) {
                ContentWrapper contentWrapper = (ContentWrapper) owner;
                ComposableLambda2 composableLambda2 = (ComposableLambda2) target;
                ViewTreeInfo viewTreeInfo = (ViewTreeInfo) obj;
                // A disposed wrapper ignores every call; otherwise the new content is recorded
                // first.
                if (!contentWrapper.disposed) {
                    ReferenceHolder holder = viewTreeInfo.getOwner();
                    View view2 = viewTreeInfo.view;
                    LifecycleHandle lifecycle = holder.getLifecycle();
                    contentWrapper.lastContent = composableLambda2;
                    if (contentWrapper.attachedLifecycle == null) {
                        // The first call attaches the lifecycle on the view's looper thread:
                        // directly when already on it, otherwise by posting a runnable, which also
                        // covers a thread with no looper.
                        if (!GsonHelper.equalsNullable(Looper.myLooper(), view2.getHandler().getLooper())) {
                            view2.post(new BranchedRunnable(contentWrapper, lifecycle, (byte) 23));
                        } else {
                            contentWrapper.attachedLifecycle = lifecycle;
                            lifecycle.addObserver(contentWrapper);
                        }
                    } else if (((TrackedLifecycle) lifecycle).state.isAtLeast(LifecycleState.CREATED)) {
                        contentWrapper.delegate.setContent(new ComposableLambda2(-1723985096, true, new ContentLambda(contentWrapper, viewTreeInfo, composableLambda2, (byte) 14)));
                    }
                }
                return VoidValue.INSTANCE;
    }

}
