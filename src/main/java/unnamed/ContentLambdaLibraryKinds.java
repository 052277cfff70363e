/*
 * LEFT OUT of the build (not in sources.list): library kinds that the original build merged into ContentLambda,
 * moved here verbatim from ContentLambda.invoke: kind 5 (a slot table's item content: a remembered builder filled by a
 * block, then rendered), kind 10 with its (Action, Function1) constructor (an animated offset provider over a
 * remembered derived state: compose-foundation's magnifier/anchor animation), kind 11 (compose-ui text: resolves a
 * typeface and sets it as a span on a Spannable) and the default branch (a pointer-input drag handler: compose-
 * foundation's draggable). The served Compose libraries build their own.
 */
package unnamed;

final class ContentLambdaLibraryKinds {
    /**
     * Builds a kind 10 instance. The provider goes into second and the mapping function into first
     * because case 10 reads them from those fields; swapping them would make that case throw
     * ClassCastException.
     */
    public ContentLambda(Action onClickAction, Function1 function1) {
        kind = 10;
        this.second = onClickAction;
        this.first = function1;
    }

    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (b) {
            case 5:
                {
                    // Here first is the block that fills the builder and second is the item
                    // content that render receives.
                    Function1 builderBlock = (Function1) first;
                    ItemContent itemContent = (ItemContent) second;
                    SlotScope slotScope = (SlotScope) p1;
                    Composer composerArg = (Composer) p2;
                    int changedFlags = (Integer) p3;
                    boolean shouldRender = (changedFlags & 0x11) != 16;
                    int forceFlag = 1 & changedFlags;
                    Composer composer = (Composer) composerArg;
                    if (composer.shouldExecute(shouldRender, forceFlag)) {
                        // One ContentBuilder lives in the remembered slot for as long as this call
                        // site stays in composition.
                        Object remembered = composer.rememberedValue();
                        if (remembered == audienceEventLogger) {
                            remembered = new ContentBuilder();
                            composer.updateRememberedValue(remembered);
                        }
                        ContentBuilder contentBuilder = (ContentBuilder) remembered;
                        // Clearing before the block runs is required because the builder is
                        // reused. Without it, every recomposition would append the same items
                        // again: a block adding two items would leave four after the second pass.
                        contentBuilder.items.clear();
                        builderBlock.invoke(contentBuilder);
                        // Rendering happens only after the block has filled the builder for this
                        // pass.
                        contentBuilder.render(itemContent, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
            case 10:
                {
                    // Unlike the composable kinds, this branch builds and returns a LayoutMode. p3
                    // is only null-checked, and there is no skip test.
                    Action onClickAction = (Action) second;
                    Function1 function1 = (Function1) first;
                    Modifier base = (Modifier) p1;
                    Composer composerArg = (Composer) p2;
                    ((Integer) p3).getClass();
                    Composer composer = (Composer) composerArg;
                    composer.startReplaceGroup(759876635);
                    // Slot one holds the derived state over onClickAction, created once and never
                    // re-keyed.
                    Object remembered = composer.rememberedValue();
                    if (remembered == audienceEventLogger) {
                        remembered = StateFactory.derivedStateOf(onClickAction);
                        composer.updateRememberedValue(remembered);
                    }
                    SnapshotStateList snapshotStateList = (SnapshotStateList) remembered;
                    // The AnimatableValue starts at the derived state's current OffsetValue, using
                    // OffsetAnimation's converter and visibility threshold; it is also created
                    // only once.
                    Object remembered2 = composer.rememberedValue();
                    if (remembered2 == audienceEventLogger) {
                        OffsetValue value = (OffsetValue) snapshotStateList.getValue();
                        long packed = value.packed;
                        ValueConverter converter = OffsetAnimation.CONVERTER;
                        long threshold = OffsetAnimation.VISIBILITY_THRESHOLD;
                        OffsetValue thresholdValue = new OffsetValue(threshold);
                        remembered2 = new AnimatableValue(value, converter, thresholdValue, 8);
                        composer.updateRememberedValue(remembered2);
                    }
                    AnimatableValue animatableValue = (AnimatableValue) remembered2;
                    // The effect lambda, which captures the derived state and the animatable, is
                    // rebuilt when the animatable instance changes. launchedEffect itself is keyed
                    // on Unit alone.
                    boolean changed = composer.changedInstance(animatableValue);
                    Object remembered3 = composer.rememberedValue();
                    if (changed || remembered3 == audienceEventLogger) {
                        remembered3 = new AnimateEffectLambda(snapshotStateList, animatableValue, null, (byte) 8);
                        composer.updateRememberedValue(remembered3);
                    }
                    Effects.launchedEffect(composer, (Function2) remembered3, done);
                    // function1 receives a provider built over animatableValue.state, and whatever
                    // it returns becomes this branch's result.
                    TextLinkScope animationState = animatableValue.state;
                    boolean changed2 = composer.changed(animationState);
                    Object remembered4 = composer.rememberedValue();
                    if (changed2 || remembered4 == audienceEventLogger) {
                        remembered4 = new AnimatedValueLambda(animationState, (byte) 0);
                        composer.updateRememberedValue(remembered4);
                    }
                    Modifier layoutMode = (Modifier) function1.invoke((Action) remembered4);
                    // The replace group is closed before returning so that its start and end stay
                    // balanced.
                    composer.endReplaceGroup();
                    return layoutMode;
                }
            case 11:
                {
                    // Not composable: p1 is the text style, and p2 and p3 are the start and end
                    // character offsets of the span.
                    Spannable spannable = (Spannable) first;
                    TypefaceHolder typefaceHolder = (TypefaceHolder) second;
                    TextStyleInput textStyleInput = (TextStyleInput) p1;
                    int start = (Integer) p2;
                    int end = (Integer) p3;
                    FontWeightRef fontWeightRef = textStyleInput.fontWeight;
                    FontFamilyRef family = textStyleInput.fontFamily;
                    // Missing style attributes fall back to defaults: FontFamilyRef.DEFAULT for
                    // the family, 0 for the style and 65535 for synthesis.
                    FontFamilyRef fontFamilyRef = family == null ? FontFamilyRef.DEFAULT : family;
                    FontStyle fontStyle = textStyleInput.fontStyle;
                    int style = fontStyle != null ? fontStyle.value : i;
                    FontSynthesis fontSynthesis = textStyleInput.fontSynthesis;
                    int synthesis = fontSynthesis != null ? fontSynthesis.value : 65535;
                    TypefaceCache typefaceCache = (TypefaceCache) typefaceHolder.cache;
                    // Resolution goes through the cache's resolver. A FixedValue result already
                    // carries the Typeface.
                    FontResult fontResult = ((FontResolver) typefaceCache.resolver).resolve(fontWeightRef, fontFamilyRef, style, synthesis);
                    Typeface typeface;
                    if (fontResult instanceof FixedValue) {
                        Object fixed = ((FixedValue) fontResult).value;
                        fixed.getClass();
                        typeface = (Typeface) fixed;
                    } else {
                        // Any other result is wrapped together with the previous lastResult and
                        // stored as the new lastResult, so the cache keeps a chain ending at the
                        // latest wrapper. The typeface is then read from that wrapper's value.
                        TypefaceWrapper typefaceWrapper = new TypefaceWrapper(fontResult, typefaceCache.lastResult);
                        typefaceCache.lastResult = typefaceWrapper;
                        Object resolved = typefaceWrapper.value;
                        // Like the FixedValue path, this fails fast on a null resolved value
                        // before the cast.
                        resolved.getClass();
                        typeface = (Typeface) resolved;
                    }
                    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge
                    // of [start, end) does not take the typeface.
                    spannable.setSpan(new CustomTypefaceSpan(typeface, (byte) 1), start, end, 33);
                    return done;
                }
            default:
                {
                    // Every kind outside 0 to 11 lands here and builds a pointer-input modifier,
                    // returned instead of Unit.
                    DragEventListener dragEventListener = (DragEventListener) first;
                    EventEmitter eventEmitter = (EventEmitter) second;
                    Modifier base = (Modifier) p1;
                    Composer composerArg = (Composer) p2;
                    ((Integer) p3).getClass();
                    Composer composer = (Composer) composerArg;
                    composer.startReplaceGroup(-102778667);
                    // A coroutine scope tied to this composition and a MutableState starting at
                    // null are each remembered once, with no key.
                    Object remembered = composer.rememberedValue();
                    if (remembered == audienceEventLogger) {
                        remembered = Effects.rememberScope(composer);
                        composer.updateRememberedValue(remembered);
                    }
                    CoroutineScopeRef coroutineScopeRef = (CoroutineScopeRef) remembered;
                    Object remembered2 = composer.rememberedValue();
                    if (remembered2 == audienceEventLogger) {
                        remembered2 = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                        composer.updateRememberedValue(remembered2);
                    }
                    MutableState mutableState = (MutableState) remembered2;
                    // rememberUpdated keeps the latest dragEventListener in a state holder, so the
                    // handler can reach the current listener through it.
                    State currentListener = SnapshotStateKt.rememberUpdatedState(dragEventListener, composer, 0);
                    // The disposable effect is keyed on eventEmitter. Its lambda, rebuilt when the
                    // emitter changes, receives the shared MutableState, so the effect and the
                    // pointer handler use the same holder.
                    boolean changed = composer.changed(eventEmitter);
                    Object remembered3 = composer.rememberedValue();
                    if (changed || remembered3 == audienceEventLogger) {
                        remembered3 = new DisposableStateLambda(mutableState, eventEmitter, (byte) 3);
                        composer.updateRememberedValue(remembered3);
                    }
                    Effects.disposableEffect(eventEmitter, (Function1) remembered3, composer);
                    // The handler is recreated when the scope instance, the emitter or the
                    // listener holder changes. The non-short-circuit | keeps all three change
                    // checks running on every pass.
                    boolean changed2 = composer.changedInstance(coroutineScopeRef) | composer.changed(eventEmitter) | composer.changed(currentListener);
                    Object remembered4 = composer.rememberedValue();
                    if (changed2 || remembered4 == audienceEventLogger) {
                        remembered4 = new PointerHandler(coroutineScopeRef, mutableState, eventEmitter, currentListener);
                        composer.updateRememberedValue(remembered4);
                    }
                    // Attaches the remembered handler to the empty base modifier, with
                    // eventEmitter as the pointerInput key.
                    Modifier layoutMode = PointerInputs.pointerInput(modifier2, eventEmitter, (PointerInputEventHandler) remembered4);
                    composer.endReplaceGroup();
                    return layoutMode;
                }
        }
    }
}
