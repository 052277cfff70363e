/*
 * Dispatches one of many two-argument callbacks by the kind byte fixed at construction, so one
 * class can stand for many small lambdas. Kinds 0 to 13 treat the arguments as a composer and an
 * Integer of change bits, and either emit a text label or an icon or emit nothing. Kinds 14 to 17
 * apply values to a UiNode, and kind 18 records a social item in sidebar state. Kinds 19 to 22
 * work on coroutine contexts, and the rest run a credential request's result Action unless its
 * CancellationSignal was cancelled. Branches 0 to 18 return kotlin.Unit; the others return what
 * they compute or what their delegate returns.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import android.os.CancellationSignal;


import flipboard.app.R;
import flipboard.model.ItemFromServer;

import java.util.Collections;
import java.util.Map;

/**
 * Instances hold no state but the kind, so two instances with equal kinds behave the same. The
 * expected argument types depend entirely on the kind, and a mismatched pair fails with
 * ClassCastException at the casts.
 */
public final class ComposableActions implements SuspendFunction2 {
    /**
     * Selects the branch in invoke. Values 0 to 28 have their own branch, and any other byte
     * value, negatives included, falls to the default.
     */
    public final byte kind;

    public ComposableActions(byte kind) {
        this.kind = kind;
    }

    /**
     * Both arguments are Object and are cast per branch. For the composable kinds the first must
     * be a Composer, and the second an Integer; unboxing a null Integer
     * throws NullPointerException.
     */
    @Override
    public final Object invoke(Object receiver, Object changed) {
        byte kind = this.kind;
        // Always false here. It only supplies the false side of each needsUpdate conditional, so
        // needsUpdate is simply (changed & 3) != 2.
        boolean fail018 = false;
        // Shared result returned by every branch that has nothing else to return.
        kotlin.Unit done = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 0: {
                Composer composer2 = (Composer) receiver;
                int changedInt = (Integer) changed;
                // Worked example: changed 2 gives 2 & 3 = 2, so needsUpdate is false and flag is
                // 0. Changed 3 gives needsUpdate true and flag 1, and changed 1 gives needsUpdate
                // true and flag 1. shouldCompose receives both values and decides whether the body
                // runs.
                boolean needsUpdate = (changedInt & 3) != 2 ? true : fail018;
                Composer composer3 = composer2;
                Composer composer = (Composer) composer3;
                int flag = changedInt & 1;
                // When shouldCompose says no work is needed, skipContent is called instead of
                // emitting the label. Every composable branch below pairs the two calls this way.
                if (composer.shouldExecute(needsUpdate, flag)) {
                    androidx.compose.ui.text.TextStyle style = TextStyles.defaultStyle;
                    String text = "enter RSS link here";
                    String str2 = text;
                    // The text color is resolved from the text_secondary resource through the
                    // composer at composition time.
                    long p5 = ResourceColors.colorResource(composer, R.color.text_secondary);
                    int i = 6;
                    // Unlike the other label branches, the text here is a literal rather than a
                    // string resource lookup. It uses the default TextStyles style and its own
                    // trailing numeric arguments.
                    TextComposable.text(str2, null, p5, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, i, 0, 65530);
                } else {
                    composer.skipToGroupEnd();
                }
                return done;
            }
            // Kinds 1, 12 and 13 emit nothing. They only call skipContent when shouldCompose is
            // false, and otherwise return at once.
            case 1: {
                Composer composer2 = (Composer) receiver;
                int changedInt = (Integer) changed;
                boolean needsUpdate = (changedInt & 3) != 2 ? true : fail018;
                Composer composer3 = composer2;
                Composer composer = (Composer) composer3;
                int flag = changedInt & 1;
                if (!composer.shouldExecute(needsUpdate, flag)) {
                    composer.skipToGroupEnd();
                }
                return done;
            }
            // Kinds 2, 3, 4 and 8 to 11 share one shape. Each loads a string resource through
            // TextComposables.stringResource and passes it to TextComposable.text with every optional
            // argument left zero, false or null, so no color or style is set here.
            case 2: {
                Composer composer2 = (Composer) receiver;
                int changedInt = (Integer) changed;
                boolean needsUpdate = (changedInt & 3) != 2 ? true : fail018;
                Composer composer3 = composer2;
                Composer composer = (Composer) composer3;
                int flag = changedInt & 1;
                if (composer.shouldExecute(needsUpdate, flag)) {
                    int resId = R.string.confirm_email_header_title;
                    String str = TextComposables.stringResource(composer, resId);
                    long p = 0L;
                    long p2 = 0L;
                    long p4 = 0L;
                    long p6 = 0L;
                    int i2 = 0;
                    int i3 = 0;
                    boolean wrap = false;
                    int maxLines = 0;
                    int overflow = 0;
                    androidx.compose.ui.text.TextStyle check = null;
                    TextComposable.text(str, null, p, p2, null, p4, null, p6, i2, wrap, maxLines, overflow, check, composer, i3, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return done;
            }
            // Kinds 3, 4 and 8 render the same are_you_sure string with identical arguments, so
            // all three produce the same label.
            case 3: {
                Composer composer2 = (Composer) receiver;
                int changedInt = (Integer) changed;
                boolean needsUpdate = (changedInt & 3) != 2 ? true : fail018;
                Composer composer3 = composer2;
                Composer composer = (Composer) composer3;
                int flag = changedInt & 1;
                if (composer.shouldExecute(needsUpdate, flag)) {
                    String str = TextComposables.stringResource(composer, R.string.are_you_sure);
                    long p = 0L;
                    long p2 = 0L;
                    long p4 = 0L;
                    long p6 = 0L;
                    int i2 = 0;
                    int i3 = 0;
                    boolean wrap = false;
                    int maxLines = 0;
                    int overflow = 0;
                    androidx.compose.ui.text.TextStyle check = null;
                    TextComposable.text(str, null, p, p2, null, p4, null, p6, i2, wrap, maxLines, overflow, check, composer, i3, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return done;
            }
            case 4: {
                Composer composer2 = (Composer) receiver;
                int changedInt = (Integer) changed;
                boolean needsUpdate = (changedInt & 3) != 2 ? true : fail018;
                Composer composer3 = composer2;
                Composer composer = (Composer) composer3;
                int flag = changedInt & 1;
                if (composer.shouldExecute(needsUpdate, flag)) {
                    String str = TextComposables.stringResource(composer, R.string.are_you_sure);
                    long p = 0L;
                    long p2 = 0L;
                    long p4 = 0L;
                    long p6 = 0L;
                    int i2 = 0;
                    int i3 = 0;
                    boolean wrap = false;
                    int maxLines = 0;
                    int overflow = 0;
                    androidx.compose.ui.text.TextStyle check = null;
                    TextComposable.text(str, null, p, p2, null, p4, null, p6, i2, wrap, maxLines, overflow, check, composer, i3, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return done;
            }
            // Kinds 5 and 7 differ from the plain labels by passing an explicit text style and a
            // different pair of trailing numbers. Kind 5 uses a 14sp font and kind 7 a 16sp font,
            // and both a 20sp line height.
            case 5: {
                Composer composer2 = (Composer) receiver;
                int changedInt = (Integer) changed;
                boolean needsUpdate = (changedInt & 3) != 2 ? true : fail018;
                Composer composer3 = composer2;
                Composer composer = (Composer) composer3;
                int flag = changedInt & 1;
                if (composer.shouldExecute(needsUpdate, flag)) {
                    int resId = R.string.add_more_search_title;
                    String str = TextComposables.stringResource(composer, resId);
                    long p = 0L;
                    long p2 = 0L;
                    long p4 = 0L;
                    long p6 = 0L;
                    int i2 = 0;
                    int i3 = 0;
                    boolean wrap = false;
                    int maxLines = 0;
                    int overflow = 0;
                    // The style differs only in the font size and line height; its remaining fields
                    // keep their defaults.
                    androidx.compose.ui.text.TextStyle style = TextStyles.sized(14, 20);
                    TextComposable.text(str, null, p, p2, null, p4, null, p6, i2, wrap, maxLines, overflow, style, composer, i3, 1572864, 65534);
                } else {
                    composer.skipToGroupEnd();
                }
                return done;
            }
            // Uses the same add_more_search_title string as kind 5 but renders it through
            // IconContent.render. It draws it with Descriptor.icon() and the text_primary color
            // rather than as a plain label.
            case 6: {
                Composer composer2 = (Composer) receiver;
                int changedInt = (Integer) changed;
                boolean needsUpdate = (changedInt & 3) != 2 ? true : fail018;
                Composer composer3 = composer2;
                Composer composer = (Composer) composer3;
                int flag = changedInt & 1;
                if (composer.shouldExecute(needsUpdate, flag)) {
                    int resId = R.string.add_more_search_title;
                    IconContent.render(Descriptor.icon(), TextComposables.stringResource(composer, resId), null,
                            ResourceColors.colorResource(composer, R.color.text_primary), composer, 0, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return done;
            }
            case 7: {
                Composer composer2 = (Composer) receiver;
                int changedInt = (Integer) changed;
                boolean needsUpdate = (changedInt & 3) != 2 ? true : fail018;
                Composer composer3 = composer2;
                Composer composer = (Composer) composer3;
                int flag = changedInt & 1;
                if (composer.shouldExecute(needsUpdate, flag)) {
                    int resId = R.string.flip_compose_browser_url_placeholder_text;
                    String str = TextComposables.stringResource(composer, resId);
                    long p = 0L;
                    long p2 = 0L;
                    long p4 = 0L;
                    long p6 = 0L;
                    int i2 = 0;
                    int i3 = 0;
                    boolean wrap = false;
                    int maxLines = 0;
                    int overflow = 0;
                    androidx.compose.ui.text.TextStyle style = TextStyles.sized(16, 20);
                    TextComposable.text(str, null, p, p2, null, p4, null, p6, i2, wrap, maxLines, overflow, style, composer, i3, 1572864, 65534);
                } else {
                    composer.skipToGroupEnd();
                }
                return done;
            }
            case 8: {
                Composer composer2 = (Composer) receiver;
                int changedInt = (Integer) changed;
                boolean needsUpdate = (changedInt & 3) != 2 ? true : fail018;
                Composer composer3 = composer2;
                Composer composer = (Composer) composer3;
                int flag = changedInt & 1;
                if (composer.shouldExecute(needsUpdate, flag)) {
                    String str = TextComposables.stringResource(composer, R.string.are_you_sure);
                    long p = 0L;
                    long p2 = 0L;
                    long p4 = 0L;
                    long p6 = 0L;
                    int i2 = 0;
                    int i3 = 0;
                    boolean wrap = false;
                    int maxLines = 0;
                    int overflow = 0;
                    androidx.compose.ui.text.TextStyle check = null;
                    TextComposable.text(str, null, p, p2, null, p4, null, p6, i2, wrap, maxLines, overflow, check, composer, i3, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return done;
            }
            // Kinds 9, 10 and 11 show the report, block and mute messages from their own
            // resources, using the plain label arguments.
            case 9: {
                Composer composer2 = (Composer) receiver;
                int changedInt = (Integer) changed;
                boolean needsUpdate = (changedInt & 3) != 2 ? true : fail018;
                Composer composer3 = composer2;
                Composer composer = (Composer) composer3;
                int flag = changedInt & 1;
                if (composer.shouldExecute(needsUpdate, flag)) {
                    String str = TextComposables.stringResource(composer, R.string.report_author_alert_message);
                    long p = 0L;
                    long p2 = 0L;
                    long p4 = 0L;
                    long p6 = 0L;
                    int i2 = 0;
                    int i3 = 0;
                    boolean wrap = false;
                    int maxLines = 0;
                    int overflow = 0;
                    androidx.compose.ui.text.TextStyle check = null;
                    TextComposable.text(str, null, p, p2, null, p4, null, p6, i2, wrap, maxLines, overflow, check, composer, i3, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return done;
            }
            case 10: {
                Composer composer2 = (Composer) receiver;
                int changedInt = (Integer) changed;
                boolean needsUpdate = (changedInt & 3) != 2 ? true : fail018;
                Composer composer3 = composer2;
                Composer composer = (Composer) composer3;
                int flag = changedInt & 1;
                if (composer.shouldExecute(needsUpdate, flag)) {
                    String str = TextComposables.stringResource(composer, R.string.block_user_alert_message);
                    long p = 0L;
                    long p2 = 0L;
                    long p4 = 0L;
                    long p6 = 0L;
                    int i2 = 0;
                    int i3 = 0;
                    boolean wrap = false;
                    int maxLines = 0;
                    int overflow = 0;
                    androidx.compose.ui.text.TextStyle check = null;
                    TextComposable.text(str, null, p, p2, null, p4, null, p6, i2, wrap, maxLines, overflow, check, composer, i3, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return done;
            }
            case 11: {
                Composer composer2 = (Composer) receiver;
                int changedInt = (Integer) changed;
                boolean needsUpdate = (changedInt & 3) != 2 ? true : fail018;
                Composer composer3 = composer2;
                Composer composer = (Composer) composer3;
                int flag = changedInt & 1;
                if (composer.shouldExecute(needsUpdate, flag)) {
                    String str = TextComposables.stringResource(composer, R.string.show_less_mute_user);
                    long p = 0L;
                    long p2 = 0L;
                    long p4 = 0L;
                    long p6 = 0L;
                    int i2 = 0;
                    int i3 = 0;
                    boolean wrap = false;
                    int maxLines = 0;
                    int overflow = 0;
                    androidx.compose.ui.text.TextStyle check = null;
                    TextComposable.text(str, null, p, p2, null, p4, null, p6, i2, wrap, maxLines, overflow, check, composer, i3, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return done;
            }
            case 12: {
                Composer composer2 = (Composer) receiver;
                int changedInt = (Integer) changed;
                boolean needsUpdate = (changedInt & 3) != 2 ? true : fail018;
                Composer composer3 = composer2;
                Composer composer = (Composer) composer3;
                int flag = changedInt & 1;
                if (!composer.shouldExecute(needsUpdate, flag)) {
                    composer.skipToGroupEnd();
                }
                return done;
            }
            case 13: {
                Composer composer2 = (Composer) receiver;
                int changedInt = (Integer) changed;
                boolean needsUpdate = (changedInt & 3) != 2 ? true : fail018;
                Composer composer3 = composer2;
                Composer composer = (Composer) composer3;
                int flag = changedInt & 1;
                if (!composer.shouldExecute(needsUpdate, flag)) {
                    composer.skipToGroupEnd();
                }
                return done;
            }
            // Kinds 14 to 17 expect a MediaConstants receiver that is also a UiNode. A receiver of
            // any other class fails at the UiNode cast.
            case 14: {
                MediaConstants constants = (MediaConstants) receiver;
                // The LayoutMode is handed straight to updateModifier; nothing else on the node is
                // touched in this branch.
                LayoutMode mode = (LayoutMode) changed;
                ((UiNode) constants).updateModifier(mode);
                return done;
            }
            // Installs a new LocalValues on the node and re-reads density, layout direction and
            // view configuration from it. It then notifies the modifier nodes whose kinds carry
            // bit 32768.
            case 15: {
                MediaConstants constants = (MediaConstants) receiver;
                LocalValues scope = (LocalValues) changed;
                UiNode node = (UiNode) constants;
                // Stored first, so the node already holds the new scope while the three values
                // below are resolved from it.
                node.locals = scope;

                EventBuilder tracker = node.chain;
                LocalKey keyA = LocalKeys.DENSITY;
                ComparableScopeNode target = (ComparableScopeNode) scope;
                // getClass() is called only for its side effect: it throws NullPointerException
                // when scope is null, before any lookup happens.
                target.getClass();
                DensityValue d = (DensityValue) GsonHelper.resolveLocal(target, keyA);
                node.updateDensity(d);

                LocalKey keyB = LocalKeys.LAYOUT_DIRECTION;
                DirectionValue lastShape = (DirectionValue) GsonHelper.resolveLocal(target, keyB);
                // This is a reference comparison. The invalidation below runs only when the
                // resolved direction object differs from the stored one, so re-applying the same
                // object skips it.
                if (node.layoutDir != lastShape) {
                    node.layoutDir = lastShape;
                    node.markMeasureDirty();
                    // A direction change redraws the parent's layer. A node with no parent
                    // invalidates its owner instead, and a node with neither invalidates nothing
                    // outside itself.
                    UiNode parent = node.parentNode();
                    if (parent != null) {
                        parent.redrawLayer();
                    } else {
                        w57 brush = node.owner;
                        if (brush != null) {
                            em service = (em) brush;
                            service.invalidate();
                        }
                    }
                    node.redrawLayers();
                    // Every node from the chain head onward gets onDirectionChange, following
                    // child links until null.
                    ModifierNode current = (ModifierNode) tracker.head;
                    while (current != null) {
                        current.onDirectionChange();
                        current = current.child;
                    }
                }

                LocalKey keyC = LocalKeys.VIEW_CONFIG;
                ViewConfig dir = (ViewConfig) GsonHelper.resolveLocal(target, keyC);
                node.updateViewConfig(dir);

                // Notify every node in the chain that reads local values.
                ModifierNode current = (ModifierNode) tracker.head;
                // The walk starts only when the head's aggregateKinds has bit 32768. If the bit is
                // clear, no node is visited and the branch returns done.
                if ((current.aggregateKinds & 32768) != 0) {
                    while (current != null) {
                        // Nodes whose own kinds lack the bit are passed over. The walk still
                        // continues along child links while aggregateKinds keeps the bit.
                        if ((current.kinds & 32768) != 0) {
                            ModifierNode walkNode = current;
                            HandlerList s = null;
                            // Inner walk over one node and its delegates. A LocalsAwareNode is
                            // invalidated directly, a DelegateHolderNode is expanded, and s serves
                            // as a worklist when a holder has several matching delegates.
                            while (walkNode != null) {
                                if (walkNode instanceof LocalsAwareNode) {
                                    LocalsAwareNode walk = (LocalsAwareNode) walkNode;
                                    ModifierNode node2 = ((ModifierNode) walk).nodeRef;

                                    // Attached nodes are invalidated at once; detached ones are
                                    // only marked with updatePending instead.
                                    if (node2.attached) {
                                        NodeUtils.autoInvalidate(node2);
                                    } else {
                                        node2.updatePending = true;
                                    }
                                } else if ((walkNode.kinds & 32768) != 0 && (walkNode instanceof DelegateHolderNode)) {
                                    DelegateHolderNode wrapper = (DelegateHolderNode) walkNode;
                                    ModifierNode child = wrapper.firstDelegate;
                                    // Worked example: delegates A (bit set), B (clear) and C
                                    // (set). A makes count 1 and becomes walkNode. C makes count
                                    // 2, so A is moved into s, walkNode is cleared and C is added
                                    // too. The list is created, with room for 16, only when a
                                    // second match appears.
                                    int count = 0;
                                    while (child != null) {
                                        if ((child.kinds & 32768) != 0) {
                                            count += 1;
                                            if (count == 1) {
                                                walkNode = child;
                                            } else {
                                                if (s == null) {
                                                    s = new HandlerList(new ModifierNode[16]);
                                                }
                                                if (walkNode != null) {
                                                    s.add(walkNode);
                                                    walkNode = null;
                                                }
                                                s.add(child);
                                            }
                                        }
                                        child = child.child;
                                    }
                                    // With exactly one matching delegate, walkNode already points
                                    // to it and the loop re-examines it without touching s. With
                                    // zero or several matches, the next node comes from s, and
                                    // null ends the inner walk.
                                    if (count == 1) {
                                        continue;
                                    }
                                }
                                walkNode = NodeUtil.popOrNull(s);
                            }
                        }
                        // Stops as soon as a node's aggregateKinds lacks the bit, so nodes further
                        // down the chain are not visited.
                        if ((current.aggregateKinds & 32768) == 0) {
                            return done;
                        }
                        current = current.child;
                    }
                }
                return done;
            }
            case 16: {
                MediaConstants constants = (MediaConstants) receiver;
                MeasureRules policy = (MeasureRules) changed;
                ((UiNode) constants).updateMeasurePolicy(policy);
                return done;
            }
            // Both arguments are only null-checked through getClass(); no node state changes.
            case 17: {
                MediaConstants constants = (MediaConstants) receiver;
                ((Integer) changed).getClass();
                ((UiNode) constants).getClass();
                return done;
            }
            // The arguments are a section id and an item id, and both must be non-null or
            // getClass() throws.
            case 18: {
                String sectionId = (String) receiver;
                String itemId = (String) changed;
                sectionId.getClass();
                itemId.getClass();
                AppSessionManager app = AppSessionManager.instance;
                app.getClass();
                UserState account = app.getCurrentAccount();
                // Each lookup can come up empty. A missing section, a missing item or an item
                // without a social activity id all end the branch with no state change.
                Section section = account.findItem(sectionId);
                if (section != null) {
                    ItemFromServer item = section.findItem(itemId);
                    if (item != null) {
                        String socialActivityId = item.getSocialActivityId();
                        if (socialActivityId != null) {
                            AppSessionManager sessionManager = AppSessionManager.instance;
                            sessionManager.getClass();
                            SectionLog sidebarStates = sessionManager.getSidebarState();
                            // Stores a single-entry map, with the social activity id as key and
                            // the item as value, into the sidebar state read again from
                            // AppSessionManager.instance.
                            Map sectionItem = Collections.singletonMap(socialActivityId, item);
                            sectionItem.getClass();
                            sidebarStates.store(sectionItem);
                        }
                    }
                }
                return done;
            }
            // Adds keyedElement to the leftScope context. Any element with the same key is removed
            // first, so the new element replaces it instead of appearing twice.
            case 19: {
                CoroutineContext leftScope = (CoroutineContext) receiver;
                KeyedElement keyedElement = (KeyedElement) changed;
                CoroutineContext p = (CoroutineContext) keyedElement;
                leftScope.getClass();
                p.getClass();
                CoroutineContext withoutDispatcher = leftScope.minusKey(keyedElement.getKey());
                EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
                // If removing that key leaves the context empty, the result is just the new
                // element.
                if (withoutDispatcher == empty) {
                    return p;
                }
                // Keep the interceptor element last in the combined context.
                CoroutineContext.Key key3 = ContinuationInterceptor.Key;
                ContinuationInterceptor dispatcher = (ContinuationInterceptor) withoutDispatcher.get(key3);
                // When no interceptor exists, the result is a plain pair of the new
                // element and the remaining context.
                if (dispatcher == null) {
                    return new CombinedContext(withoutDispatcher, keyedElement);
                }
                // Worked example: left holds A and dispatcher D, and B is added. Removing B's key
                // leaves A and D, and D is found; removing D leaves A, so the result is A, then B,
                // then D. If D had been the only element, the result would be B, then D.
                CoroutineContext rightScope = withoutDispatcher.minusKey(key3);
                if (rightScope == empty) {
                    return new CombinedContext(p, dispatcher);
                }
                CoroutineContext updated = new CombinedContext(rightScope, keyedElement);
                CoroutineContext combined = new CombinedContext(updated, dispatcher);
                return combined;
            }
            case 20: {
                // Returns the receiver boolean unchanged. The element is still cast, so a
                // non-KeyedElement argument fails, but it never affects the result.
                boolean value = ((Boolean) receiver).booleanValue();
                KeyedElement e = (KeyedElement) changed;
                return value;
            }
            // Kinds 21 and 22 behave identically: both add the element to the context
            // and return its result.
            case 21: {
                return ((CoroutineContext) receiver).plus((KeyedElement) changed);
            }
            case 22: {
                return ((CoroutineContext) receiver).plus((KeyedElement) changed);
            }
            // Kinds 23 to 28 and the default stand for the credential controllers' result callbacks:
            // each runs the Action unless the CancellationSignal was cancelled. Any kind byte above
            // 28 or below 0 reaches the default.
            case 23: {
                return CancellableCallbacks.runUnlessCancelled((CancellationSignal) receiver, (Action) changed);
            }
            case 24: {
                return CancellableCallbacks.runUnlessCancelled((CancellationSignal) receiver, (Action) changed);
            }
            case 25: {
                return CancellableCallbacks.runUnlessCancelled((CancellationSignal) receiver, (Action) changed);
            }
            case 26: {
                return CancellableCallbacks.runUnlessCancelled((CancellationSignal) receiver, (Action) changed);
            }
            case 27: {
                return CancellableCallbacks.runUnlessCancelled((CancellationSignal) receiver, (Action) changed);
            }
            case 28: {
                return CancellableCallbacks.runUnlessCancelled((CancellationSignal) receiver, (Action) changed);
            }
            default: {
                return CancellableCallbacks.runUnlessCancelled((CancellationSignal) receiver, (Action) changed);
            }
        }
    }
}
