/*
 * Library code that the original build merged into AppUtils: kotlin-reflect type building and
 * bridge checks, Compose animation (AnimatedVisibility, enter/exit transitions) and runtime
 * internals, the Facebook SDK's staging-resource request, CardView padding, coroutines'
 * runBlocking and window-insets type indexes. Left out of the build because it needs the
 * libraries' internals; no app code calls it.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.DragEvent;
import android.widget.RemoteViews;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.flipboard.customTabs.CustomTabsReceiver;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;
import com.google.common.base.Preconditions;
import com.google.gson.internal.$Gson$Types;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.operators.SimplePlainQueue;
import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.gui.FLMediaView;
import flipboard.model.Ad;
import flipboard.model.Commentary;
import flipboard.model.DfpAdSize;
import flipboard.model.FeedItem;
import flipboard.model.FeedSectionLink;
import flipboard.model.Image;
import flipboard.model.ItemFromServer;
import flipboard.model.Metric;
import flipboard.model.ads.AdSize;
import flipboard.preference.FLPreferenceActivity;
import java.io.File;
import java.io.FileNotFoundException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import kotlin.text.StringsKt;

final class AppUtilsLibraryCopies {
    /**
     * Packs the drag position into one long: the raw float bits of x fill the high 32 bits and
     * those of y the low 32. The mask stops y's sign bit from spreading into the high half.
     * Float.intBitsToFloat on each half recovers the two coordinates.
     */
    public static final long getDragEventPosition(DragEventWrapper wrapper) {
        DragEvent event = (DragEvent) wrapper.event;
        float x = event.getX();
        float y = event.getY();
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
    }

    /**
     * Maps a one-bit flag from 1 through 512 to its bit position 0 through 9, so 64 gives 6. Any
     * other value, such as 0 or a combination like 3, is rejected through Checks.failArgument with
     * the value in the message.
     */
    public static int bitFlagToIndex(int type) {
        if (type == 1) {
            return 0;
        }
        if (type == 2) {
            return 1;
        }
        if (type == 4) {
            return 2;
        }
        if (type == 8) {
            return 3;
        }
        if (type == 16) {
            return 4;
        }
        if (type == 32) {
            return 5;
        }
        if (type == 64) {
            return 6;
        }
        if (type == 128) {
            return 7;
        }
        if (type == 256) {
            return 8;
        }
        if (type == 512) {
            return 9;
        }
        Checks.failArgument("type needs to be >= FIRST and <= LAST, type=" + type);
        return 0;
    }

    /**
     * Maps a parameter's type to its JVM type, forcing the nullable form so that it maps to a
     * reference type in two cases. Case one: a single-argument remove, not rooted in a Java class
     * and with no special bridge, whose parameter maps to primitive int while the overridden
     * builtin in MUTABLE_COLLECTION takes java/lang/Object. Case two: a single-parameter function
     * in a class descriptor that has an underlying type, where the parameter's class has the
     * container's fully qualified name. Every other case maps the declared type with the default
     * mode.
     */
    public static JvmTypeRef resolveBridgeReturnType(FunctionDescriptorRef function, ValueParameter parameter) {
        TypeMappingSink sink = TypeMappingSink.DEFAULT;
        boolean isRemove = GsonHelper.equalsNullable(((NamedDescriptor) function).getName().asString(), "remove");
        AbstractDescriptor parameterClass = null;
        if (isRemove && function.getValueParameters().size() == 1
                && !(DescriptorHelpers.getOverriddenRoot(function).getContainingDeclaration() instanceof JavaClassDescriptor)
                && !TypeUtils.hasSpecialBridge(function)) {
            List parameters = function.getOriginal().getValueParameters();
            parameters.getClass();
            TypeRef type = ((ValueParameter) CollectionUtils.first(parameters)).getType();
            type.getClass();
            TypeMappingMode mode = TypeMappingMode.DEFAULT;
            JvmTypeRef mapped = (JvmTypeRef) TypeMapper.mapType(type, mode, sink);
            PrimitiveJvmType primitiveType;
            if (mapped instanceof PrimitiveJvmType) {
                primitiveType = (PrimitiveJvmType) mapped;
            } else {
                primitiveType = null;
            }
            // A non-primitive mapping leaves primitiveType null, so only a parameter that maps to
            // primitive int continues into the override check.
            if ((primitiveType != null ? primitiveType.primitive : null) == PrimitiveKind.INT) {
                FunctionDescriptorRef overridden = BuiltinOverrides.findOverridden(function);
                if (overridden != null) {
                    List overriddenParameters = overridden.getOriginal().getValueParameters();
                    overriddenParameters.getClass();
                    TypeRef overriddenType = ((ValueParameter) CollectionUtils.first(overriddenParameters)).getType();
                    overriddenType.getClass();
                    JvmTypeRef overriddenMapped = (JvmTypeRef) TypeMapper.mapType(overriddenType, mode, sink);
                    DeclarationRef container = overridden.getContainingDeclaration();
                    container.getClass();
                    QualifiedName containerName = DescriptorNames.getFqNameSafe(container);
                    containerName.getClass();
                    // The nullable type is returned only when the overridden function lives in
                    // MUTABLE_COLLECTION and its parameter maps to java/lang/Object. Otherwise
                    // control falls through to the general checks below.
                    if (containerName.equals(BuiltinNames.MUTABLE_COLLECTION.fqName)
                            && overriddenMapped instanceof ObjectJvmType
                            && ((ObjectJvmType) overriddenMapped).internalName.equals("java/lang/Object")) {
                        TypeRef parameterType = parameter.getType();
                        parameterType.getClass();
                        return (JvmTypeRef) TypeMapper.mapType(Extensions.makeNullable(parameterType),
                                TypeMappingMode.DEFAULT, sink);
                    }
                }
            }
        }
        TypeRef type;
        // Functions with zero or several parameters map the parameter as declared.
        if (function.getValueParameters().size() != 1) {
            type = parameter.getType();
            type.getClass();
            return (JvmTypeRef) TypeMapper.mapType(type, TypeMappingMode.DEFAULT, sink);
        }
        DeclarationRef container = function.getContainingDeclaration();
        AbstractDescriptor containerClass;
        if (container instanceof AbstractDescriptor) {
            containerClass = (AbstractDescriptor) container;
        } else {
            containerClass = null;
        }
        if (containerClass == null) {
            type = parameter.getType();
            type.getClass();
            return (JvmTypeRef) TypeMapper.mapType(type, TypeMappingMode.DEFAULT, sink);
        }
        List parameters = function.getValueParameters();
        parameters.getClass();
        ClassifierRef classifier = ((ValueParameter) CollectionUtils.first(parameters)).getType().getConstructor()
                .getDeclaration();
        if (classifier instanceof AbstractDescriptor) {
            parameterClass = (AbstractDescriptor) classifier;
        }
        // A missing parameter class, a container without an underlying type, or differing fully
        // qualified names all mean the declared type is used.
        if (parameterClass == null || TypeUtils.getUnderlyingType(containerClass) == null
                || !DescriptorHelpers.getFqName(containerClass).equals(DescriptorHelpers.getFqName(parameterClass))) {
            type = parameter.getType();
            type.getClass();
            return (JvmTypeRef) TypeMapper.mapType(type, TypeMappingMode.DEFAULT, sink);
        }
        TypeRef parameterType = parameter.getType();
        parameterType.getClass();
        return (JvmTypeRef) TypeMapper.mapType(Extensions.makeNullable(parameterType), TypeMappingMode.DEFAULT, sink);
    }

    /**
     * Builds a com.facebook.j0 with the token, the path "me/staging_resources", POST and a
     * one-entry bundle holding the image under "file". A file Uri with a path is opened as a
     * ParcelFileDescriptor and wrapped in com.facebook.h0, and a content Uri is wrapped directly.
     * Any other scheme, or a file Uri with no path, throws com.facebook.v. A missing file throws
     * FileNotFoundException. Schemes are compared ignoring case.
     */
    public static final com.facebook.j0 newStagingResourceRequest(com.facebook.c accessToken, Uri imageUri,
            com.facebook.internal.u0 callback) throws FileNotFoundException {
        String path = imageUri.getPath();
        if ("file".equalsIgnoreCase(imageUri.getScheme()) && path != null) {
            ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(new File(path), 268435456);
            com.facebook.h0 resource = new com.facebook.h0(descriptor);
            Bundle bundle = new Bundle(1);
            bundle.putParcelable("file", resource);
            return new com.facebook.j0(accessToken, "me/staging_resources", bundle, com.facebook.n0.POST, callback);
        }
        if (!"content".equalsIgnoreCase(imageUri.getScheme())) {
            throw new com.facebook.v("The image Uri must be either a file:// or content:// Uri");
        }
        com.facebook.h0 resource = new com.facebook.h0(imageUri);
        Bundle bundle = new Bundle(1);
        bundle.putParcelable("file", resource);
        return new com.facebook.j0(accessToken, "me/staging_resources", bundle, com.facebook.n0.POST, callback);
    }

    /**
     * Composes content inside an enter/exit animation driven by transition. A child transition
     * over VisibilityPhase (PreEnter, Visible, PostExit) is derived from the parent's states
     * through visible. Enter and exit specs accumulate across passes. A layout node is built whose
     * modifier chain applies the slide, size, alpha, scale and veil animations. The content leaves
     * the composition when nothing is or will be visible, or once the child has settled in
     * PostExit and shouldDispose agrees.
     */
    public static final void animatedEnterExitImpl(AnimTransition transition, Mapper visible, Modifier modifier,
            EnterSpec enter, ExitSpec exit, BiMapper shouldDispose, ContentLambda content, Composer composerApi,
            int changed) {
        StateHolder pendingState = transition.pendingTargetState;
        Composer composer = composerApi;
        composer.startRestartGroup(-1310802509);
        int dirty;
        // Each parameter owns three bits of changed, starting at bit 1: transition uses bits 1-3,
        // visible bits 4-6, and so on. When the caller left a slot at zero, the composer is asked.
        // The slot then gets 4 for changed or 2 for unchanged, shifted into place, so visible gets
        // 32 or 16.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(transition) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(visible) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(enter) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(exit) ? 16384 : 8192;
        }
        int dirty2 = ((0x30000 & changed) == 0 ? dirty | (composer.changedInstance(shouldDispose) ? 131072 : 65536)
                : dirty) | 0x180000;
        if ((0xc00000 & changed) == 0) {
            dirty2 |= composer.changedInstance(null) ? 8388608 : 4194304;
        }
        int dirty3 = (0x6000000 & changed) == 0 ? dirty2 | (composer.changedInstance(content) ? 67108864 : 33554432)
                : dirty2;
        // The body is skipped only through shouldExecute. Its second argument is false when every
        // slot in the masked dirty bits holds the unchanged status 2. When the body runs,
        // remembered values are read in the same order as on every earlier pass.
        if (composer.shouldExecute((dirty3 & 0x2492493) != 38347922, dirty3 & 1)) {
            StateHolder targetState = transition.targetStateHolder;
            Object pendingValue = pendingState.getValue();
            // hasBeenVisible is remembered across passes. It is created as false, set to true
            // further down when a pending target is visible, and wrapped in the StateFlagAction
            // handed to observeTransition.
            Object rememberedFlag = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedFlag == empty) {
                rememberedFlag = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedFlag);
            }
            MutableValue hasBeenVisible = (MutableValue) rememberedFlag;
            Object rememberedReset = composer.rememberedValue();
            if (rememberedReset == empty) {
                rememberedReset = new StateFlagAction(hasBeenVisible, (byte) 0);
                composer.updateRememberedValue(rememberedReset);
            }
            Thunk resetAction = (Thunk) rememberedReset;
            int transitionFlags = dirty3 & 0xe;
            int observeFlags = transitionFlags | 0x30;
            EnterExitTransitions.observeTransition(transition, resetAction, composer, observeFlags);
            if (pendingValue != null && (Boolean) visible.apply(pendingValue)) {
                hasBeenVisible.setValue(Boolean.TRUE);
            }
            // Nothing to show when all of these hold: the target, current and pending states are
            // all invisible; the content was never visible or the transition has settled; and no
            // seek or animation is running. The empty replace group keeps the group structure
            // aligned while no content is emitted.
            if (!(Boolean) visible.apply(targetState.getValue()) && !(Boolean) visible.apply(transition.getCurrentState())
                    && (pendingValue == null || !(Boolean) visible.apply(pendingValue))
                    && (!(Boolean) hasBeenVisible.getValue()
                            || GsonHelper.equalsNullable(transition.getCurrentState(), targetState.getValue()))
                    && !transition.isSeeking() && !transition.isRunning()) {
                composer.startReplaceGroup(-270514673);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-273709037);
                // transitionChanged is 1 when the transition slot needs a check and the composer
                // reports a change, or when the caller already flagged it changed (status 4). The
                // remembered current state is then refreshed.
                int transitionBits = observeFlags & 0xe;
                int transitionChanged = (transitionBits ^ 6) > 4 && composer.changed(transition)
                        || (observeFlags & 6) == 4 ? 1 : 0;
                Object rememberedCurrent = composer.rememberedValue();
                if (transitionChanged != 0 || rememberedCurrent == empty) {
                    rememberedCurrent = transition.getCurrentState();
                    composer.updateRememberedValue(rememberedCurrent);
                }
                // While seeking, the live current state replaces the remembered one, so the
                // initial phase follows the seek position.
                Object currentTarget = transition.isSeeking() ? transition.getCurrentState() : rememberedCurrent;
                composer.startReplaceGroup(2016262395);
                // Each resolveTargetPhase call sits in its own replace group with the same key, so
                // its remembered flag keeps a stable slot.
                VisibilityPhase initialPhase = resolveTargetPhase(transition, visible, currentTarget, composer);
                composer.endReplaceGroup();
                Object targetValue = targetState.getValue();
                composer.startReplaceGroup(2016262395);
                VisibilityPhase targetPhase = resolveTargetPhase(transition, visible, targetValue, composer);
                composer.endReplaceGroup();
                int childFlags = transitionBits | 0xc00;
                int childBits = childFlags & 0xe ^ 6;
                int childChanged = childBits > 4 && composer.changed(transition) || (childFlags & 6) == 4 ? 1 : 0;
                Object rememberedChild = composer.rememberedValue();
                if (childChanged != 0 || rememberedChild == empty) {
                    // The child transition starts in initialPhase and is labelled with the
                    // parent's label plus " > EnterExitTransition". It is rebuilt only when the
                    // parent transition is flagged or detected as changed.
                    rememberedChild = new AnimTransition(new MutableTransitionHolder(initialPhase), transition,
                            TextConcat.concat(transition.label, " > EnterExitTransition"));
                    composer.updateRememberedValue(rememberedChild);
                }
                AnimTransition childTransition = (AnimTransition) rememberedChild;
                boolean disposerChanged = (childBits > 4 && composer.changed(transition) || (childFlags & 6) == 4)
                        | composer.changed(childTransition);
                Object rememberedDisposer = composer.rememberedValue();
                if (disposerChanged || rememberedDisposer == empty) {
                    rememberedDisposer = new TransitionDisposer(transition, childTransition, (byte) 11);
                    composer.updateRememberedValue(rememberedDisposer);
                }
                // A TransitionDisposer built from parent and child runs as a disposable effect
                // keyed on the child transition.
                Effects.disposableEffect(childTransition, (Mapper) rememberedDisposer, composer);
                // Seeking moves the child between initialPhase and targetPhase directly. Otherwise
                // the child aims at targetPhase and its seeking flag is cleared.
                if (transition.isSeeking()) {
                    childTransition.seekTo(initialPhase, targetPhase);
                } else {
                    childTransition.updateTarget(targetPhase);
                    childTransition.seekingFlag.setValue(Boolean.FALSE);
                }
                if (!transition.isSeeking()) {
                    composer.startReplaceGroup(782386797);
                    Object pendingTarget = pendingState.getValue();
                    VisibilityPhase pendingPhase;
                    if (pendingTarget == null) {
                        composer.startReplaceGroup(782437481);
                        composer.endReplaceGroup();
                        pendingPhase = null;
                    } else {
                        composer.startReplaceGroup(782437482);
                        composer.startReplaceGroup(2016262395);
                        pendingPhase = resolveTargetPhase(transition, visible, pendingTarget, composer);
                        composer.endReplaceGroup();
                        composer.endReplaceGroup();
                    }
                    StateHolder childTarget = childTransition.targetStateHolder;
                    StateHolder childPending = childTransition.pendingTargetState;
                    Object previousPending = childPending.getValue();
                    // clearSeek is 1 when the child had a pending phase, now has none, and its
                    // target equals its current state. The child is then reset to a segment from
                    // that previous pending phase to its target, with that pending phase as the
                    // current state.
                    int clearSeek = previousPending != null && pendingPhase == null
                            && GsonHelper.equalsNullable(childTarget.getValue(), childTransition.getCurrentState())
                            ? 1 : 0;
                    childPending.setValue(pendingPhase);
                    if (clearSeek != 0) {
                        TransitionSegment segment = new TransitionSegment(previousPending, childTarget.getValue());
                        childTransition.segmentState.setValue(segment);
                        childTransition.transitionState.current.setValue(previousPending);
                        if (childTransition.startTimeNanos.getLongValue() == Long.MIN_VALUE) {
                            childTransition.updateChildrenNeeded.setValue(Boolean.TRUE);
                        }
                        SnapshotList animations = childTransition.animations;
                        int size = animations.size();
                        for (int index = 0; index < size; index++) {
                            ((TransitionAnimationState) animations.get(index)).durationState.setFloatValue(-2.0F);
                        }
                    }
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(782538635);
                    composer.endReplaceGroup();
                }
                boolean enterChanged = composer.changed(childTransition);
                Object rememberedEnter = composer.rememberedValue();
                if (enterChanged || rememberedEnter == empty) {
                    rememberedEnter = SnapshotStateKt.mutableStateOf(enter, SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(rememberedEnter);
                }
                MutableValue enterState = (MutableValue) rememberedEnter;
                Object childCurrent = childTransition.getCurrentState();
                StateHolder childTargetState = childTransition.targetStateHolder;
                // At rest in Visible, the accumulated enter spec is cleared to NONE, or set back
                // to enter while seeking. While the child targets anything other than PostExit,
                // enter is added onto what has accumulated.
                if (childCurrent == childTargetState.getValue() && childTransition.getCurrentState() == VisibilityPhase.Visible) {
                    if (childTransition.isSeeking()) {
                        enterState.setValue(enter);
                    } else {
                        enterState.setValue(EnterSpec.NONE);
                    }
                } else if (childTargetState.getValue() != VisibilityPhase.PostExit) {
                    enterState.setValue(((EnterSpec) enterState.getValue()).plus(enter));
                }
                EnterSpec enterValue = (EnterSpec) enterState.getValue();
                StateHolder exitTargetState = childTransition.targetStateHolder;
                boolean exitChanged = composer.changed(childTransition);
                Object rememberedExit = composer.rememberedValue();
                if (exitChanged || rememberedExit == empty) {
                    rememberedExit = SnapshotStateKt.mutableStateOf(exit, SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(rememberedExit);
                }
                MutableValue exitState = (MutableValue) rememberedExit;
                // Exit mirrors enter. At rest in Visible it is cleared to NONE, or kept as exit
                // while seeking. While targeting Visible it is left alone; otherwise it is rebuilt
                // from the previous exit spec.
                if (childTransition.getCurrentState() == exitTargetState.getValue()
                        && childTransition.getCurrentState() == VisibilityPhase.Visible) {
                    composer.startReplaceGroup(-505142498);
                    composer.endReplaceGroup();
                    if (childTransition.isSeeking()) {
                        exitState.setValue(exit);
                    } else {
                        exitState.setValue(ExitSpec.NONE);
                    }
                } else if (exitTargetState.getValue() != VisibilityPhase.Visible) {
                    composer.startReplaceGroup(-504838512);
                    // The rebuilt exit keeps each previous part's animation spec, with the fade
                    // and scale targets set to 1.0F and the slide and size parts using remembered
                    // offset mappers. The new exit is then added on top. Parts that were absent
                    // stay null.
                    FadeSpec fade = ((ExitSpec) exitState.getValue()).data.fade;
                    FadeSpec heldFade;
                    if (fade != null) {
                        FiniteSpec fadeSpec = fade.animationSpec;
                        heldFade = new FadeSpec(1.0F, fadeSpec);
                    } else {
                        heldFade = null;
                    }
                    ScaleSpec scale = ((ExitSpec) exitState.getValue()).data.scale;
                    ScaleSpec heldScale;
                    if (scale != null) {
                        long transformOrigin = scale.transformOrigin;
                        FiniteSpec scaleSpec = scale.animationSpec;
                        heldScale = new ScaleSpec(1.0F, transformOrigin, scaleSpec);
                    } else {
                        heldScale = null;
                    }
                    SlideSpec slide = ((ExitSpec) exitState.getValue()).data.slide;
                    SlideSpec heldSlide;
                    if (slide == null) {
                        composer.startReplaceGroup(-504119809);
                        composer.endReplaceGroup();
                        heldSlide = null;
                    } else {
                        composer.startReplaceGroup(-708998590);
                        Object rememberedOffset = composer.rememberedValue();
                        if (rememberedOffset == empty) {
                            rememberedOffset = AnimationLambdas.SLIDE_OFFSET;
                            composer.updateRememberedValue(rememberedOffset);
                        }
                        Mapper offsetMapper = (Mapper) rememberedOffset;
                        FiniteSpec slideSpec = slide.animationSpec;
                        heldSlide = new SlideSpec(slideSpec, offsetMapper);
                        composer.endReplaceGroup();
                    }
                    ChangeSizeSpec changeSize = ((ExitSpec) exitState.getValue()).data.changeSize;
                    ChangeSizeSpec heldSize;
                    if (changeSize == null) {
                        composer.startReplaceGroup(-504024174);
                        composer.endReplaceGroup();
                        heldSize = null;
                    } else {
                        composer.startReplaceGroup(-708995505);
                        Object rememberedSize = composer.rememberedValue();
                        if (rememberedSize == empty) {
                            rememberedSize = AnimationLambdas.SIZE_OFFSET;
                            composer.updateRememberedValue(rememberedSize);
                        }
                        Mapper sizeMapper = (Mapper) rememberedSize;
                        AlignmentSpec alignment = changeSize.alignment;
                        FiniteSpec sizeSpec = changeSize.animationSpec;
                        boolean clip = changeSize.clip;
                        heldSize = new ChangeSizeSpec(alignment, sizeMapper, sizeSpec, clip);
                        composer.endReplaceGroup();
                    }
                    TransitionData previousData = ((ExitSpec) exitState.getValue()).data;
                    TransitionData heldData = new TransitionData(heldFade, heldSlide, heldSize, heldScale, null, 96);
                    exitState.setValue(new ExitSpec(heldData).plus(exit));
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-503833306);
                    composer.endReplaceGroup();
                }
                ExitSpec exitValue = (ExitSpec) exitState.getValue();
                // rememberUpdatedState lets the collector read the latest shouldDispose without
                // being rebuilt. shouldDispose's first result, for the child's current and target
                // phases, seeds shouldDisposeState, which the StateProducer launched through
                // launchedEffect receives.
                MutableValue disposeCallback = StateFactory.rememberUpdatedState(shouldDispose, composer);
                Object disposeResult = shouldDispose.invoke(childTransition.getCurrentState(),
                        exitTargetState.getValue());
                boolean collectorChanged = composer.changed(childTransition) | composer.changed(disposeCallback);
                Object rememberedCollector = composer.rememberedValue();
                if (collectorChanged || rememberedCollector == empty) {
                    rememberedCollector = new TransitionStateCollector(childTransition, disposeCallback, null, (byte) 6);
                    composer.updateRememberedValue(rememberedCollector);
                }
                BiMapper collector = (BiMapper) rememberedCollector;
                Object rememberedDisposed = composer.rememberedValue();
                if (rememberedDisposed == empty) {
                    rememberedDisposed = SnapshotStateKt.mutableStateOf(disposeResult, SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(rememberedDisposed);
                }
                MutableValue shouldDisposeState = (MutableValue) rememberedDisposed;
                boolean producerChanged = composer.changedInstance(collector);
                Object rememberedProducer = composer.rememberedValue();
                if (producerChanged || rememberedProducer == empty) {
                    rememberedProducer = new StateProducer(collector, shouldDisposeState, null, (byte) 0);
                    composer.updateRememberedValue(rememberedProducer);
                }
                Effects.launchedEffect(composer, (BiMapper) rememberedProducer, UnitValue.INSTANCE);
                Object childCurrentState = childTransition.getCurrentState();
                VisibilityPhase postExit = VisibilityPhase.PostExit;
                // Once the child has settled in PostExit and shouldDisposeState is true, an empty
                // group drops the content and its layout node.
                if (childCurrentState == postExit && exitTargetState.getValue() == postExit
                        && (Boolean) shouldDisposeState.getValue()) {
                    composer.startReplaceGroup(-270520625);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-272022668);
                    // The VisibilityScope is rebuilt only when the caller flagged the transition
                    // slot as changed (status 4) or on first composition.
                    int transitionChangedFlag = transitionFlags == 4 ? 1 : 0;
                    Object rememberedScope = composer.rememberedValue();
                    if (transitionChangedFlag != 0 || rememberedScope == empty) {
                        rememberedScope = new VisibilityScope();
                        composer.updateRememberedValue(rememberedScope);
                    }
                    VisibilityScope scope = (VisibilityScope) rememberedScope;
                    TransitionEffects effects = scope.effects;
                    TwoWayConverter offsetConverter = ComposeDefaults.INT_OFFSET_CONVERTER;
                    Object rememberedThunk = composer.rememberedValue();
                    if (rememberedThunk == empty) {
                        rememberedThunk = DefaultThunks.EMPTY;
                        composer.updateRememberedValue(rememberedThunk);
                    }
                    Thunk emptyThunk = (Thunk) rememberedThunk;
                    composer.startReplaceGroup(-1491182875);
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1491180092);
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-31257052);
                    composer.endReplaceGroup();
                    // Effects are told whether the child has a pending target before the
                    // EffectsUpdater starts observing the child transition.
                    effects.setHasPending(childTransition.pendingTargetState.getValue() != null);
                    boolean effectsChanged = composer.changedInstance(effects);
                    Object rememberedUpdater = composer.rememberedValue();
                    if (effectsChanged || rememberedUpdater == empty) {
                        rememberedUpdater = new EffectsUpdater(effects, (byte) 1);
                        composer.updateRememberedValue(rememberedUpdater);
                    }
                    EnterExitTransitions.observeTransition(childTransition, (Thunk) rememberedUpdater, composer, 0);
                    TransitionData enterData = enterValue.data;
                    TransitionData exitData = exitValue.data;
                    ChangeSizeSpec exitSize = exitData.changeSize;
                    boolean veilUnspecified = ColorUtil.equal(effects.veilColor, ColorDefaults.UNSPECIFIED);
                    SlideSpec enterSlide = enterData.slide;
                    ChangeSizeSpec enterSize = enterData.changeSize;
                    int hasSlide;
                    // A slide animation is needed when either spec slides or the effects carry a
                    // non-zero slide offset. A size animation, and its interruption-offset
                    // companion, are needed when either spec changes size.
                    if (enterSlide == null && exitData.slide == null && OffsetUtil.equal(effects.slideOffset, 0L)) {
                        hasSlide = 0;
                    } else {
                        hasSlide = 1;
                    }
                    int hasSize;
                    if (enterSize == null && exitSize == null) {
                        hasSize = 0;
                    } else {
                        hasSize = 1;
                    }
                    DeferredAnim slideAnim;
                    if (hasSlide != 0) {
                        composer.startReplaceGroup(1018653691);
                        // Each built-in label is stored as a remembered value on first
                        // composition, so the slot layout stays the same on every later pass.
                        Object label = composer.rememberedValue();
                        if (label == empty) {
                            label = "Built-in slide";
                            composer.updateRememberedValue("Built-in slide");
                        }
                        slideAnim = UiUtils.createDeferredAnimation(childTransition, offsetConverter, (String) label,
                                composer, 384, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1018759494);
                        composer.endReplaceGroup();
                        slideAnim = null;
                    }
                    DeferredAnim sizeAnim;
                    if (hasSize != 0) {
                        composer.startReplaceGroup(1018851285);
                        TwoWayConverter sizeConverter = ComposeDefaults.INT_SIZE_CONVERTER;
                        Object label = composer.rememberedValue();
                        if (label == empty) {
                            label = "Built-in shrink/expand";
                            composer.updateRememberedValue("Built-in shrink/expand");
                        }
                        sizeAnim = UiUtils.createDeferredAnimation(childTransition, sizeConverter, (String) label,
                                composer, 384, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1018962109);
                        composer.endReplaceGroup();
                        sizeAnim = null;
                    }
                    DeferredAnim offsetAnim;
                    if (hasSize != 0) {
                        composer.startReplaceGroup(1019035735);
                        Object label = composer.rememberedValue();
                        if (label == empty) {
                            label = "Built-in InterruptionHandlingOffset";
                            composer.updateRememberedValue("Built-in InterruptionHandlingOffset");
                        }
                        offsetAnim = UiUtils.createDeferredAnimation(childTransition, offsetConverter, (String) label,
                                composer, 384, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1019206141);
                        composer.endReplaceGroup();
                        offsetAnim = null;
                    }
                    boolean clipFlag;
                    // clipFlag is true when either change-size spec has clip off, or when there is
                    // no change-size spec at all. It configures the ClipModifierBlock below.
                    if (enterSize != null && !enterSize.clip || exitSize != null && !exitSize.clip || hasSize == 0) {
                        clipFlag = true;
                    } else {
                        clipFlag = false;
                    }
                    ColorSpaceRef colorSpace = ColorSpaceDefaults.DEFAULT;
                    Modifier emptyModifier = Modifier.Companion;
                    Modifier veilModifier;
                    // A color veil animation is created only when the effects' veil color is
                    // specified. Otherwise the empty modifier takes its place in the chain.
                    if (!veilUnspecified) {
                        composer.startReplaceGroup(1019733235);
                        AnimationLambdas colorLambda = AnimationLambdas.COLOR_CONVERTER;
                        ColorVectorConverter vectorConverter = new ColorVectorConverter(colorSpace, (byte) 3);
                        TwoWayConverter colorConverter = new TwoWayConverter(colorLambda, vectorConverter);
                        Object label = composer.rememberedValue();
                        if (label == empty) {
                            label = "Built-in veil";
                            composer.updateRememberedValue("Built-in veil");
                        }
                        DeferredAnim veilAnim = UiUtils.createDeferredAnimation(childTransition, colorConverter,
                                (String) label, composer, 384, 0);
                        veilModifier = new VeilModifier(childTransition, veilAnim, enterValue, exitValue, effects);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1020031362);
                        composer.endReplaceGroup();
                        veilModifier = emptyModifier;
                    }
                    TwoWayConverter floatConverter = ComposeDefaults.FLOAT_CONVERTER;
                    // Alpha is animated when either spec fades or the effects alpha is not 1.0F.
                    // Scale, with its transform-origin companion, is animated when either spec
                    // scales or the effects scale is not 1.0F.
                    int hasAlpha = enterData.fade == null && exitData.fade == null && effects.alpha == 1.0F ? 0 : 1;
                    int hasScale;
                    if (enterData.scale == null && exitData.scale == null && effects.scale == 1.0F) {
                        hasScale = 0;
                    } else {
                        hasScale = 1;
                    }
                    DeferredAnim alphaAnim;
                    if (hasAlpha != 0) {
                        composer.startReplaceGroup(-1511865571);
                        Object label = composer.rememberedValue();
                        if (label == empty) {
                            label = "Built-in alpha";
                            composer.updateRememberedValue("Built-in alpha");
                        }
                        alphaAnim = UiUtils.createDeferredAnimation(childTransition, floatConverter, (String) label,
                                composer, 384, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1511696126);
                        composer.endReplaceGroup();
                        alphaAnim = null;
                    }
                    DeferredAnim scaleAnim;
                    if (hasScale != 0) {
                        composer.startReplaceGroup(-1511628483);
                        Object label = composer.rememberedValue();
                        if (label == empty) {
                            label = "Built-in scale";
                            composer.updateRememberedValue("Built-in scale");
                        }
                        scaleAnim = UiUtils.createDeferredAnimation(childTransition, floatConverter, (String) label,
                                composer, 384, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1511459038);
                        composer.endReplaceGroup();
                        scaleAnim = null;
                    }
                    DeferredAnim originAnim;
                    if (hasScale != 0) {
                        composer.startReplaceGroup(-1511381382);
                        originAnim = UiUtils.createDeferredAnimation(childTransition,
                                EnterExitTransitions.TRANSFORM_ORIGIN_CONVERTER, "TransformOriginInterruptionHandling",
                                composer, 384, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1511209054);
                        composer.endReplaceGroup();
                        originAnim = null;
                    }
                    // The graphics-layer block captures the alpha, scale and origin animations,
                    // the specs and the effects. A change in any of them rebuilds it.
                    boolean layerChanged = composer.changedInstance(alphaAnim) | composer.changed(enterValue)
                            | composer.changed(exitValue) | composer.changedInstance(effects)
                            | composer.changedInstance(scaleAnim) | composer.changed(childTransition)
                            | composer.changedInstance(originAnim);
                    Object rememberedLayer = composer.rememberedValue();
                    if (layerChanged || rememberedLayer == empty) {
                        rememberedLayer = new GraphicsLayerBlock(alphaAnim, effects, scaleAnim, childTransition,
                                enterValue, exitValue, originAnim);
                        composer.updateRememberedValue(rememberedLayer);
                    }
                    GraphicsLayerBlock layerBlock = (GraphicsLayerBlock) rememberedLayer;
                    boolean layerUpdaterChanged = composer.changedInstance(effects);
                    Object rememberedLayerUpdater = composer.rememberedValue();
                    if (layerUpdaterChanged || rememberedLayerUpdater == empty) {
                        rememberedLayerUpdater = new EffectsUpdater(effects, (byte) 0);
                        composer.updateRememberedValue(rememberedLayerUpdater);
                    }
                    Thunk layerThunk = (Thunk) rememberedLayerUpdater;
                    Modifier layerModifier = new LayerModifier(layerThunk).then(emptyModifier);
                    boolean clipChanged = composer.changed(clipFlag) | composer.changed(emptyThunk);
                    Object rememberedClip = composer.rememberedValue();
                    if (clipChanged || rememberedClip == empty) {
                        rememberedClip = new ClipModifierBlock(emptyThunk, clipFlag);
                        composer.updateRememberedValue(rememberedClip);
                    }
                    // The caller's modifier is followed by the graphics layer, the clip block, the
                    // enter/exit size and offset modifier, and finally the veil.
                    Modifier combined = layerModifier.then(Extensions.withLayer(emptyModifier, (Mapper) rememberedClip))
                            .then(new EnterExitModifier(childTransition, sizeAnim, offsetAnim, slideAnim, enterValue,
                                    exitValue, effects, emptyThunk, layerBlock))
                            .then(veilModifier);
                    composer.startReplaceGroup(-1255657861);
                    composer.endReplaceGroup();
                    Modifier fullModifier = modifier.then(combined.then(emptyModifier));
                    Object rememberedPolicy = composer.rememberedValue();
                    if (rememberedPolicy == empty) {
                        rememberedPolicy = new VisibilityMeasurePolicy(scope);
                        composer.updateRememberedValue(rememberedPolicy);
                    }
                    VisibilityMeasurePolicy measurePolicy = (VisibilityMeasurePolicy) rememberedPolicy;
                    int hashCode = Long.hashCode(composer.getCompoundKeyHash());
                    LocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposeHelpers.materialize(composer, fullModifier);
                    UiNodeFactory.COMPANION.getClass();
                    // A reusable layout node is created when inserting and reused otherwise. Its
                    // measure policy, locals, key hash, defaults and modifier are written before
                    // the content renders into the scope.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(LayoutNodes.CONSTRUCTOR);
                    } else {
                        composer.useNode();
                    }
                    SharedHelpers.setNodeProperty(composer, NodeSetters.SET_MEASURE_POLICY, measurePolicy);
                    SharedHelpers.setNodeProperty(composer, NodeSetters.SET_LOCAL_MAP, localMap);
                    SharedHelpers.setKeyHash(composer, hashCode);
                    SharedHelpers.applyNodeDefaults(composer);
                    SharedHelpers.setNodeProperty(composer, NodeSetters.SET_MODIFIER, materialized);
                    // Shifting by 21 moves content's status bits into the second slot (0x70) of
                    // the render call, behind the scope argument.
                    content.render(scope, composer, dirty3 >> 21 & 0x70);
                    composer.endNode();
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // The restart block lets the composer re-run this function with the same arguments and
        // changed bits when only this scope is invalidated.
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new EnterExitRestart(transition, visible, modifier, enter, exit, shouldDispose,
                    content, changed));
        }
    }

    /**
     * Boolean-driven visibility with fixed vertical defaults: fade in plus expand from the bottom,
     * and fade out plus shrink toward the bottom, both on a spring. The visible flag becomes a
     * transition labelled "AnimatedVisibility", mapped through VISIBLE_VERTICAL, and passed on to
     * animatedVisibilityImpl. On an executed pass the built defaults and EmptyModifier are used in
     * place of the enter, exit and modifier arguments.
     */
    public static final void animatedVisibilityVertical(boolean visible, Modifier modifier, EnterSpec enter,
            ExitSpec exit, String label, ContentLambda content, Composer composerApi, int changed) {
        BiasAlignment2D alignment = AlignmentConstants.CENTER;
        BiasAlignment2D bottomCenter = AlignmentConstants.BOTTOM_CENTER;
        BiasAlignment2D topCenter = AlignmentConstants.TOP_CENTER;
        VerticalBias expandFrom = AlignmentConstants.BOTTOM;
        Composer composer = composerApi;
        composer.startRestartGroup(234057107);
        // Only visible is compared with the composer; the other slots are set to fixed statuses.
        int dirty = changed | (composer.changed(visible) ? 32 : 16) | 0x36d80;
        String resultLabel;
        Modifier resultModifier;
        EnterSpec resultEnter;
        ExitSpec resultExit;
        if (composer.shouldExecute((0x92491 & dirty) != 599184, dirty & 1)) {
            EnterSpec fadeIn = EnterExitTransitions.fadeIn(null, 3);
            Map thresholds = VisibilityThresholds.MAP;
            SpringSpec expandSpring = AnimationSpecs.spring(1, new PackedIntSize(4294967297L));
            AnimationLambdas expandLambda = AnimationLambdas.EXPAND_VERTICAL;
            VerticalBias top = AlignmentConstants.TOP;
            // expandFrom is BOTTOM, so the alignment resolves to BOTTOM_CENTER for both the expand
            // and the shrink.
            resultEnter = fadeIn.plus(EnterExitTransitions.expandIn(expandSpring,
                    GsonHelper.equalsNullable(expandFrom, top) ? topCenter
                            : GsonHelper.equalsNullable(expandFrom, expandFrom) ? bottomCenter : alignment,
                    new SizeMapperAdapter(expandLambda, (byte) 0)));
            ExitSpec fadeOut = EnterExitTransitions.fadeOut(null, 3);
            SpringSpec shrinkSpring = AnimationSpecs.spring(1, new PackedIntSize(4294967297L));
            AnimationLambdas shrinkLambda = AnimationLambdas.SHRINK_VERTICAL;
            if (GsonHelper.equalsNullable(expandFrom, top)) {
                alignment = topCenter;
            } else if (GsonHelper.equalsNullable(expandFrom, expandFrom)) {
                alignment = bottomCenter;
            }
            resultExit = fadeOut.plus(EnterExitTransitions.shrinkOut(shrinkSpring, alignment,
                    new SizeMapperAdapter(shrinkLambda, (byte) 2)));
            // dirty >> 3 & 0xe moves visible's status from the second slot into the first slot of
            // updateTransition: 32 becomes 4 and 16 becomes 2.
            AnimTransition transition = UiUtils.updateTransition(visible, "AnimatedVisibility", composer,
                    dirty >> 3 & 0xe | 0x30, 0);
            Object rememberedMapper = composer.rememberedValue();
            if (rememberedMapper == Composer.Companion.getEmpty()) {
                rememberedMapper = AnimationLambdas.VISIBLE_VERTICAL;
                composer.updateRememberedValue(rememberedMapper);
            }
            Mapper visibleMapper = (Mapper) rememberedMapper;
            Modifier emptyModifier = Modifier.Companion;
            animatedVisibilityImpl(transition, visibleMapper, emptyModifier, resultEnter, resultExit, content,
                    composer, 1600944);
            resultLabel = "AnimatedVisibility";
            resultModifier = emptyModifier;
        } else {
            composer.skipToGroupEnd();
            resultModifier = modifier;
            resultEnter = enter;
            resultExit = exit;
            resultLabel = label;
        }
        // On a skipped pass the restart block records the caller's values; on an executed pass it
        // records the defaults built here.
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new AnimatedVisibilityRestart(visible, resultModifier, resultEnter, resultExit,
                    resultLabel, content, changed, (byte) 0));
        }
    }

    /**
     * Visibility with optional defaults chosen by bits of defaults: 2 for modifier, 4 for enter, 8
     * for exit. A defaulted modifier becomes EmptyModifier. A defaulted enter becomes fade in then
     * expand from BOTTOM_END, and a defaulted exit becomes shrink toward BOTTOM_END then fade out,
     * both on a spring. For defaults 12, only enter and exit are replaced.
     */
    public static final void animatedVisibility(boolean visible, Modifier modifier, EnterSpec enter, ExitSpec exit,
            String label, ContentLambda content, Composer composerApi, int changed, int defaults) {
        BiasAlignment2D expandFrom = AlignmentConstants.BOTTOM_END;
        Composer composer = composerApi;
        composer.startRestartGroup(-1448730565);
        int dirty = (composer.changed(visible) ? 4 : 2) | changed;
        int modifierDefault = defaults & 2;
        int dirtyWithModifier;
        Modifier resultModifier;
        // A defaulted parameter gets a fixed status in its slot instead of being compared with the
        // composer.
        if (modifierDefault != 0) {
            dirtyWithModifier = dirty | 0x30;
            resultModifier = modifier;
        } else {
            resultModifier = modifier;
            dirtyWithModifier = dirty | (composer.changed(modifier) ? 32 : 16);
        }
        int enterDefault = defaults & 4;
        EnterSpec resultEnter;
        if (enterDefault != 0) {
            dirtyWithModifier |= 0x180;
            resultEnter = enter;
        } else if ((changed & 0x180) == 0) {
            resultEnter = enter;
            dirtyWithModifier |= composer.changed(enter) ? 256 : 128;
        } else {
            resultEnter = enter;
        }
        int exitDefault = defaults & 8;
        ExitSpec resultExit;
        if (exitDefault != 0) {
            dirtyWithModifier |= 0xc00;
            resultExit = exit;
        } else if ((changed & 0xc00) == 0) {
            resultExit = exit;
            dirtyWithModifier |= composer.changed(exit) ? 2048 : 1024;
        } else {
            resultExit = exit;
        }
        int dirtyAll = dirtyWithModifier | 0x6000;
        String resultLabel;
        if (composer.shouldExecute((0x12493 & dirtyAll) != 74898, dirtyAll & 1)) {
            if (modifierDefault != 0) {
                resultModifier = Modifier.Companion;
            }
            if (enterDefault != 0) {
                EnterSpec fadeIn = EnterExitTransitions.fadeIn(null, 3);
                Map thresholds = VisibilityThresholds.MAP;
                resultEnter = fadeIn.plus(EnterExitTransitions.expandIn(
                        AnimationSpecs.spring(1, new PackedIntSize(4294967297L)), expandFrom,
                        AnimationLambdas.EXPAND_IN));
            }
            if (exitDefault != 0) {
                TwoWayConverter originConverter = EnterExitTransitions.TRANSFORM_ORIGIN_CONVERTER;
                Map thresholds = VisibilityThresholds.MAP;
                resultExit = EnterExitTransitions.shrinkOut(AnimationSpecs.spring(1, new PackedIntSize(4294967297L)),
                        expandFrom, AnimationLambdas.SHRINK_OUT).plus(EnterExitTransitions.fadeOut(null, 3));
            }
            AnimTransition transition = UiUtils.updateTransition(visible, "AnimatedVisibility", composer,
                    dirtyAll & 0xe | 0x30, 0);
            Object rememberedMapper = composer.rememberedValue();
            if (rememberedMapper == Composer.Companion.getEmpty()) {
                rememberedMapper = AnimationLambdas.VISIBLE_DEFAULT;
                composer.updateRememberedValue(rememberedMapper);
            }
            Mapper visibleMapper = (Mapper) rememberedMapper;
            // Shifting by 3 moves the modifier, enter and exit statuses up one slot, because
            // animatedVisibilityImpl takes the transition and the mapper first. Modifier's 0x70
            // bits land on 0x380, enter's 0x380 on 0x1c00, and exit's 0x1c00 on 0xe000.
            int shifted = dirtyAll << 3;
            animatedVisibilityImpl(transition, visibleMapper, resultModifier, resultEnter, resultExit, content,
                    composer, shifted & 0xe000 | (shifted & 0x380 | 0x30 | shifted & 0x1c00) | 0x180000);
            resultLabel = "AnimatedVisibility";
        } else {
            composer.skipToGroupEnd();
            resultLabel = label;
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new AnimatedVisibilityDefaultsRestart(visible, resultModifier, resultEnter,
                    resultExit, resultLabel, content, changed, defaults));
        }
    }

    /**
     * Horizontal counterpart of the vertical variant. Because expandFrom is END, it expands from
     * and shrinks toward CENTER_END. The caller's modifier is compared and passed through to
     * animatedVisibilityImpl.
     */
    public static final void animatedVisibilityHorizontal(boolean visible, Modifier modifier, EnterSpec enter,
            ExitSpec exit, String label, ContentLambda content, Composer composerApi, int changed) {
        BiasAlignment2D alignment = AlignmentConstants.CENTER;
        BiasAlignment2D centerEnd = AlignmentConstants.CENTER_END;
        BiasAlignment2D centerStart = AlignmentConstants.CENTER_START;
        HorizontalBias expandFrom = AlignmentConstants.END;
        Composer composer = composerApi;
        composer.startRestartGroup(1799879339);
        int dirty = (composer.changed(visible) ? 32 : 16) | changed;
        int dirtyAll = ((changed & 0x180) == 0 ? dirty | (composer.changed(modifier) ? 256 : 128) : dirty) | 0x36c00;
        String resultLabel;
        EnterSpec resultEnter;
        ExitSpec resultExit;
        if (composer.shouldExecute((0x92491 & dirtyAll) != 599184, dirtyAll & 1)) {
            EnterSpec fadeIn = EnterExitTransitions.fadeIn(null, 3);
            Map thresholds = VisibilityThresholds.MAP;
            SpringSpec expandSpring = AnimationSpecs.spring(1, new PackedIntSize(4294967297L));
            AnimationLambdas expandLambda = AnimationLambdas.EXPAND_HORIZONTAL;
            HorizontalBias start = AlignmentConstants.START;
            resultEnter = fadeIn.plus(EnterExitTransitions.expandIn(expandSpring,
                    GsonHelper.equalsNullable(expandFrom, start) ? centerStart
                            : GsonHelper.equalsNullable(expandFrom, expandFrom) ? centerEnd : alignment,
                    new SizeMapperAdapter(expandLambda, (byte) 1)));
            ExitSpec fadeOut = EnterExitTransitions.fadeOut(null, 3);
            SpringSpec shrinkSpring = AnimationSpecs.spring(1, new PackedIntSize(4294967297L));
            AnimationLambdas shrinkLambda = AnimationLambdas.SHRINK_HORIZONTAL;
            if (GsonHelper.equalsNullable(expandFrom, start)) {
                alignment = centerStart;
            } else if (GsonHelper.equalsNullable(expandFrom, expandFrom)) {
                alignment = centerEnd;
            }
            resultExit = fadeOut.plus(EnterExitTransitions.shrinkOut(shrinkSpring, alignment,
                    new SizeMapperAdapter(shrinkLambda, (byte) 3)));
            // dirtyAll >> 3 & 0xe moves visible's status into updateTransition's first slot, as in
            // the vertical variant.
            AnimTransition transition = UiUtils.updateTransition(visible, "AnimatedVisibility", composer,
                    dirtyAll >> 3 & 0xe | 0x30, 0);
            Object rememberedMapper = composer.rememberedValue();
            if (rememberedMapper == Composer.Companion.getEmpty()) {
                rememberedMapper = AnimationLambdas.VISIBLE_HORIZONTAL;
                composer.updateRememberedValue(rememberedMapper);
            }
            animatedVisibilityImpl(transition, (Mapper) rememberedMapper, modifier, resultEnter, resultExit, content,
                    composer, dirtyAll & 0x380 | 0x186c30);
            resultLabel = "AnimatedVisibility";
        } else {
            composer.skipToGroupEnd();
            resultEnter = enter;
            resultExit = exit;
            resultLabel = label;
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new AnimatedVisibilityRestart(visible, modifier, resultEnter, resultExit,
                    resultLabel, content, changed, (byte) 1));
        }
    }

    /**
     * Wraps modifier in a layout step built from visible and the transition, remembers the default
     * SHOULD_DISPOSE lambda, and hands everything to animatedEnterExitImpl. The
     * VisibilityChildModifier is rebuilt when visible (status 32) or the transition (status 4) is
     * flagged changed.
     */
    public static final void animatedVisibilityImpl(AnimTransition transition, Mapper visible, Modifier modifier,
            EnterSpec enter, ExitSpec exit, ContentLambda content, Composer composerApi, int changed) {
        Composer composer = composerApi;
        composer.startRestartGroup(-497872534);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(transition) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(visible) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(enter) ? 2048 : 1024;
        }
        int dirtyAll = ((changed & 0x6000) == 0 ? dirty | (composer.changed(exit) ? 16384 : 8192) : dirty) | 0x30000;
        if ((0x180000 & changed) == 0) {
            dirtyAll |= composer.changedInstance(content) ? 1048576 : 524288;
        }
        int noChange = 0;
        if (composer.shouldExecute((0x92493 & dirtyAll) != 599186, dirtyAll & 1)) {
            int visibleBits = dirtyAll & 0x70;
            int transitionBits = dirtyAll & 0xe;
            int inputsChanged = (visibleBits == 32 ? 1 : 0) | (transitionBits == 4 ? 1 : noChange);
            Object rememberedLayout = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (inputsChanged != 0 || rememberedLayout == empty) {
                rememberedLayout = new VisibilityChildModifier(visible, transition);
                composer.updateRememberedValue(rememberedLayout);
            }
            Modifier layoutModifier = ComposeLayout.layout(modifier, (TriMapper) rememberedLayout);
            Object rememberedDispose = composer.rememberedValue();
            if (rememberedDispose == empty) {
                rememberedDispose = EnterExitLambdas.SHOULD_DISPOSE;
                composer.updateRememberedValue(rememberedDispose);
            }
            BiMapper shouldDispose = (BiMapper) rememberedDispose;
            // animatedEnterExitImpl takes shouldDispose and one more slot before content, so
            // shifting by 6 moves content's status from 0x380000 to 0xe000000. The transition,
            // visible, enter and exit statuses keep their positions. The modifier slot is left at
            // zero, so the wrapped layout modifier is compared afresh.
            int shifted = dirtyAll << 6;
            animatedEnterExitImpl(transition, visible, layoutModifier, enter, exit, shouldDispose, content, composer,
                    0x30000 | transitionBits | visibleBits | dirtyAll & 0x1c00 | 0xe000 & dirtyAll
                            | 0x1c00000 & shifted | shifted & 0xe000000);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new AnimatedVisibilityImplRestart(transition, visible, modifier, enter, exit, content,
                    changed));
        }
    }

    /**
     * Returns the ChildCompositionContext stored in this call's slot. On first use it is created
     * from the composer's compound key hash, its parameter and source info settings, and the
     * composition's observer holder. Every call, whether the context is new or reused, writes the
     * current composition locals into it. The fixed key 206 and the REFERENCE group kind must stay
     * the same across passes for the slot to be found again.
     */
    public static final ChildCompositionContext rememberChildContext(Composer composerApi) {
        Composer composer = composerApi;
        composer.startGroup(206, GroupKeys.REFERENCE);
        // When inserting, the slot writer is prepared before nextSlot is read.
        if (composer.getInserting()) {
            SlotWriterUtils.prepareInsert(composer.slotWriter);
        }
        Object slot = composer.nextSlot();
        RememberHolder holder;
        if (slot instanceof RememberHolder) {
            holder = (RememberHolder) slot;
        } else {
            holder = null;
        }
        if (holder == null) {
            holder = new IndexedRememberHolder(new CompositionContextHolder(new ChildCompositionContext(composer,
                    composer.getCompoundKeyHash(), composer.collectParameterInfo, composer.collectSourceInfo,
                    composer.composition.observerHolder)), -1);
            composer.updateValue(holder);
        }
        ChildCompositionContext context = ((CompositionContextHolder) holder.value).context;
        LocalMap localMap = composer.getCurrentCompositionLocalMap();
        context.localMapState.setValue(localMap);
        composer.endReplaceGroup();
        return context;
    }

    /**
     * Clears the calling thread's interrupted status, then runs block to completion in a
     * BlockingTask through Coroutines.runBlocking.
     */
    public static final void runBlocking(BiMapper block) {
        Thread.interrupted();
        Coroutines.runBlocking(new BlockingTask((byte) 10, null, block));
    }

    /**
     * Copies the card's padding flags into the rounded background, then sets the shadow padding.
     * Without compat padding, the shadow padding is zero. Otherwise horizontal padding is the
     * background padding and vertical padding is 1.5 times it; when corner overlap is prevented,
     * each also gets (1 - COS_45) times the radius. Both are rounded up: padding 4 without overlap
     * prevention gives 4 and 6, and padding 4.3 gives 5 and 7.
     */
    public static void updateCardPadding(HolderWrapper wrapper, float padding) {
        RoundedBackground background = (RoundedBackground) wrapper.background;
        CardView card = (CardView) wrapper.card;
        boolean useCompatPadding = card.getUseCompatPadding();
        boolean preventCornerOverlap = card.getPreventCornerOverlap();
        // Bounds are recomputed and the drawable redrawn only when the padding or either flag
        // actually differs.
        if (padding != background.padding || background.insetForPadding != useCompatPadding
                || background.insetForRadius != preventCornerOverlap) {
            background.padding = padding;
            background.insetForPadding = useCompatPadding;
            background.insetForRadius = preventCornerOverlap;
            background.updateBounds(null);
            background.invalidateSelf();
        }
        if (!card.getUseCompatPadding()) {
            wrapper.setShadowPadding(0, 0, 0, 0);
            return;
        }
        RoundedBackground current = (RoundedBackground) wrapper.background;
        float currentPadding = current.padding;
        float radius = current.radius;
        float horizontal;
        if (card.getPreventCornerOverlap()) {
            horizontal = (float) ((1.0 - CornerMath.COS_45) * radius + currentPadding);
        } else {
            int shadowMode = CornerMath.SHADOW_MODE;
            horizontal = currentPadding;
        }
        int horizontalPadding = (int) Math.ceil(horizontal);
        int verticalPadding = (int) Math.ceil(card.getPreventCornerOverlap()
                ? (float) ((1.0 - CornerMath.COS_45) * radius + currentPadding * 1.5F) : currentPadding * 1.5F);
        wrapper.setShadowPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    /**
     * Builds a non-nullable type from the descriptor's type constructor and the arguments through
     * buildTypeWithMembers.
     */
    public static final KotlinTypeDelegate buildSimpleType(Annotations annotations, AbstractDescriptor descriptor,
            List arguments) {
        annotations.getClass();
        descriptor.getClass();
        arguments.getClass();
        FunctionScope constructor = descriptor.getTypeConstructor();
        constructor.getClass();
        return buildTypeWithMembers(annotations, constructor, arguments, false);
    }

    /**
     * Builds a simple type. With no annotations, no arguments, non-nullable and a known
     * declaration, the classifier's default type is returned as is. Otherwise the member scope
     * depends on the classifier: a type alias uses its default type's scope. A class descriptor
     * uses its refined scope if there is one, else the unsubstituted scope without arguments or
     * the substituted scope with them. An error classifier gets an error scope named after it, and
     * an intersection constructor gets an error scope over its types. Anything else throws
     * IllegalStateException.
     */
    public static KotlinTypeDelegate buildTypeWithMembers(Annotations annotations, FunctionScope constructor,
            List arguments, boolean nullable) {
        annotations.getClass();
        constructor.getClass();
        arguments.getClass();
        if (annotations.isEmpty() && arguments.isEmpty() && !nullable && constructor.getDeclaration() != null) {
            ClassifierRef classifier = constructor.getDeclaration();
            classifier.getClass();
            KotlinTypeDelegate defaultType = classifier.getDefaultType();
            defaultType.getClass();
            return defaultType;
        }
        ClassifierRef classifier = constructor.getDeclaration();
        MemberScope scope;
        if (classifier instanceof TypeAliasRef) {
            scope = ((TypeAliasRef) classifier).getDefaultType().getMemberScope();
        } else if (classifier instanceof AbstractDescriptor) {
            int flags = DescriptorHelpers.FLAGS;
            ModuleDescriptorRef module = DescriptorNames.getModule(classifier);
            module.getClass();
            DescriptorHelpers.checkModule(module);
            TypeRefiner refiner = TypeRefiner.DEFAULT;
            boolean noArguments = arguments.isEmpty();
            AbstractDescriptor refinable = null;
            if (noArguments) {
                AbstractDescriptor descriptor = (AbstractDescriptor) classifier;
                if (descriptor instanceof AbstractDescriptor) {
                    refinable = descriptor;
                }
                if (refinable != null) {
                    scope = refinable.getRefinedScope(refiner);
                    if (scope == null) {
                        scope = descriptor.getUnsubstitutedMemberScope();
                        scope.getClass();
                    }
                } else {
                    scope = descriptor.getUnsubstitutedMemberScope();
                    scope.getClass();
                }
            } else {
                AbstractDescriptor descriptor = (AbstractDescriptor) classifier;
                SubstitutionRef substitution = TypeSubstitutions.INSTANCE.create(constructor, arguments);
                if (descriptor instanceof AbstractDescriptor) {
                    refinable = descriptor;
                }
                if (refinable != null) {
                    scope = refinable.getRefinedScopeFor(substitution, refiner);
                    if (scope == null) {
                        scope = descriptor.getMemberScopeFor(substitution);
                        scope.getClass();
                    }
                } else {
                    scope = descriptor.getMemberScopeFor(substitution);
                    scope.getClass();
                }
            }
        } else if (classifier instanceof ErrorClassifier) {
            ErrorScopeKind kind = ErrorScopeKind.SCOPE_FOR_ABBREVIATION_TYPE;
            String[] names = new String[1];
            names[0] = ((ErrorClassifier) classifier).getName().text;
            names[0].getClass();
            scope = ErrorScopes.create(kind, true, names);
        } else {
            if (!(constructor instanceof IntersectionConstructor)) {
                throw new IllegalStateException("Unsupported classifier: " + classifier + " for constructor: "
                        + constructor);
            }
            scope = TypeMapper.createErrorScope("member scope for intersection type",
                    ((IntersectionConstructor) constructor).types);
        }
        return buildTypeCore(annotations, constructor, arguments, nullable, scope,
                new RefinedTypeFactory(annotations, constructor, arguments, nullable));
    }

    /**
     * Builds a SimpleTypeImpl over an already chosen member scope, with a RefinedTypeFactory
     * holding the same inputs. Non-empty annotations wrap the result in AnnotatedType.
     */
    public static final KotlinTypeDelegate buildLazySimpleType(MemberScope memberScope, Annotations annotations,
            FunctionScope constructor, List arguments, boolean nullable) {
        annotations.getClass();
        constructor.getClass();
        arguments.getClass();
        memberScope.getClass();
        SimpleTypeImpl type = new SimpleTypeImpl(constructor, arguments, nullable, memberScope,
                new RefinedTypeFactory(memberScope, annotations, constructor, arguments, nullable));
        if (annotations.isEmpty()) {
            return type;
        }
        return new AnnotatedType(type, annotations);
    }

    /**
     * Same construction as buildLazySimpleType, but with a caller-supplied refinement function.
     */
    public static final KotlinTypeDelegate buildTypeCore(Annotations annotations, FunctionScope constructor,
            List arguments, boolean nullable, MemberScope memberScope, Mapper refinedTypeFactory) {
        annotations.getClass();
        constructor.getClass();
        arguments.getClass();
        memberScope.getClass();
        SimpleTypeImpl type = new SimpleTypeImpl(constructor, arguments, nullable, memberScope, refinedTypeFactory);
        if (annotations.isEmpty()) {
            return type;
        }
        return new AnnotatedType(type, annotations);
    }

    /**
     * Maps a parent state to a VisibilityPhase. While seeking: Visible if the state is visible,
     * else PostExit if the current state is visible, else PreEnter. Otherwise a remembered flag
     * records whether the current or pending state has ever been visible. The result is then
     * Visible if the state is visible, PreEnter if a pending state is visible, PostExit if the
     * content was visible before, and PreEnter for content never shown. The group is keyed by the
     * transition, so each transition keeps its own flag.
     */
    public static final VisibilityPhase resolveTargetPhase(AnimTransition transition, Mapper visible,
            Object targetState, Composer composerApi) {
        Composer composer = composerApi;
        composer.startGroupWithKey(transition, -422486566, 0, null);
        VisibilityPhase phase;
        if (transition.isSeeking()) {
            composer.startReplaceGroup(-212166497);
            composer.endReplaceGroup();
            phase = ((Boolean) visible.apply(targetState)).booleanValue() ? VisibilityPhase.Visible
                    : ((Boolean) visible.apply(transition.getCurrentState())).booleanValue() ? VisibilityPhase.PostExit
                    : VisibilityPhase.PreEnter;
        } else {
            composer.startReplaceGroup(-211886815);
            Object rememberedFlag = composer.rememberedValue();
            if (rememberedFlag == Composer.Companion.getEmpty()) {
                rememberedFlag = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedFlag);
            }
            MutableValue hasBeenVisible = (MutableValue) rememberedFlag;
            Object pendingValue = transition.pendingTargetState.getValue();
            if ((Boolean) visible.apply(transition.getCurrentState())
                    || pendingValue != null && (Boolean) visible.apply(pendingValue)) {
                hasBeenVisible.setValue(Boolean.TRUE);
            }
            phase = ((Boolean) visible.apply(targetState)).booleanValue() ? VisibilityPhase.Visible
                    : pendingValue != null && ((Boolean) visible.apply(pendingValue)).booleanValue()
                    ? VisibilityPhase.PreEnter
                    : ((Boolean) hasBeenVisible.getValue()).booleanValue() ? VisibilityPhase.PostExit
                    : VisibilityPhase.PreEnter;
            composer.endReplaceGroup();
        }
        composer.endReplaceGroup();
        return phase;
    }

    /**
     * True when, at some parameter position, exactly one of the two functions has its parameter
     * mapped to a primitive JVM type by resolveBridgeReturnType, for example int against a
     * nullable reference. This applies only when sourceFun is a SuperFunctionRef and
     * specialCaseFun a FunctionDescriptorRef; otherwise the answer is false. Parameters are paired
     * from each function's original, and sourceFun is also cast to FunctionDescriptorRef inside
     * the loop.
     */
    public static boolean hasDifferentParameterTypes(FunctionInfo specialCaseFun, FunctionInfo sourceFun) {
        specialCaseFun.getClass();
        sourceFun.getClass();
        if (sourceFun instanceof SuperFunctionRef && specialCaseFun instanceof FunctionDescriptorRef) {
            SuperFunctionRef superFun = (SuperFunctionRef) sourceFun;
            superFun.getValueParameters().size();
            FunctionDescriptorRef subFun = (FunctionDescriptorRef) specialCaseFun;
            subFun.getValueParameters().size();
            List superParameters = superFun.getOriginal().getValueParameters();
            superParameters.getClass();
            List subParameters = subFun.getOriginal().getValueParameters();
            subParameters.getClass();
            for (ValuePair pair : (ArrayList<ValuePair>) CollectionUtils.zip(superParameters, subParameters)) {
                ValueParameter superParameter = (ValueParameter) pair.first;
                ValueParameter subParameter = (ValueParameter) pair.second;
                FunctionDescriptorRef superFunction = (FunctionDescriptorRef) sourceFun;
                superParameter.getClass();
                boolean superIsPrimitive = resolveBridgeReturnType(superFunction, superParameter) instanceof PrimitiveJvmType;
                subParameter.getClass();
                if (superIsPrimitive != resolveBridgeReturnType(subFun, subParameter) instanceof PrimitiveJvmType) {
                    return true;
                }
            }
        }
        return false;
    }

    // Moved from AppUtils (session 3): kotlin-reflect type join, empty holder of a library copy
    /**
     * Returns lower itself when both bounds are equal, otherwise a ClosedRangeType spanning lower
     * to upper. The getClass calls make a null argument fail with NullPointerException before the
     * comparison runs.
     */
    public static final KotlinTypeBase joinTypes(KotlinTypeDelegate lower, KotlinTypeDelegate upper) {
        lower.getClass();
        upper.getClass();
        if (lower.equals(upper)) {
            return lower;
        }
        return new ClosedRangeType(lower, upper);
    }

    public static ValueHolder createEmptyHolder() {
        return new ValueHolder(null);
    }
}
