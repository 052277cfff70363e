/*
 * Hosts the Compose screens of ComposeBridgeActivity: magazine picking, content choice, URL and
 * caption entry, and website selection. The constructor wires three view models, each held by a
 * SimilarArticleManager built from the activity, and registers three activity-result launchers.
 * The composable methods read state from those view models, cache callbacks in the composer's
 * remembered slots and hand everything to shared UI functions. Those callbacks lead back into
 * handleMediaUri, onBackPressed, onFlipResult and launchMagazineEditor, which update the bridge
 * view model or finish the activity.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function3;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.CrossfadeKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import androidx.compose.animation.ExitTransition;

import androidx.compose.animation.EnterTransition;

import androidx.compose.animation.EnterExitTransitionKt;

import androidx.compose.animation.core.TweenSpec;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;

import androidx.compose.runtime.ScopeUpdateScope;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

import androidx.compose.runtime.Composer;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.core.content.FileProvider;
import java.io.File;
import androidx.lifecycle.ViewModelLazy;

import com.flipboard.composeBridge.ComposeBridgeActivity;

import flipboard.app.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Reflection;

public final class ComposeBridgeContent implements ComposeBridgePresenter {
    public static final ComposeIntentFactory Companion = new ComposeIntentFactory();
    /**
     * The owning activity, used as the Context for toasts, feature checks and intents, and
     * finished when the flow ends.
     */
    public final ComposeBridgeActivity activity;

    /**
     * Holds the FlowHolder returned by getBridgeViewModel, which carries the picker step, busy
     * flag, selection and titles used throughout.
     */
    public final ViewModelLazy bridgeViewModelLazy;

    /**
     * Holds the MentionInputViewModel read through getContentViewModel for session, text and reset
     * state.
     */
    public final ViewModelLazy contentViewModelLazy;

    /**
     * Holds the MagazinePickerViewModel that supplies search results and sort type.
     */
    public final ViewModelLazy magazinePickerViewModelLazy;

    public final androidx.activity.result.ActivityResultLauncher sourceLauncher;
    public final androidx.activity.result.ActivityResultLauncher galleryLauncher;
    public final androidx.activity.result.ActivityResultLauncher cameraLauncher;

    public ComposeBridgeContent(ComposeBridgeActivity composeBridgeActivity) {
        this.activity = composeBridgeActivity;
        ActivityProvider bridgeFactory = new ActivityProvider(composeBridgeActivity, (byte) 18);
        // Each manager gets the view-model class plus three activity-bound lambdas whose kinds
        // select what each produces: 18-20 here, then 21-23 and 24-26 below. The lambda built
        // first in each trio is passed as the third argument, not the first.
        this.bridgeViewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(FlowHolder.class), new ActivityProvider(composeBridgeActivity, (byte) 19), bridgeFactory, new ActivityProvider(composeBridgeActivity, (byte) 20));
        ActivityProvider contentFactory = new ActivityProvider(composeBridgeActivity, (byte) 21);

        this.contentViewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MentionInputViewModel.class), new ActivityProvider(composeBridgeActivity, (byte) 22), contentFactory, new ActivityProvider(composeBridgeActivity, (byte) 23));
        ActivityProvider pickerFactory = new ActivityProvider(composeBridgeActivity, (byte) 24);

        this.magazinePickerViewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MagazinePickerViewModel.class), new ActivityProvider(composeBridgeActivity, (byte) 25), pickerFactory, new ActivityProvider(composeBridgeActivity, (byte) 26));
        // registerForActivityResult must be called before the activity reaches the started state,
        // so this object has to be constructed during the activity's creation. Each registration
        // pairs a contract (picture, gallery, activity result) with a FlipResultCallback kind bound to this object.
        this.sourceLauncher = composeBridgeActivity.registerForActivityResult(new ActivityResultContracts.TakePicture(), (ActivityResultCallback) new FlipResultCallback(this, (byte) 0));
        this.galleryLauncher = composeBridgeActivity.registerForActivityResult(new ActivityResultContracts.GetContent(), (ActivityResultCallback) new FlipResultCallback(this, (byte) 1));
        this.cameraLauncher = composeBridgeActivity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResultCallback) new FlipResultCallback(this, (byte) 2));
    }

    @Override
    public final void Content(Composer composer, int changed) {
        ContentPickerContent(composer, changed);
    }

    public final ContentHandle createContentProvider() {
        // Kind 1 ties the returned handle to this content object.
        return new CategorySilo(this, (byte) 1);
    }

    /**
     * Wraps TimePeriod content of kind 1 in an animated-visibility block driven by the bridge view
     * model's visible flag.
     */
    public final void ScreenContent(Composer host, int i) {
        Composer composer = host;
        composer.startRestartGroup(1143369292);
        int dirty;
        // When the caller has left bits 1-2 clear, this method checks this instance itself: 4
        // means changed and 2 means unchanged.
        if ((i & 6) == 0) {
            dirty = (composer.changedInstance(this) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        // The body runs unless the only tracked parameter reports unchanged (low bits equal to 2)
        // and the composer skips. A skip keeps the previous output.
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            AnimatedVisibilityKt.AnimatedVisibility((Boolean) getBridgeViewModel().visible.getValue(), null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-784098700, true, new TimePeriod(this, (byte) 1), composer, 54), composer, 196608, 30);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block replays this call with the original i when the group is
            // invalidated.
            scope.updateScope(new BridgeContentBlock(this, i, (byte) 1));
        }
    }

    /**
     * Main compose body. It gathers state from the bridge and content view models, derives the
     * enabled and camera flags, caches callbacks, and passes all of it to MainContentBlock.
     */
    public final void ComposeBridgeBody(boolean active, boolean previewShown, boolean captionShown, Action onClose, Composer host, int i) {
        // Fails fast with a NullPointerException when onClose is null.
        onClose.getClass();
        Composer composer = host;
        composer.startRestartGroup(890298437);
        // Packs one change pair per parameter, where the higher value means changed. active takes
        // 4/2, unless the caller already set bits 1-2. previewShown takes 32/16, captionShown
        // 256/128, onClose 2048/1024 and this 16384/8192.
        int dirty = ((i & 6) == 0 ? i | (composer.changed(active) ? 4 : 2) : i) | (composer.changed(previewShown) ? 32 : 16) | (composer.changed(captionShown) ? 256 : 128)
                | (composer.changedInstance(onClose) ? 2048 : 1024) | (composer.changedInstance(this) ? 16384 : 8192);
        boolean defaultFlag = true;
        // 0x2493 keeps bit 0 plus the low bit of each pair, and 9362 (0x2492) is all five
        // unchanged markers. For example, identical arguments give 2|16|128|1024|8192 = 9362, and
        // only then may the body be skipped.
        if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            SoftwareKeyboardController keyboardController = (SoftwareKeyboardController) composer.consume(CompositionLocalsKt.getLocalSoftwareKeyboardController());
            MutableStateFlow selectedFlow = getBridgeViewModel().selected;
            androidx.compose.runtime.State selectedState = androidx.compose.runtime.SnapshotStateKt.collectAsState(selectedFlow, selectedFlow.getValue(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, composer, 0, 0);
            androidx.compose.runtime.State itemsState = androidx.compose.runtime.SnapshotStateKt.collectAsState(getContentViewModel().getMentionSuggestions(), kotlin.collections.CollectionsKt.emptyList(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, composer, 48, 0);
            MentionInputState session = getContentViewModel().getInput().getValue();
            Object screenState = selectedState.getValue();
            String targetServiceId = getBridgeViewModel().targetServiceId;
            // targetServiceId must be set on the bridge view model before this screen composes.
            // Otherwise an uninitialized-property error is thrown, and the throw null after it is
            // never reached.
            if (targetServiceId == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("targetServiceId");
                throw null;
            }
            FlowHolder viewModel = getBridgeViewModel();
            MutableStateFlow selected = viewModel.selected;
            session.getClass();
            boolean captionBlank = kotlin.text.StringsKt.isBlank(getContentViewModel().getTextFieldValue().getValue().getText());
            // Java binds && tighter than ||. Posting is enabled only when not busy, and then when
            // a NamedBase is selected or a caption is present and the selection is not a
            // UrlInput. For example, busy with caption "hi" and a NamedBase selection gives
            // disabled.
            boolean enabled = !(Boolean) viewModel.isBusy.getValue() && (selected.getValue() instanceof NamedBase
                    || !captionBlank && !(selected.getValue() instanceof UrlInput));
            getBridgeViewModel().getClass();
            // Any camera on the device counts.
            boolean hasCamera = this.activity.getPackageManager().hasSystemFeature("android.hardware.camera.any");
            getContentViewModel().getClass();
            String title = (String) getBridgeViewModel().titleProvider.invoke();
            String appName = (String) getBridgeViewModel().getAvatarUrlOf().invoke("flipboard");
            List items = (List) itemsState.getValue();
            int firstFlags = dirty & 0xe;
            // Bits 1-3 equal to 4 mean active changed. The cached action is therefore rebuilt when
            // active or this changes; otherwise the remembered DeferredAction2 keeps the active
            // value it captured.
            boolean invalid = firstFlags == 4 | composer.changedInstance(this);
            // Remembered slots are read in call order. Each block below must keep its position and
            // run on every composition, or the blocks read each other's cached objects.
            Object cachedValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // EMPTY marks a slot never written, so the first composition always creates the
            // object.
            if (invalid || cachedValue == empty) {
                cachedValue = new DeferredAction2(active, this, (byte) 6);
                composer.updateRememberedValue(cachedValue);
            }
            kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) cachedValue;
            TextFieldValue textState = getContentViewModel().getTextFieldValue().getValue();
            boolean changed = composer.changedInstance(this);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == empty) {
                rememberedValue = new ErrorSink(this, (byte) 2);
                composer.updateRememberedValue(rememberedValue);
            }
            ActionHandler3 actionHandler3 = (ActionHandler3) rememberedValue;
            boolean changed2 = composer.changedInstance(this);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed2 || rememberedValue2 == empty) {
                rememberedValue2 = new ErrorSink(this, (byte) 3);
                composer.updateRememberedValue(rememberedValue2);
            }
            ActionHandler3 actionHandler32 = (ActionHandler3) rememberedValue2;
            boolean changedInstance = composer.changedInstance(session) | composer.changedInstance(this);
            Object cachedValue2 = composer.rememberedValue();
            if (changedInstance || cachedValue2 == empty) {
                // Also rebuilt when the session changes, because SwitchRunnable captures the
                // session object.
                cachedValue2 = new SwitchRunnable(session, this, (byte) 9);
                composer.updateRememberedValue(cachedValue2);
            }
            Action action2 = (Action) cachedValue2;
            boolean changed3 = composer.changedInstance(this);
            Object rememberedValue3 = composer.rememberedValue();
            if (changed3 || rememberedValue3 == empty) {
                // A function reference to this object's startGalleryAction; the camera one
                // follows. The view-model references after them are keyed on the view-model
                // instance instead of this.
                DispatchLambda3 galleryLambda = new DispatchLambda3(0, this, ComposeBridgeContent.class, "startGalleryAction", "startGalleryAction()V", 0, (byte) 18);
                composer.updateRememberedValue(galleryLambda);
                rememberedValue3 = galleryLambda;
            }
            Action action3 = (Action) rememberedValue3;
            boolean changed4 = composer.changedInstance(this);
            Object rememberedValue4 = composer.rememberedValue();
            if (changed4 || rememberedValue4 == empty) {
                rememberedValue4 = new DispatchLambda3(0, this, ComposeBridgeContent.class, "startCameraAction", "startCameraAction()V", 0, (byte) 19);
                composer.updateRememberedValue(rememberedValue4);
            }
            Action action4 = (Action) rememberedValue4;
            FlowHolder linkViewModel = getBridgeViewModel();
            boolean changed5 = composer.changedInstance(linkViewModel);
            Object rememberedValue5 = composer.rememberedValue();
            if (changed5 || rememberedValue5 == empty) {
                rememberedValue5 = new DispatchLambda3(0, linkViewModel, FlowHolder.class, "onAddFromLinkClicked", "onAddFromLinkClicked()V", 0, (byte) 20);
                composer.updateRememberedValue(rememberedValue5);
            }
            Action action5 = (Action) rememberedValue5;
            FlowHolder statusViewModel = getBridgeViewModel();
            boolean changed6 = composer.changedInstance(statusViewModel);
            Object rememberedValue6 = composer.rememberedValue();
            if (changed6 || rememberedValue6 == empty) {
                rememberedValue6 = new DispatchLambda3(0, statusViewModel, FlowHolder.class, "clearStatus", "clearStatus()V", 0, (byte) 21);
                composer.updateRememberedValue(rememberedValue6);
            }
            Action action6 = (Action) rememberedValue6;
            // Keyed on active, this, session and the keyboard controller, all of which
            // ComposeAction captures.
            boolean changed7 = (firstFlags != 4 ? false : defaultFlag) | composer.changedInstance(this) | composer.changedInstance(session) | composer.changed(keyboardController);
            Object rememberedValue7 = composer.rememberedValue();
            if (changed7 || rememberedValue7 == empty) {
                rememberedValue7 = new ComposeAction(active, this, session, keyboardController);
                composer.updateRememberedValue(rememberedValue7);
            }
            // Remaps the flags to MainContentBlock's positions. active's bits 1-3 move to bits
            // 7-9, and previewShown's bits 4-6 move to bits 28-30. captionShown's pair and
            // onClose's pair each move to bits 1-3 of the last two words. For example,
            // previewShown changed (32) becomes 0x20000000.
            FlipScreens.MainContentBlock(screenState, targetServiceId, active, enabled, hasCamera, title, appName, items, previewShown, captionShown, action, textState, session, actionHandler3, actionHandler32, action2, action3, action4, action5,
                    onClose, action6, (Action) rememberedValue7, composer, dirty << 6 & 0x380 | 8 | dirty << 24 & 0x70000000, dirty >> 6 & 0xe, dirty >> 9 & 0xe);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Replays with the same arguments when recomposition restarts this group.
            scope.updateScope(new ComposeBodyLambda(this, active, previewShown, captionShown, onClose, i));
        }
    }

    /**
     * Magazine picker screen. It passes search results, sort type and session to PickerScreen with
     * cached update callbacks, then composes ScreenContent after it.
     */
    public final void MagazinePickerContent(Action onClose, Composer host, int i) {
        onClose.getClass();
        Composer composer = host;
        composer.startRestartGroup(-1899653555);
        // Both pairs are always computed here: onClose at 4/2 and this at 32/16. The 0x13 mask
        // compared with 18 below skips only when both are unchanged.
        int dirty = i | (composer.changedInstance(onClose) ? 4 : 2) | (composer.changedInstance(this) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            MutableStateFlow resultsFlow = getMagazinePickerViewModel().searchResults;
            androidx.compose.runtime.State resultsState = androidx.compose.runtime.SnapshotStateKt.collectAsState(resultsFlow, resultsFlow.getValue(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, composer, 0, 0);
            MentionInputState session = getContentViewModel().getInput().getValue();
            MagazinePickerViewModel.MagazineSortType sortType = getMagazinePickerViewModel().sortType.getValue();
            List list = (List) resultsState.getValue();
            String title = (String) getBridgeViewModel().titleProvider.invoke();
            String appName = (String) getBridgeViewModel().getAvatarUrlOf().invoke("flipboard");
            MagazinePickerViewModel pickerViewModel = getMagazinePickerViewModel();
            boolean changed = composer.changedInstance(pickerViewModel);
            Object rememberedValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (changed || rememberedValue == empty) {
                // An arity-1 reference to updateSearchQuery, keyed on the picker view model so
                // that a new view model gets a fresh reference.
                rememberedValue = new FunctionReferenceLambda(1, pickerViewModel, MagazinePickerViewModel.class, "updateSearchQuery", "updateSearchQuery(Ljava/lang/String;)V", 0, (byte) 20);
                composer.updateRememberedValue(rememberedValue);
            }
            ActionHandler3 actionHandler3 = (ActionHandler3) rememberedValue;
            MagazinePickerViewModel pickerViewModel2 = getMagazinePickerViewModel();
            boolean changed2 = composer.changedInstance(pickerViewModel2);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed2 || rememberedValue2 == empty) {
                rememberedValue2 = new FunctionReferenceLambda(1, pickerViewModel2, MagazinePickerViewModel.class, "updateMagazineSortType",
                        "updateMagazineSortType(Lcom/flipboard/flip/MagazinePickerViewModel$MagazineSortType;)V", 0,
                        (byte) 21);
                composer.updateRememberedValue(rememberedValue2);
            }
            ActionHandler3 actionHandler32 = (ActionHandler3) rememberedValue2;
            boolean changed3 = composer.changedInstance(this);
            Object rememberedValue3 = composer.rememberedValue();
            if (changed3 || rememberedValue3 == empty) {
                rememberedValue3 = new ErrorSink(this, (byte) 1);
                composer.updateRememberedValue(rememberedValue3);
            }
            ActionHandler3 actionHandler33 = (ActionHandler3) rememberedValue3;

            boolean changed4 = composer.changedInstance(this);
            Object rememberedValue4 = composer.rememberedValue();
            if (changed4 || rememberedValue4 == empty) {
                rememberedValue4 = new BridgeLambda(this, (byte) 0);
                composer.updateRememberedValue(rememberedValue4);
            }
            Action action2 = (Action) rememberedValue4;

            boolean changed5 = composer.changedInstance(this);
            Object rememberedValue5 = composer.rememberedValue();
            if (changed5 || rememberedValue5 == empty) {
                rememberedValue5 = new BridgeLambda(this, (byte) 1);
                composer.updateRememberedValue(rememberedValue5);
            }
            Action action3 = (Action) rememberedValue5;

            boolean changed6 = composer.changedInstance(this);
            Object rememberedValue6 = composer.rememberedValue();
            if (changed6 || rememberedValue6 == empty) {
                rememberedValue6 = new BridgeLambda(this, (byte) 2);
                composer.updateRememberedValue(rememberedValue6);
            }
            // dirty << 3 & 0x70 moves onClose's pair from bits 1-3 to bits 4-6 for PickerScreen.
            MagazinePickerScreens.PickerScreen(sortType, list, title, appName, session, actionHandler3, actionHandler32, actionHandler33, action2, action3, (Action) rememberedValue6, onClose, composer, 0, dirty << 3 & 0x70);
            // dirty >> 3 & 0xe moves this instance's pair (32/16) down to 4/2, where ScreenContent
            // reads it.
            ScreenContent(composer, dirty >> 3 & 0xe);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PickerLambda(this, onClose, i, (byte) 0));
        }
    }

    /**
     * Content picker screen driven by the picker step. When not waiting, it animates between whole
     * steps; when waiting, it toggles each step's panel with its own visibility animation. A modal
     * sheet is added in both cases.
     */
    public final void ContentPickerContent(Composer host, int i) {
        Composer composer = host;
        composer.startRestartGroup(-16895433);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | i;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            SoftwareKeyboardController keyboardController = (SoftwareKeyboardController) composer.consume(CompositionLocalsKt.getLocalSoftwareKeyboardController());
            MutableStateFlow stepFlow = getBridgeViewModel().step;
            androidx.compose.runtime.State stepState = androidx.compose.runtime.SnapshotStateKt.collectAsState(stepFlow, stepFlow.getValue(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, composer, 0, 0);
            MutableStateFlow busyFlow = getBridgeViewModel().isBusy;
            androidx.compose.runtime.State busyState = androidx.compose.runtime.SnapshotStateKt.collectAsState(busyFlow, busyFlow.getValue(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, composer, 0, 0);
            Object rememberedValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // These two flags have no key, so they are read only the first time this group
            // composes and then reused while it stays in composition.
            if (rememberedValue == empty) {
                rememberedValue = (Boolean) getBridgeViewModel().hasNoMagazines.getValue();
                // Null check on the remembered value before it is unboxed.
                rememberedValue.getClass();
                composer.updateRememberedValue(rememberedValue);
            }
            boolean noMagazines = (Boolean) rememberedValue;
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == empty) {
                rememberedValue2 = (Boolean) getBridgeViewModel().isWaiting.getValue();
                rememberedValue2.getClass();
                composer.updateRememberedValue(rememberedValue2);
            }
            if (!(Boolean) rememberedValue2) {
                composer.startReplaceableGroup(-820142288);
                // Steps cross-fade as a whole over 600 ms, and FlipContentLambda draws each step.
                CrossfadeKt.Crossfade((PickerStep) stepState.getValue(), null, AnimationSpecKt.<Float>tween(600, 0, EasingKt.getFastOutSlowInEasing()), "item flip content animation",
                        (Function3) ComposableLambdaKt.rememberComposableLambda(445988099, true, new FlipContentLambda(this, noMagazines, keyboardController, busyState), composer, 54), composer, 28032, 2);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(-818840846);
                // Replaceable groups with distinct keys keep the two branches' slots apart, so
                // switching branches drops the other branch's remembered values.
                boolean magazinesStep = (PickerStep) stepState.getValue() == PickerStep.SelectMagazines;
                AnimatedVisibilityKt.AnimatedVisibility(magazinesStep, null, EnterExitTransitionKt.fadeIn(AnimationSpecKt.tween(600, 0, EasingKt.getFastOutSlowInEasing()), 0.0f), EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(600, 0, EasingKt.getFastOutSlowInEasing()), 0.0f), null, (Function3) ComposableLambdaKt.rememberComposableLambda(1519020091, true, new TimePeriod(this, (byte) 0), composer, 54), composer, 200064, 18);
                PickerStep step = (PickerStep) stepState.getValue();
                PickerStep selectContent = PickerStep.SelectContent;
                // The content panel stays visible on both SelectContent and AddCaption, so moving
                // between those two steps does not hide it.
                boolean contentVisible = step == selectContent || (PickerStep) stepState.getValue() == PickerStep.AddCaption;
                EnterTransition slideIn;
                // On SelectContent the enter animation is a plain fade. On any other step it
                // slides by the remembered ConstantLambda offset and also fades, each over 600 ms.
                // Every branch opens and closes its own group.
                if ((PickerStep) stepState.getValue() == selectContent) {
                    composer.startReplaceableGroup(-818158381);
                    composer.endReplaceableGroup();
                    slideIn = EnterExitTransitionKt.fadeIn(AnimationSpecKt.tween(600, 0, EasingKt.getFastOutSlowInEasing()), 0.0f);
                } else {
                    composer.startReplaceableGroup(-818062250);
                    TweenSpec spec = AnimationSpecKt.tween(600, 0, EasingKt.getFastOutSlowInEasing());
                    Object rememberedValue3 = composer.rememberedValue();
                    if (rememberedValue3 == empty) {
                        rememberedValue3 = new ConstantLambda((byte) 19);
                        composer.updateRememberedValue(rememberedValue3);
                    }
                    slideIn = EnterExitTransitionKt.slideIn(spec, (Function1) rememberedValue3).plus(EnterExitTransitionKt.fadeIn(AnimationSpecKt.tween(600, 0, EasingKt.getFastOutSlowInEasing()), 0.0f));
                    composer.endReplaceableGroup();
                }
                ExitTransition slideOut;
                if ((PickerStep) stepState.getValue() == selectContent) {
                    composer.startReplaceableGroup(-817798254);
                    composer.endReplaceableGroup();
                    slideOut = EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(600, 0, EasingKt.getFastOutSlowInEasing()), 0.0f);
                } else {
                    composer.startReplaceableGroup(-817701100);
                    TweenSpec spec = AnimationSpecKt.tween(600, 0, EasingKt.getFastOutSlowInEasing());
                    Object rememberedValue4 = composer.rememberedValue();
                    if (rememberedValue4 == empty) {
                        rememberedValue4 = new ConstantLambda((byte) 19);
                        composer.updateRememberedValue(rememberedValue4);
                    }
                    ActionHandler3 offsetFunction = (ActionHandler3) rememberedValue4;
                    OffsetLambda offsetLambda = new OffsetLambda(offsetFunction, (byte) 5);
                    // Slide-out counterpart of the slide-in above: it wraps the remembered offset
                    // function in OffsetLambda kind 5, then adds the fade-out.
                    slideOut = EnterExitTransitionKt.slideOut(spec, (Function1) offsetLambda)
                            .plus(EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(600, 0, EasingKt.getFastOutSlowInEasing()), 0.0f));
                    composer.endReplaceableGroup();
                }
                AnimatedVisibilityKt.AnimatedVisibility(contentVisible, null, slideIn, slideOut, null, (Function3) ComposableLambdaKt.rememberComposableLambda(944967396, true, new SelectContentLambda(this, noMagazines, keyboardController, stepState, busyState), composer, 54), composer, 196608, 18);
                // The URL panel fades in and out on its own, only on SelectUrl.
                AnimatedVisibilityKt.AnimatedVisibility((PickerStep) stepState.getValue() == PickerStep.SelectUrl, null, EnterExitTransitionKt.fadeIn(AnimationSpecKt.tween(600, 0, EasingKt.getFastOutSlowInEasing()), 0.0f), EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(600, 0, EasingKt.getFastOutSlowInEasing()), 0.0f), null, (Function3) ComposableLambdaKt.rememberComposableLambda(1639614403, true, new TimePeriod(this, (byte) 2), composer, 54), composer, 200064, 18);
                composer.endReplaceableGroup();
            }
            boolean changed = composer.changedInstance(this);
            Object rememberedValue5 = composer.rememberedValue();
            if (changed || rememberedValue5 == empty) {
                rememberedValue5 = new BridgeLambda(this, (byte) 5);
                composer.updateRememberedValue(rememberedValue5);
            }
            // The modal sheet is composed in every state, with BridgeLambda kind 5 as its
            // callback.
            FlipScreens.ModalSheet(false, (Action) rememberedValue5, composer, 0, 1);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new BridgeContentBlock(this, i, (byte) 0));
        }
    }

    /**
     * Website-selection screen that sends the chosen website string to the bridge view model's
     * onWebsiteSelectionComplete and passes onClose through.
     */
    public final void WebsiteSelectionContent(Action onClose, Composer host, int i) {
        onClose.getClass();
        Composer composer = host;
        composer.startRestartGroup(306014787);
        int dirty = (composer.changedInstance(onClose) ? 4 : 2) | i | (composer.changedInstance(this) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            FlowHolder viewModel = getBridgeViewModel();

            boolean changed = composer.changedInstance(viewModel);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                FunctionReferenceLambda selectionLambda = new FunctionReferenceLambda(1, viewModel, FlowHolder.class, "onWebsiteSelectionComplete",
                        "onWebsiteSelectionComplete(Ljava/lang/String;)V", 0, (byte) 22);
                composer.updateRememberedValue(selectionLambda);
                rememberedValue = selectionLambda;
            }

            // Moves onClose's pair from bits 1-3 to bits 4-6 for WebsiteSelection.
            WebsiteSelectionUi.WebsiteSelection((ActionHandler3) rememberedValue, onClose, composer, dirty << 3 & 0x70);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PickerLambda(this, onClose, i, (byte) 1));
        }
    }

    /**
     * Processes a picked or captured media URI off the main thread. A coroutine on the I/O
     * dispatcher, in the bridge view model's scope, runs MediaUriHandler, which reports through
     * ErrorSink kind 0.
     */
    public final void handleMediaUri(boolean fromCamera, Uri uri) {
        FlowHolder viewModel = getBridgeViewModel();
        ErrorSink callback = new ErrorSink(this, (byte) 0);

        viewModel.getClass();
        // Fails fast with a NullPointerException on a null uri before any work is launched.
        uri.getClass();
        kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
        kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new MediaUriHandler(viewModel, fromCamera, this.activity, uri, callback, null));
    }

    /** Where the camera writes its picture (FlipResultCallback kind 0 reads it back). */
    public Uri cameraUri;

    /** Lets the user pick a picture to flip. */
    public final void startGalleryAction() {
        galleryLauncher.launch("image/*");
    }

    /** Takes a picture to flip, written through the app's file provider. */
    public final void startCameraAction() {
        File file = new File(new File(activity.getFilesDir(), "avatar_images"), "flip_" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        cameraUri = FileProvider.getUriForFile(activity, activity.getString(R.string.share_file_provider_authorities), file);
        sourceLauncher.launch(cameraUri);
    }

    /**
     * These accessors cast whatever the matching manager returns; all other methods reach the view
     * models only through them.
     */
    public final FlowHolder getBridgeViewModel() {
        return (FlowHolder) bridgeViewModelLazy.getValue();
    }

    public final MagazinePickerViewModel getMagazinePickerViewModel() {
        return (MagazinePickerViewModel) magazinePickerViewModelLazy.getValue();
    }

    public final MentionInputViewModel getContentViewModel() {
        return (MentionInputViewModel) contentViewModelLazy.getValue();
    }

    /**
     * Back steps through the picker. SelectUrl returns to SelectContent, while SelectContent and
     * AddCaption return to SelectMagazines. SelectMagazines finishes the activity, and presses
     * while busy are ignored.
     */
    public final void onBackPressed() {
        FlowHolder viewModel = getBridgeViewModel();
        if ((Boolean) viewModel.isBusy.getValue()) {
            return;
        }
        MutableStateFlow step = viewModel.step;
        PickerStep current = (PickerStep) step.getValue();
        PickerStep previous;
        switch (current) {
            case SelectMagazines:
                break;
            case SelectContent:
                // With no magazines there is no earlier step, so the switch breaks out and the
                // activity finishes instead.
                if ((Boolean) viewModel.hasNoMagazines.getValue()) {
                    break;
                }
                previous = PickerStep.SelectMagazines;
                step.setValue(previous);
                return;
            case SelectUrl:
                previous = PickerStep.SelectContent;
                step.setValue(previous);
                return;
            case AddCaption:
                previous = PickerStep.SelectMagazines;
                step.setValue(previous);
                return;
            default:
                // Every PickerStep value is handled above; reaching this line reports an
                // unreachable state and leaves the step unchanged.
                throw new kotlin.NoWhenBranchMatchedException();
        }
        activity.finish();
    }

    /**
     * Given a Throwable, shows an error toast and keeps the activity open. On success it shows the
     * flipped-into message only when a name is given, then finishes.
     */
    public final void onFlipResult(String magazineName, Throwable error) {
        if (error != null) {
            showErrorToast();
            return;
        }
        ComposeBridgeActivity context = activity;
        if (magazineName != null) {
            String string = context.getString(R.string.flipped_into_format, magazineName);
            string.getClass();
            ToastUtils.showMessage(context, string);
        }
        context.finish();
    }

    /**
     * Opens the activity's magazine create-or-edit mode. It passes the navigation source,
     * add_to_home false and the current section's remote id, or null when no section is set.
     */
    public final void launchMagazineEditor() {
        String extraNavFrom = getBridgeViewModel().navFrom;
        Section section = getBridgeViewModel().section;
        String sectionId = section != null ? section.toc.getRemoteid() : null;
        ComposeBridgeNavigator navigator = ComposeBridgeActivity.Companion;
        ComposeMode mode = ComposeMode.MagazineCreateOrEdit;
        navigator.getClass();
        Intent intent = ComposeBridgeNavigator.createIntent(activity, mode);
        intent.putExtra("extra_nav_from", extraNavFrom);
        intent.putExtra("add_to_home", false);
        intent.putExtra("section_id", sectionId);
        // Launched through the launcher registered last in the constructor (StartActivityForResult),
        // so the result reaches FlipResultCallback kind 2.
        cameraLauncher.launch(intent);
    }

    public final void showErrorToast() {
        Context context = activity;
        Object systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        systemService.getClass();
        // With no active network, or one that is not connected, the offline message is chosen;
        // otherwise the generic one is. The toast uses duration 1, LENGTH_LONG.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) systemService).getActiveNetworkInfo();
        Toast toast = Toast.makeText(context,
                (activeNetworkInfo != null ? !activeNetworkInfo.isConnected() : true) ? R.string.flip_error_offline
                : R.string.flip_error_generic, Toast.LENGTH_LONG);
        toast.getClass();
        // Cancels the previous toast if it is still reachable, so a new message replaces it rather
        // than queuing. The toast is held weakly so it can be collected.
        Reference lastToast = ToastUtils.lastToast;
        if (lastToast != null) {
            Toast previousToast = (Toast) lastToast.get();
            if (previousToast != null) {
                previousToast.cancel();
            }
        }
        ToastUtils.lastToast = new WeakReference<>(toast);
        toast.show();
    }
}
