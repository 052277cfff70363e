/*
 * Builds a Compose screen for one CommentTarget that shows its comments, likes or flips, plus a
 * comment composer that supports mentions. The constructor gets four view models from holders
 * bound to the activity, gives each the same item, starts their loads, restores a mention session
 * from a cache by item id, and logs a usage event. Render wraps Content, which shows a loading box
 * or hands off to DisplayTypeContent. DisplayTypeContent picks a branch from the controller's
 * displayType, so the constructor must set it first. Every rendering method folds its arguments
 * into a dirty bit set and passes shifted slices of it to the methods it calls. Error states are
 * routed to handleCardState, which shows a toast and resets the controller's actionState to idle.
 */
package unnamed;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.functions.Function3;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.KeyframesSpec;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.text.TextStyle;

import androidx.compose.foundation.layout.RowKt;

import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.BoxScopeInstance;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;
import androidx.activity.compose.BackHandlerKt;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.lifecycle.LifecycleObserver;

import android.content.Context;

import com.flipboard.composeBridge.ComposeBridgeActivity;
import com.flipboard.data.models.Mention;
import com.flipboard.data.models.ValidSectionLink;

import flipboard.app.R;
import flipboard.toolbox.usage.UsageEvent;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SocialCardView implements ComposeBridgePresenter {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
    public final ComposeBridgeActivity activity;
    /**
     * Each holder pairs a model class with three ActivityProvider instances over the same
     * activity; the providers differ only in their byte code. The getters and the constructor cast
     * getValue() to a fixed model type, so the class passed to Reflection.getOrCreateKotlinClass here must match that cast.
     */
    public final ViewModelLazy cardViewModel;
    public final ViewModelLazy commentViewModel;
    public final ViewModelLazy likesViewModel;
    public final ViewModelLazy flipsViewModel;

    /**
     * displayType is null-checked before anything else, because getClass on null throws
     * NullPointerException. item is not checked up front: a null item fails at the first field
     * assignment, before any load is started.
     */
    public SocialCardView(ComposeBridgeActivity activity, BrandState item, SocialDisplayType displayType, boolean editMode) {
        displayType.getClass();
        this.activity = activity;
        cardViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CommentThreadController.class), new ActivityProvider(activity, (byte) 4), new ActivityProvider(activity, (byte) 3), new ActivityProvider(activity, (byte) 5));
        commentViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MentionInputViewModel.class), new ActivityProvider(activity, (byte) 7), new ActivityProvider(activity, (byte) 6), new ActivityProvider(activity, (byte) 8));
        likesViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CommentListViewModel.class), new ActivityProvider(activity, (byte) 10), new ActivityProvider(activity, (byte) 9), new ActivityProvider(activity, (byte) 11));
        flipsViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ContentViewModel.class), new ActivityProvider(activity, (byte) 1), new ActivityProvider(activity, (byte) 0), new ActivityProvider(activity, (byte) 2));
        // The controller gets item, editMode and displayType before its load is launched.
        // DisplayTypeContent throws through throwUninitializedPropertyAccessException when displayType is null, so this assignment
        // has to happen before the first render.
        CommentThreadController cardViewModel = getCardViewModel();
        cardViewModel.getClass();
        cardViewModel.commentItem = item;
        cardViewModel.editMode = editMode;
        cardViewModel.displayType = displayType;
        // Each load goes through BuildersKt.launch with the model's getViewModelScope and a task built around
        // that model. The likes and flips models below follow the same pattern, using
        // ViewModelLoadTask codes 10 and 4, and each gets its item before its task is created.
        BuildersKt.launch(ViewModelKt.getViewModelScope(cardViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ControllerLoadTask(cardViewModel, null, (byte) 0));
        CommentListViewModel likesViewModel = (CommentListViewModel) this.likesViewModel.getValue();
        likesViewModel.setPendingJob(item);
        BuildersKt.launch(ViewModelKt.getViewModelScope(likesViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewModelLoadTask((byte) 10, null, likesViewModel));
        ContentViewModel contentViewModel = (ContentViewModel) this.flipsViewModel.getValue();
        contentViewModel.setPendingJob(item);
        BuildersKt.launch(ViewModelKt.getViewModelScope(contentViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewModelLoadTask((byte) 4, null, contentViewModel));
        // The id is null-checked, then used as the cache key. A session stored under that id
        // elsewhere is reused. On a miss a new MentionSession is used, and this constructor does
        // not put it back into the cache.
        String sectionIdentifier = item.id;
        sectionIdentifier.getClass();
        MentionInputState mentionSession = (MentionInputState) CacheHolder.DEFAULT_CACHE.get(sectionIdentifier);
        if (mentionSession == null) {
            mentionSession = new MentionInputState();
        }
        // start receives the item's mentionSource together with the looked-up or new session. This
        // runs only after all three loads have been launched.
        getCommentViewModel().beginSession(item.mentionSource, mentionSession);
        CommentThreadController cardViewModel2 = getCardViewModel();
        // The type is fixed to COMMENTS, so the switch takes its first branch and logs
        // social_card_view, whatever display type was passed in.
        SocialDisplayType type = SocialDisplayType.COMMENTS;
        cardViewModel2.getClass();
        type.getClass();
        UsageEvent.EventAction eventAction;
        switch (type) {
            case COMMENTS:
                eventAction = UsageEvent.EventAction.social_card_view;
                break;
            case LIKES:
                eventAction = UsageEvent.EventAction.social_likes;
                break;
            case FLIPS:
                eventAction = UsageEvent.EventAction.social_flips;
                break;
            // All three constants have their own case, so this branch runs only for some other
            // constant. throw null ends it, which leaves eventAction definitely assigned on every
            // path that continues.
            default:
                Errors.noWhenBranchMatched();
                throw null;
        }
        // The event carries the controller item's sectionId and id. When create returns null,
        // nav_from is not set and nothing is submitted.
        UsageEvent create = (UsageEvent) cardViewModel2.usageTracker.invoke(UsageEvent.EventCategory.item, eventAction, cardViewModel2.getItem().sectionId, cardViewModel2.getItem().id);
        if (create != null) {
            create.set(UsageEvent.CommonEventData.nav_from, cardViewModel2.getItem().navFrom);
            create.submit(true);
        }
    }

    public final LifecycleObserver lifecycleObserver() {
        return new CardScope(this);
    }

    /**
     * Chooses between a loading placeholder and the full display. dirty holds logEvent's code in
     * bits 0x6 and this in 0x30. For example, with changed 0 and both checks false, dirty is 2|16
     * = 18, and dirty & 0x13 equals 18, so N gets false as its second argument. A higher code in
     * either slot, or bit 0 of changed, makes it true.
     */
    public final void Content(Function2 logEvent, Composer composer, int changed) {
        logEvent.getClass();
        composer.startRestartGroup(-1170848275);
        int dirty = (composer.changedInstance(logEvent) ? 4 : 2) | changed | (composer.changedInstance(this) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            // The value read back is replaced only while it equals the empty marker Composer.Companion.getEmpty(). So
            // a new scope is made and stored only when that read returns the marker, and the stored object is reused
            // otherwise.
            Object cached = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (cached == empty) {
                cached = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                composer.updateRememberedValue(cached);
            }
            final CoroutineScope rememberCoroutineScope = (CoroutineScope) cached;
            // isLoading is read directly rather than collected as state. The three flow values below
            // are still collected on every pass, whichever branch ends up shown.
            final boolean booleanValue = ((Boolean) getCardViewModel().isLoading.getValue()).booleanValue();
            CommentThreadController cardViewModel = getCardViewModel();
            cardViewModel.getClass();
            // The comment list state is the controller's thread state, starting at the ThreadState
            // placeholder.
            final State stateFlow = SnapshotStateKt.collectAsState(cardViewModel.getThreadState(), ThreadState.INSTANCE, EmptyCoroutineContext.INSTANCE, composer, 0, 0);
            MutableStateFlow flow = getCardViewModel().totalCommentsCount;
            int intValue = ((Number) SnapshotStateKt.collectAsState(flow, flow.getValue(), EmptyCoroutineContext.INSTANCE, composer, 0, 0).getValue()).intValue();
            MutableStateFlow flow2 = getCardViewModel().actionState;
            final SocialCardState socialCardState = (SocialCardState) SnapshotStateKt.collectAsState(flow2, flow2.getValue(), EmptyCoroutineContext.INSTANCE, composer, 0, 0).getValue();
            if (booleanValue) {
                composer.startReplaceGroup(-1310909805);
                Modifier listModifier = SharedHelpers.background(SizeModifiers.fillMaxSize(Modifier.Companion, 1.0F), ResourceColors.colorResource(composer, R.color.surface_primary), SharedHelpers.RECTANGLE_SHAPE);
                Alignment.Horizontal alignment = Alignment.Companion.getCenterHorizontally();
                // The ContentLambda for the loading box is rebuilt when this changes, or when
                // logEvent's slot (dirty & 0xe) holds 4, the code written when its check returned
                // true. Otherwise the stored lambda is reused.
                boolean h = composer.changedInstance(this) | (dirty & 0xe) == 4;
                Object listContent = composer.rememberedValue();
                if (h || listContent == empty) {
                    listContent = new LoadingListContent(this);
                    composer.updateRememberedValue(listContent);
                }
                LazyDslKt.LazyColumn(listModifier, null, null, false, null, alignment, null, true, null, (Function1) listContent, composer, 196608, 478);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1310153994);
                Modifier fillModifier = SizeModifiers.fillMaxSize(Modifier.Companion, 1.0F);
                CommentListState commentsState = (CommentListState) stateFlow.getValue();
                // Shifting by 12 moves logEvent's code from 0x6 to 0xe000 and this from 0x30 to
                // 0x70000, the slots DisplayTypeContent reads for them. The constant 0x1046 adds
                // 0x6, so the modifier check there is skipped, plus 0x40 and 0x1000, so flipsState
                // and likesState are checked with h. Example: dirty 0x24 becomes 0x24000, split as
                // 0x4000 and 0x20000 by the two masks.
                int shifted = dirty << 12;
                DisplayTypeContent(fillModifier, commentsState, intValue, socialCardState, logEvent, composer, shifted & 0x70000 | (0xe000 & shifted | 0x1046));
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // The ContentRenderer stored here captures the caller's changed, not the computed dirty,
        // together with logEvent. The same pattern closes every rendering method below.
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new RenderLambda((byte) 8, changed, this, logEvent));
        }
    }

    /**
     * Each parameter owns a slot in dirty: modifier 0x6, flipsState 0x30, totalCommentsCount
     * 0x380, likesState 0x1c00, logEvent 0xe000, this 0x70000. A slot that is already non-zero in
     * changed is kept as is. Otherwise its check writes the higher code when true and the lower
     * code when false. Bits 0x40 and 0x1000 switch flipsState and likesState from f to h.
     */
    public final void DisplayTypeContent(Modifier modifier, CommentListState flipsState, int totalCommentsCount, SocialCardState likesState, Function2 logEvent, Composer composer, int changed) {
        flipsState.getClass();
        likesState.getClass();
        logEvent.getClass();
        composer.startRestartGroup(1185877239);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= ((changed & 0x40) == 0 ? composer.changed(flipsState) : composer.changedInstance(flipsState)) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(totalCommentsCount) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= ((changed & 0x1000) == 0 ? composer.changed(likesState) : composer.changedInstance(likesState)) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(logEvent) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(this) ? 131072 : 65536;
        }
        // 0x12493 keeps bit 0 and the lower-code bit of each of the six slots; those lower codes
        // add up to 74898. So the test is false only when bit 0 is clear and every slot carries
        // its lower code.
        if (composer.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            // displayType is the value the constructor set on the controller. A null here ends in
            // throwUninitializedPropertyAccessException and a throw, before anything is drawn.
            SocialDisplayType socialDisplayType = getCardViewModel().displayType;
            if (socialDisplayType == null) {
                Intrinsics.throwUninitializedPropertyAccessException("displayType");
                throw null;
            }
            switch (socialDisplayType) {
                case COMMENTS:
                    composer.startReplaceGroup(-1931753107);
                    // CommentsContent uses the same slot layout, so every slot is passed through
                    // unchanged. 0x40 and 0x1000 are forced on so that flipsState and likesState
                    // are compared with h there as well.
                    CommentsContent(modifier, flipsState, totalCommentsCount, likesState, logEvent, composer,
                            dirty & 0xe | 0x40 | dirty & 0x70 | dirty & 0x380 | 0x1000 | dirty & 0x1c00 | 0xe000 & dirty | dirty & 0x70000);
                    composer.endReplaceGroup();
                    break;
                case LIKES:
                    composer.startReplaceGroup(-1931371528);
                    // The list methods take only this, so dirty >> 15 & 0xe moves its code from
                    // 0x30000 down to 0x6. For example, 131072 >> 15 is 4 and 65536 >> 15 is 2.
                    renderLikesList(composer, dirty >> 15 & 0xe);
                    composer.endReplaceGroup();
                    break;
                case FLIPS:
                    composer.startReplaceGroup(-1931277288);
                    renderFlipsList(composer, dirty >> 15 & 0xe);
                    composer.endReplaceGroup();
                    break;
                default:
                    // startReplaceGroup and endReplaceGroup are still paired before Errors.noWhenBranchMatched. The return then skips the endRestartGroup()
                    // block, so no ItemsBuilder is stored on this path.
                    composer.startReplaceGroup(1461703540);
                    composer.endReplaceGroup();
                    Errors.noWhenBranchMatched();
                    return;
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new ItemsBuilder(this, modifier, flipsState, totalCommentsCount, likesState, logEvent, changed, (byte) 0));
        }
    }

    /**
     * Lays out the comment thread. A list is driven by CommentsLayout. A comment input is shown
     * through AnimatedVisibility with enter and keyframe transitions. Then come the subtitle, title and footer
     * sections, and finally handleCardState for likesState. Its slot layout and skip test match
     * DisplayTypeContent's.
     */
    public final void CommentsContent(Modifier modifier, CommentListState flipsState, int totalCommentsCount, SocialCardState likesState, Function2 logEvent, Composer composer, int changed) {
        flipsState.getClass();
        likesState.getClass();
        logEvent.getClass();
        composer.startRestartGroup(-1488938970);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= ((changed & 0x40) == 0 ? composer.changed(flipsState) : composer.changedInstance(flipsState)) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(totalCommentsCount) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= ((changed & 0x1000) == 0 ? composer.changed(likesState) : composer.changedInstance(likesState)) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(logEvent) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(this) ? 131072 : 65536;
        }
        if (composer.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            BrandState target = getCardViewModel().getItem();
            boolean editMode = getCardViewModel().editMode;
            LazyListState listState = LazyListStateKt.rememberLazyListState(0, 0, composer, 0, 3);
            listState.getClass();
            // All three cached values below are keyed on listState alone. Two are seeded with
            // listState.getFirstVisibleItemIndex() and getFirstVisibleItemScrollOffset(), and the third comes from derivedStateOf over a
            // CommentsBinder that reads listState and both seeded values. A new listState rebuilds
            // all three, so the seeds always belong to the current list.
            boolean indexChanged = composer.changed(listState);
            Object cached = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (indexChanged || cached == empty) {
                cached = SnapshotStateKt.mutableStateOf(listState.getFirstVisibleItemIndex(), SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cached);
            }
            MutableState mutableState = (MutableState) cached;
            boolean offsetChanged = composer.changed(listState);
            Object cached1 = composer.rememberedValue();
            if (offsetChanged || cached1 == empty) {
                cached1 = SnapshotStateKt.mutableStateOf(listState.getFirstVisibleItemScrollOffset(), SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cached1);
            }
            MutableState mutableState2 = (MutableState) cached1;
            boolean derivedChanged = composer.changed(listState);
            Object listAllowsInputState = composer.rememberedValue();
            if (derivedChanged || listAllowsInputState == empty) {
                listAllowsInputState = SnapshotStateKt.derivedStateOf(new CommentsBinder(listState, mutableState, mutableState2));
                composer.updateRememberedValue(listAllowsInputState);
            }
            // The Boolean is unboxed on assignment, so a null result would throw here. It is one
            // of the two conditions for showing the comment input below.
            final boolean listAllowsInput = (Boolean) ((State) listAllowsInputState).getValue();
            Modifier backgroundModifier = SharedHelpers.background(modifier, ResourceColors.colorResource(composer, R.color.surface_primary), SharedHelpers.RECTANGLE_SHAPE);
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int compoundKeyHash = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier layoutModifier = ComposeHelpers.materialize(composer, backgroundModifier);
            ComposeUiNode.Companion.getClass();
            // The order here matters: startReusableNode(), then createNode(UiNodes.CONSTRUCTOR) or useNode() depending on getInserting(), then
            // the ComposeHelpers.set writes for alignment, locals, key hash and modifier. The endNode() after the
            // input block is the matching close, so the list and input are emitted between them.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(UiNodes.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(composer, NodeSetters.SET_MEASURE_POLICY, boxMeasurePolicy);
            ComposeHelpers.set(composer, NodeSetters.SET_LOCALS, localMap);
            Integer keyHash = compoundKeyHash;
            ComposeHelpers.set(composer, NodeSetters.SET_KEY_HASH, keyHash);
            ComposeHelpers.reconcile(composer);
            ComposeHelpers.set(composer, NodeSetters.SET_MODIFIER, layoutModifier);
            // CommentsLayout is rebuilt when this, target or editMode change, when logEvent's slot
            // reads 16384, or when totalCommentsCount's slot reads 256. It is also rebuilt when
            // flipsState's slot reads 32, or when 0x40 is set and changedInstance reports flipsState.
            boolean layoutChanged = composer.changedInstance(this) | composer.changedInstance(target) | composer.changed(editMode) | (0xe000 & dirty) == 16384 | (dirty & 0x380) == 256
                    | ((dirty & 0x70) == 32 || (dirty & 0x40) != 0 && composer.changedInstance(flipsState));
            Object rememberedLayout = composer.rememberedValue();
            if (layoutChanged || rememberedLayout == empty) {
                rememberedLayout = new CommentsLayout(this, target, editMode, logEvent, totalCommentsCount, flipsState);
                composer.updateRememberedValue(rememberedLayout);
            }
            // The list receives the same listState that CommentsBinder reads, so the derived flag
            // follows this particular list.
            LazyDslKt.LazyColumn(null, listState, null, false, null, null, null, true, null, (Function1) rememberedLayout, composer, 0, 509);
            FocusManager focusManager = (FocusManager) composer.consume(CompositionLocalsKt.getLocalFocusManager());
            Modifier inputModifier = PaddingModifiers.paddingAll(BoxScopeInstance.INSTANCE.align(Modifier.Companion, Alignment.Companion.getBottomCenter()), 24.0F);
            // The input is shown only when the target has canComment and the derived list flag is
            // true; either one being false hides it.
            boolean showInput = target.canComment && listAllowsInput;
            boolean focusChanged = composer.changed(focusManager);
            Object rememberedOffsetProvider = composer.rememberedValue();
            // offsetProvider depends only on focusManager, so CommentInputSlideOffset code 21 is
            // rebuilt only when that changes. ResultMapper code 14 is built once, but it fills a
            // fresh keyframesConfig on every pass before KeyframesSpec wraps that config.
            if (focusChanged || rememberedOffsetProvider == empty) {
                rememberedOffsetProvider = new CommentInputSlideOffset(focusManager, (byte) 21);
                composer.updateRememberedValue(rememberedOffsetProvider);
            }
            Function1 offsetProvider = (Function1) rememberedOffsetProvider;
            EnterTransition enterTransition = EnterExitTransitionKt.slideInVertically(AnimationSpecKt.spring(1.0F, 400.0F, null), offsetProvider).plus(EnterExitTransitionKt.fadeIn(AnimationSpecKt.spring(1.0F, 400.0F, null), 0.0F));
            Object rememberedKeyframesBuilder = composer.rememberedValue();
            if (rememberedKeyframesBuilder == empty) {
                rememberedKeyframesBuilder = new ResultMapper((byte) 14);
                composer.updateRememberedValue(rememberedKeyframesBuilder);
            }
            Function1 keyframesBuilder = (Function1) rememberedKeyframesBuilder;
            KeyframesSpec.KeyframesSpecConfig keyframesConfig = new KeyframesSpec.KeyframesSpecConfig();
            keyframesBuilder.invoke(keyframesConfig);
            AnimatedVisibilityKt.AnimatedVisibility(showInput, inputModifier, enterTransition, EnterExitTransitionKt.fadeOut(new KeyframesSpec(keyframesConfig), 0.0F), null, (Function3) ComposableLambdaKt.rememberComposableLambda(135810180, true, new ContentLambdaB(target, logEvent, (byte) 2), composer, 54), composer, 199680, 16);
            composer.endNode();
            // this's code sits at 0x30000, and >> 15 & 0xe moves it into the 0x6 slot that the
            // three section methods read.
            int sectionChanged = dirty >> 15 & 0xe;
            renderSubtitle(composer, sectionChanged);
            renderTitle(composer, sectionChanged);
            renderFooter(composer, sectionChanged);
            // handleCardState reads its state from 0x6 and this from 0x30. likesState's code at
            // 0x1c00 >> 9 gives 2 or 4, this's code at 0x30000 >> 12 gives 16 or 32, and 8 selects
            // changedInstance for the state comparison. It runs on every pass of this body, after the layout.
            handleCardState(likesState, composer, dirty >> 12 & 0x70 | (dirty >> 9 & 0xe | 8));
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new ItemsBuilder(this, modifier, flipsState, totalCommentsCount, likesState, logEvent, changed, (byte) 1));
        }
    }

    /**
     * Only this occupies a slot here. With changed 0 and an unchanged check, dirty is 2 and dirty
     * & 3 equals 2, the only case that makes the test false. The body wraps ContentSectionLambda
     * code 0 in rememberComposableLambda for AppTheme, while the stored entry uses the constructor that takes changed.
     */
    @Override
    public final void Content(androidx.compose.runtime.Composer composer, int changed) {
        Render(composer, changed);
    }

    public final void Render(Composer composer, int changed) {
        composer.startRestartGroup(-409734587);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            CoreActionsBarContentKt.AppTheme((Function2) ComposableLambdaKt.rememberComposableLambda(-1129534929, true, new ContentSectionLambda(this, (byte) 0), composer, 54), composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new ContentSectionLambda(this, changed));
        }
    }

    @Override
    public final boolean isEdgeToEdge() {
        return isOverlayEnabled();
    }

    public final boolean isOverlayEnabled() {
        return true;
    }

    /**
     * Shown while the controller's showSubtitle is true, with SubtitleLambda code 0 as content. If
     * changed & 6 is non-zero, the caller's code for this is kept instead of being checked again.
     * renderTitle and renderFooter follow the same shape.
     */
    public final void renderSubtitle(Composer composer, int changed) {
        composer.startRestartGroup(-1144916136);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            // The cast Boolean is unboxed as AnimatedVisibility's first argument, which takes a boolean
            // elsewhere in this class. So showSubtitle must never hold null.
            AnimatedVisibilityKt.AnimatedVisibility((Boolean) getCardViewModel().showSubtitle.getValue(), null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1460523136, true, new SubtitleLambda(this, (byte) 0), composer, 54), composer, 196608, 30);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new ContentSectionLambdaB(this, changed, (byte) 3));
        }
    }

    /**
     * Same shape as renderSubtitle, driven by showTitle and SubtitleLambda code 2, and stored with
     * ContentSectionLambdaB code 5.
     */
    public final void renderTitle(Composer composer, int changed) {
        composer.startRestartGroup(-1216476429);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            AnimatedVisibilityKt.AnimatedVisibility((Boolean) getCardViewModel().showTitle.getValue(), null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(78447563, true, new SubtitleLambda(this, (byte) 2), composer, 54), composer, 196608, 30);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new ContentSectionLambdaB(this, changed, (byte) 5));
        }
    }

    /**
     * An ErrorState shows a toast with its message. When the message is null or StringsKt.isBlank is true for
     * it, R.string.something_wrong_error_message is shown instead. The controller's actionState is
     * then set to IdleState. IdleState does nothing. Any other state reaches Errors.noWhenBranchMatched and returns
     * without storing a restart entry. Bit 8 in changed selects changedInstance over changed for the state.
     */
    public final void handleCardState(SocialCardState socialCardState, Composer composer, int changed) {
        composer.startRestartGroup(1857275563);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(socialCardState) : composer.changedInstance(socialCardState)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(this) ? 32 : 16;
        }
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            boolean isError = socialCardState instanceof ErrorState;
            IdleEvent idleState = IdleEvent.INSTANCE;
            if (isError) {
                String errorMessage = ((ErrorState) socialCardState).error.getMessage();
                Context context = this.activity;
                if (errorMessage == null || StringsKt.isBlank(errorMessage)) {
                    errorMessage = context.getString(R.string.something_wrong_error_message);
                }
                if (errorMessage != null) {
                    ToastUtils.showError(context, errorMessage);
                }
                // The error has been shown, so the card goes back to idle.
                MutableStateFlow flow = getCardViewModel().actionState;
                // The write happens only when the value differs from IdleState. It always targets
                // the controller's actionState, including when the state passed in came from the
                // likes or flips model.
                if (!Intrinsics.areEqual(flow.getValue(), idleState)) {
                    flow.setValue(idleState);
                }
            } else if (!Intrinsics.areEqual(socialCardState, idleState)) {
                Errors.noWhenBranchMatched();
                return;
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new DispatchingLambda2((byte) 1, changed, this, socialCardState));
        }
    }

    /**
     * Same shape as renderSubtitle, driven by showFooter and SubtitleLambda code 1, and stored
     * with ContentSectionLambdaB code 4.
     */
    public final void renderFooter(Composer composer, int changed) {
        composer.startRestartGroup(1269207036);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            AnimatedVisibilityKt.AnimatedVisibility((Boolean) getCardViewModel().showFooter.getValue(), null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1730836268, true, new SubtitleLambda(this, (byte) 1), composer, 54), composer, 196608, 30);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new ContentSectionLambdaB(this, changed, (byte) 4));
        }
    }

    /**
     * Reads the keyboard controller from getLocalSoftwareKeyboardController and passes it with this to ContentLambdaB code 1,
     * which is shown while showCounts is true. renderCommentComposer supplies this's code shifted
     * down from 0x6000000.
     */
    public final void renderCounts(Composer composer, int changed) {
        composer.startRestartGroup(-2138584165);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            SoftwareKeyboardController keyboardController = (SoftwareKeyboardController) composer.consume(CompositionLocalsKt.getLocalSoftwareKeyboardController());
            AnimatedVisibilityKt.AnimatedVisibility((Boolean) getCardViewModel().showCounts.getValue(), null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(926434931, true, new ContentLambdaB(this, keyboardController, (byte) 1), composer, 54), composer, 196608, 30);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new ContentSectionLambdaB(this, changed, (byte) 0));
        }
    }

    /**
     * Collects the flips model's items into stateFlow2, with an empty list passed as the starting value,
     * and collects its actionState too. A non-idle state goes to handleCardState before the column
     * is built. The column holds a list whose FlipsLambda code 0 is rebuilt when this, target,
     * editMode or stateFlow2 change.
     */
    public final void renderFlipsList(Composer composer, int changed) {
        composer.startRestartGroup(1509655011);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            BrandState target = getCardViewModel().getItem();
            boolean editMode = getCardViewModel().editMode;
            ViewModelLazy flipsModel = this.flipsViewModel;
            State stateFlow2 = SnapshotStateKt.collectAsState(FlowKt.asStateFlow(((ContentViewModel) flipsModel.getValue()).getStateFlow()), CollectionsKt.emptyList(), EmptyCoroutineContext.INSTANCE, composer, 48, 2);
            StateFlow flow = FlowKt.asStateFlow(((ContentViewModel) flipsModel.getValue()).getEventFlow());
            State stateFlow3 = SnapshotStateKt.collectAsState(flow, flow.getValue(), EmptyCoroutineContext.INSTANCE, composer, 0, 0);
            if (!Intrinsics.areEqual(stateFlow3.getValue(), IdleEvent.INSTANCE)) {
                composer.startReplaceGroup(1530418353);
                // << 3 moves this's code from 0x6 to 0x30, where handleCardState reads it, and 8
                // selects h for the state comparison.
                handleCardState((SocialCardState) stateFlow3.getValue(), composer, dirty << 3 & 0x70 | 8);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1530493311);
                composer.endReplaceGroup();
            }
            LazyListState listState = LazyListStateKt.rememberLazyListState(0, 0, composer, 0, 3);
            Modifier fillModifier = SizeModifiers.fillMaxSize(Modifier.Companion, 1.0F);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int compoundKeyHash = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier layoutModifier = ComposeHelpers.materialize(composer, fillModifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(UiNodes.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(composer, NodeSetters.SET_MEASURE_POLICY, measurePolicy);
            ComposeHelpers.set(composer, NodeSetters.SET_LOCALS, localMap);
            Integer keyHash = compoundKeyHash;
            ComposeHelpers.set(composer, NodeSetters.SET_KEY_HASH, keyHash);
            ComposeHelpers.reconcile(composer);
            ComposeHelpers.set(composer, NodeSetters.SET_MODIFIER, layoutModifier);
            boolean listChanged = composer.changedInstance(this) | composer.changedInstance(target) | composer.changed(editMode) | composer.changed(stateFlow2);
            Object obj = composer.rememberedValue();
            if (listChanged || obj == Composer.Companion.getEmpty()) {
                FlipsLambda flipsLambda = new FlipsLambda(this, target, editMode, stateFlow2, (byte) 0);
                composer.updateRememberedValue(flipsLambda);
                obj = flipsLambda;
            }
            LazyDslKt.LazyColumn(fillModifier, listState, null, false, null, null, null, true, null, (Function1) obj, composer, 6, 508);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new ContentSectionLambdaB(this, changed, (byte) 1));
        }
    }

    /**
     * Mirrors renderFlipsList, but reads LikesViewModel through likesViewModel, builds FlipsLambda
     * code 1, and stores ContentSectionLambdaB code 2 instead of 1.
     */
    public final void renderLikesList(Composer composer, int changed) {
        composer.startRestartGroup(1297691021);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            BrandState target = getCardViewModel().getItem();
            boolean editMode = getCardViewModel().editMode;
            ViewModelLazy likesModel = this.likesViewModel;
            State stateFlow2 = SnapshotStateKt.collectAsState(FlowKt.asStateFlow(((CommentListViewModel) likesModel.getValue()).getStateFlow()), CollectionsKt.emptyList(), EmptyCoroutineContext.INSTANCE, composer, 48, 2);
            StateFlow flow = FlowKt.asStateFlow(((CommentListViewModel) likesModel.getValue()).getEventFlow());
            State stateFlow3 = SnapshotStateKt.collectAsState(flow, flow.getValue(), EmptyCoroutineContext.INSTANCE, composer, 0, 0);
            if (!Intrinsics.areEqual(stateFlow3.getValue(), IdleEvent.INSTANCE)) {
                composer.startReplaceGroup(513105479);
                handleCardState((SocialCardState) stateFlow3.getValue(), composer, dirty << 3 & 0x70 | 8);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(513180437);
                composer.endReplaceGroup();
            }
            LazyListState listState = LazyListStateKt.rememberLazyListState(0, 0, composer, 0, 3);
            Modifier fillModifier = SizeModifiers.fillMaxSize(Modifier.Companion, 1.0F);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int compoundKeyHash = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier layoutModifier = ComposeHelpers.materialize(composer, fillModifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(UiNodes.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(composer, NodeSetters.SET_MEASURE_POLICY, measurePolicy);
            ComposeHelpers.set(composer, NodeSetters.SET_LOCALS, localMap);
            Integer keyHash = compoundKeyHash;
            ComposeHelpers.set(composer, NodeSetters.SET_KEY_HASH, keyHash);
            ComposeHelpers.reconcile(composer);
            ComposeHelpers.set(composer, NodeSetters.SET_MODIFIER, layoutModifier);
            boolean listChanged = composer.changedInstance(this) | composer.changedInstance(target) | composer.changed(editMode) | composer.changed(stateFlow2);
            Object obj = composer.rememberedValue();
            if (listChanged || obj == Composer.Companion.getEmpty()) {
                FlipsLambda likesLambda = new FlipsLambda(this, target, editMode, stateFlow2, (byte) 1);
                composer.updateRememberedValue(likesLambda);
                obj = likesLambda;
            }
            LazyDslKt.LazyColumn(fillModifier, listState, null, false, null, null, null, true, null, (Function1) obj, composer, 6, 508);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new ContentSectionLambdaB(this, changed, (byte) 2));
        }
    }

    /**
     * Builds the composer as a column. First comes a header row with an icon button wrapping post,
     * the new_comment title, and a text button wrapping onDismiss with the keyboard controller.
     * Then mention suggestions appear when a selection exists, followed by the input list and
     * renderCounts. A focus task and a BackHandler with an ActionLambda over post close it.
     */
    public final void renderCommentComposer(TextFieldValue commentInput, MentionInputState mentionSession, List userAttributes, boolean isLoading, MentionSelection activeMentionSelection, Function1 insertMention, Function0 post, Function0 onDismiss, Composer composer, int changed) {
        commentInput.getClass();
        mentionSession.getClass();
        userAttributes.getClass();
        insertMention.getClass();
        post.getClass();
        onDismiss.getClass();
        composer.startRestartGroup(394059707);
        // Every check runs and is ORed into changed, so a slot can hold both codes. Slots:
        // commentInput 0x6, mentionSession 0x30, userAttributes 0x380, isLoading 0x1c00,
        // activeMentionSelection 0xe000, insertMention 0x70000, post 0x380000, onDismiss
        // 0x1c00000, this 0xe000000.
        int dirty = changed | (composer.changed(commentInput) ? 4 : 2) | (composer.changedInstance(mentionSession) ? 32 : 16) | (composer.changed(userAttributes) ? 256 : 128) | (composer.changed(isLoading) ? 2048 : 1024)
                | (composer.changedInstance(activeMentionSelection) ? 16384 : 8192) | (composer.changedInstance(insertMention) ? 131072 : 65536) | (composer.changedInstance(post) ? 1048576 : 524288)
                | (composer.changedInstance(onDismiss) ? 8388608 : 4194304) | (composer.changedInstance(this) ? 67108864 : 33554432);
        // 0x2492493 keeps bit 0 and the lower-code bit of all nine slots, which add up to
        // 38347922. So the test is false only when every parameter reported its lower code and bit
        // 0 is clear.
        if (composer.shouldExecute((0x2492493 & dirty) != 38347922, dirty & 1)) {
            SoftwareKeyboardController keyboardController = (SoftwareKeyboardController) composer.consume(CompositionLocalsKt.getLocalSoftwareKeyboardController());
            Object rememberedFocusRequester = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // focusRequester and isPostEnabled are created only when the read returns the empty
            // marker, and are never rebuilt here. isPostEnabled starts false, is handed to
            // CommentInputLambda, and its current value feeds the text button.
            if (rememberedFocusRequester == empty) {
                rememberedFocusRequester = new FocusRequester();
                composer.updateRememberedValue(rememberedFocusRequester);
            }
            final FocusRequester focusRequester = (FocusRequester) rememberedFocusRequester;
            Object rememberedPostEnabled = composer.rememberedValue();
            if (rememberedPostEnabled == empty) {
                rememberedPostEnabled = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedPostEnabled);
            }
            final MutableState isPostEnabled = (MutableState) rememberedPostEnabled;
            Modifier fillModifier = SizeModifiers.fillMaxSize(Modifier.Companion, 1.0F);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int compoundKeyHash = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposeHelpers.materialize(composer, fillModifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 nodeFactory = UiNodes.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            ComposeHelpers.set(composer, setMeasurePolicy, columnPolicy);
            Function2 setLocalMap = NodeSetters.SET_LOCALS;
            ComposeHelpers.set(composer, setLocalMap, localMap);
            Integer keyHash = compoundKeyHash;
            Function2 setKeyHash = NodeSetters.SET_KEY_HASH;
            ComposeHelpers.set(composer, setKeyHash, keyHash);
            ComposeHelpers.reconcile(composer);
            Function2 setModifier = NodeSetters.SET_MODIFIER;
            ComposeHelpers.set(composer, setModifier, columnModifier);
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier paddedRowModifier = PaddingModifiers.paddingSymmetric(SizeModifiers.fillMaxWidth(modifierCompanion, 1.0F), 0.0F, 4.0F);
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
            int rowKeyHash = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposeHelpers.materialize(composer, paddedRowModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(composer, setMeasurePolicy, rowPolicy);
            ComposeHelpers.set(composer, setLocalMap, localMap2);
            ComposeHelpers.set(composer, setKeyHash, rowKeyHash);
            ComposeHelpers.set(composer, setModifier, rowModifier);
            ImageVector navigationIcon = ButtonSpec.navigationIcon();
            long textDark = ResourceColors.colorResource(composer, R.color.text_primary);
            // post's slot is 0x380000, and it equals 1048576 only when changedInstance reported post. So both
            // ActionLambda wrappers over post, code 5 for the icon and code 4 for BackHandler, are
            // rebuilt only then.
            int postBits = dirty & 0x380000;
            int postChanged = postBits == 1048576 ? 1 : 0;
            Object rememberedBackButtonAction = composer.rememberedValue();
            if (postChanged != 0 || rememberedBackButtonAction == empty) {
                rememberedBackButtonAction = new ActionLambda(post, (byte) 5);
                composer.updateRememberedValue(rememberedBackButtonAction);
            }
            ButtonSpec.IconButton(navigationIcon, (Function0) rememberedBackButtonAction, null, null, false, null, textDark, composer, 0, 60);
            String newCommentTitle = StringResources_androidKt.stringResource(R.string.new_comment, composer, 0);
            Modifier weight = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
            TextStyle titleStyle = FontSpec.titleStyle;
            TextComposable.text(newCommentTitle, weight, ResourceColors.colorResource(composer, R.color.text_primary), 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 65016);
            String postLabel = StringResources_androidKt.stringResource(R.string.post_button, composer, 0);
            // The text button's lambda depends on the keyboard controller and onDismiss. (dirty &
            // 0x1c00000) == 8388608 is onDismiss's higher code.
            boolean postActionChanged = composer.changedInstance(keyboardController) | (dirty & 0x1c00000) == 8388608;
            Object rememberedPostAction = composer.rememberedValue();
            if (postActionChanged || rememberedPostAction == empty) {
                rememberedPostAction = new PostLambda(keyboardController, onDismiss, (byte) 24);
                composer.updateRememberedValue(rememberedPostAction);
            }
            // dirty << 3 & 0xe000 moves isLoading's code from 0x1c00 to 0xe000, so 2048 becomes
            // 16384. The Boolean passed right after isLoading is isPostEnabled's current value.
            ButtonSpec.TextButton(postLabel, null, (Function0) rememberedPostAction, PaddingModifiers.padding(modifierCompanion, 0.0F, 0.0F, 16.0F, 0.0F), isLoading, (Boolean) isPostEnabled.getValue(), 0.0F, null,
                    null, composer, dirty << 3 & 0xe000 | 0xc00, 930);
            composer.endNode();
            if (activeMentionSelection == null) {
                composer.startReplaceGroup(1019042001);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1019042002);
                String str = activeMentionSelection.query;
                TextSpec.MentionSuggestions(str == null ? "" : str, activeMentionSelection.suggestions, composer, 0);
                composer.endReplaceGroup();
            }
            LazyListState listState = LazyListStateKt.rememberLazyListState(0, 0, composer, 0, 3);
            // The input lambda is rebuilt when mentionSession or this change, or when commentInput
            // reads 4, insertMention 131072, isLoading 2048 or userAttributes 256.
            // activeMentionSelection and post are not part of this key.
            boolean inputChanged = composer.changedInstance(mentionSession) | (dirty & 0xe) == 4 | (dirty & 0x70000) == 131072 | (dirty & 0x1c00) == 2048
                    | (dirty & 0x380) == 256 | composer.changedInstance(this);
            Object rememberedInputList = composer.rememberedValue();
            if (inputChanged || rememberedInputList == empty) {
                ListContentBuilder commentInputLambda = new ListContentBuilder(userAttributes, focusRequester, mentionSession, commentInput, insertMention, isLoading, isPostEnabled, this);
                composer.updateRememberedValue(commentInputLambda);
                rememberedInputList = commentInputLambda;
            }
            LazyDslKt.LazyColumn(fillModifier, listState, null, false, null, null, null, true, null, (Function1) rememberedInputList, composer, 6, 508);
            composer.endNode();
            // this's code at 0x6000000 is shifted by 24 into renderCounts's 0x6 slot: 67108864 >>
            // 24 is 4 and 33554432 >> 24 is 2.
            renderCounts(composer, dirty >> 24 & 0xe);
            Object rememberedFocusTask = composer.rememberedValue();
            if (rememberedFocusTask == empty) {
                // FocusRequestTask is stored once and passed to Effects.launchedEffect with the constant Unit.INSTANCE
                // rather than with any argument.
                rememberedFocusTask = new FocusRequestTask(focusRequester, null, (byte) 0);
                composer.updateRememberedValue(rememberedFocusTask);
            }
            Effects.launchedEffect(composer, (Function2) rememberedFocusTask, Unit.INSTANCE);
            int backChanged = postBits == 1048576 ? 1 : 0;
            Object rememberedBackAction = composer.rememberedValue();
            if (backChanged != 0 || rememberedBackAction == empty) {
                rememberedBackAction = new ActionLambda(post, (byte) 4);
                composer.updateRememberedValue(rememberedBackAction);
            }
            BackHandlerKt.BackHandler(false, (Function0) rememberedBackAction, composer, 0, 1);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new CommentComposerLambda(this, commentInput, mentionSession, userAttributes, isLoading, activeMentionSelection, insertMention, post, onDismiss, changed));
        }
    }

    /**
     * Every call casts the holder's getValue(); this class keeps no other reference to the model.
     */
    public final CommentThreadController getCardViewModel() {
        return (CommentThreadController) this.cardViewModel.getValue();
    }

    public final MentionInputViewModel getCommentViewModel() {
        return (MentionInputViewModel) this.commentViewModel.getValue();
    }

    /**
     * A visible status adds HeaderLambda through listScope.item under the string "contextStatusHeader".
     * Otherwise HeaderRender is added through listScope.item with no string. A "flipAttribution" entry
     * follows only when attributionEnabled is true and the target has a non-null flipAttribution.
     * logEvent is used only by that entry.
     */
    public final void renderHeader(LazyListScope listScope, BrandState commentTarget, boolean reactionsEnabled, boolean attributionEnabled, Function2 logEvent) {
        if (commentTarget.status.visible) {
            HeaderLambda headerLambda = new HeaderLambda(commentTarget, this, reactionsEnabled, (byte) 0);
            listScope.item("contextStatusHeader", null, (Function3) ComposableLambdaKt.composableLambdaInstance(-2138319902, true, headerLambda));
        } else {
            HeaderRender headerRender = new HeaderRender(commentTarget, (byte) 1);
            listScope.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(1575750253, true, headerRender));
        }
        if (attributionEnabled) {
            AttributionInfo attributionInfo = commentTarget.flipAttribution;
            if (attributionInfo != null) {
                FlipAttributionLambda attributionLambda = new FlipAttributionLambda(attributionInfo, commentTarget, reactionsEnabled, this, logEvent);
                listScope.item("flipAttribution", null, (Function3) ComposableLambdaKt.composableLambdaInstance(-2136916802, true, attributionLambda));
            }
        }
    }

    /**
     * Finds the first link whose sectionId matches the mention's under Intrinsics.areEqual and opens it through
     * openSectionLink. A null list, an empty list or no match opens nothing. With links [A, B]
     * where only B matches, the loop ends with link = B.
     */
    public final void selectMentionLink(Mention mention, List links) {
        ValidSectionLink link;
        if (links != null) {
            Iterator it = links.iterator();
            while (true) {
                if (!it.hasNext()) {
                    link = null;
                    break;
                } else {
                    link = (ValidSectionLink) it.next();
                    if (Intrinsics.areEqual(link.getSectionId(), mention.getSectionId())) {
                        break;
                    }
                }
            }
            if (link != null) {
                openSectionLink(link);
                return;
            }
            return;
        }
    }

    public final void clearMentionSelection() {
        // When the current selection holds a mention, that mention is removed from the comment
        // session and the input is reset. The selection itself is cleared in every case.
        MentionSelection value = (MentionSelection) getCardViewModel().mentionSelection.getValue();
        if (value != null) {
            Mention mention = value.mention;
            if (mention != null) {
                MentionInputViewModel currentCommentViewModel = getCommentViewModel();
                currentCommentViewModel.getClass();
                MentionInputState session = currentCommentViewModel.getState();
                Map map = session.getMentions();
                LinkedHashMap destination = new LinkedHashMap<>();
                // Copies every entry whose value equals the mention into destination, keeping
                // insertion order, and CollectionsKt.firstOrNull then picks one key from it. For example, {3: m, 9:
                // n} with mention m gives {3: m} and key 3. A null result skips the removal.
                for (Map.Entry element : (Set<Map.Entry>) map.entrySet()) {
                    if (mention.equals(element.getValue())) {
                        destination.put(element.getKey(), element.getValue());
                    }
                }
                Number num = (Integer) CollectionsKt.firstOrNull((Iterable) destination.keySet());
                if (num != null) {
                    session.removeMentions(SetsKt.setOf(num.intValue()));
                }
                // The input is rebuilt from the session's current text, with the cursor at its end,
                // and the session object is handed on again.
                currentCommentViewModel.beginSession(getCardViewModel().getItem().mentionSource, session);
            }
        }
        getCardViewModel().mentionSelection.setValue(null);
    }

    public final void openSectionLink(ValidSectionLink sectionLink) {
        CommentThreadController cardViewModel = getCardViewModel();
        cardViewModel.getClass();
        LinkHelper.openSectionPage(this.activity, sectionLink.getSectionId(), "social_card");
    }
}
