/*
 * Compose helpers that animate a value toward a target; animateDp wraps a float in DpValue and
 * delegates to animateValue. Across recompositions, animateValue remembers a state slot, an
 * AnimatableValue and a channel. Each composition sends the new target into the channel through a
 * side effect. A launched effect runs an AnimationRunner that reads the channel and animates using
 * the latest spec. The rememberedValue calls must keep the same order between compositions,
 * because each remembered slot is matched by its position.
 */
package unnamed;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.Composer;

import java.util.Map;

public abstract class AnimationUtils2 {
    public static final int DEFAULT_ANIMATION_TYPE;

    static {
        DEFAULT_ANIMATION_TYPE = 0;
        Map converters = VectorConverters.CONVERTERS;
        AnimationSpecs.spring(3, new DpValue(0.4f));
        Float.floatToRawIntBits(1.0f);
        Float.floatToRawIntBits(1.0f);
        Float.floatToRawIntBits(1.0f);
        Float.floatToRawIntBits(1.0f);
    }

    public static final ValueSource animateDp(float f, FiniteAnimationSpec finiteAnimationSpec, Composer composer, int i) {
        // Shifts bits 4 to 6 of i into bits 7 to 9 (mask 896); for example, i = 112 gives 896. The
        // trailing 8 marks the threshold argument as defaulted.
        return animateValue(new DpValue(f), PreferencesOpener.DP_CONVERTER, finiteAnimationSpec, null, "DpAnimation", composer, (i << 3) & 896, 8);
    }

    public static final ValueSource animateValue(Object obj, TwoWayConverter twoWayConverter, AnimationSpec animationSpec, Float f, String str, Composer composer, int i, int i2) {
        // When i2 has the 8 bit set, f counts as not supplied and is reset to null. animateDp
        // always passes 8.
        if ((i2 & 8) != 0) {
            f = null;
        }
        Composer composer2 = composer;
        Object objK = composer2.rememberedValue();
        shakeAlphaGradient empty = Composer.Companion.getEmpty();
        // EMPTY marks a slot that is not yet filled. The first composition stores a fresh value,
        // and later ones reuse it.
        if (objK == empty) {
            objK = Descriptor.mutableStateOf(null);
            composer2.updateRememberedValue(objK);
        }
        MutableState mutableState = (MutableState) objK;
        Object objK2 = composer2.rememberedValue();
        if (objK2 == empty) {
            // Created once from the initial value. Later target changes arrive through the
            // channel, not through this constructor.
            objK2 = new AnimatableValue(obj, twoWayConverter, f);
            composer2.updateRememberedValue(objK2);
        }
        AnimatableValue animatableValue = (AnimatableValue) objK2;
        MutableState mutableStateG = Descriptor.rememberUpdatedState(null, composer2);
        // A spring spec whose visibility threshold differs from f is rebuilt with the same damping
        // and stiffness and with f as the threshold.
        if (f != null && (animationSpec instanceof SpringAnimationSpec)) {
            SpringAnimationSpec springSpec = (SpringAnimationSpec) animationSpec;
            if (!GsonHelper.equalsNullable(springSpec.visibilityThreshold, f)) {
                float dampingRatio = springSpec.dampingRatio;
                float stiffness = springSpec.stiffness;
                animationSpec = new SpringAnimationSpec(dampingRatio, stiffness, f);
            }
        }
        MutableState mutableStateG2 = Descriptor.rememberUpdatedState(animationSpec, composer2);
        // This channel carries target values from composition to the animation coroutine.
        Object objK3 = composer2.rememberedValue();
        if (objK3 == empty) {
            objK3 = ChannelFactory.create(-1, 6, null);
            composer2.updateRememberedValue(objK3);
        }
        EventChannel channel = (EventChannel) objK3;
        // The send effect is recreated when the channel or the target changes, so every new target
        // gets sent.
        boolean zH = composer2.changedInstance(channel) | composer2.changedInstance(obj);
        Object objK4 = composer2.rememberedValue();
        if (zH || objK4 == empty) {
            objK4 = new OpcodeTask(channel, obj, (byte) 9);
            composer2.updateRememberedValue(objK4);
        }
        Logger2.sideEffect((Action) objK4, composer2);
        // A new AnimationRunner is stored when the channel, the animatable or either updated-state
        // holder changes. launchedEffect is keyed on the channel.
        boolean zH2 = composer2.changedInstance(channel) | composer2.changedInstance(animatableValue) | composer2.changed(mutableStateG2) | composer2.changed(mutableStateG);
        Object objK5 = composer2.rememberedValue();
        if (zH2 || objK5 == empty) {
            AnimationRunner animationRunner = new AnimationRunner(channel, animatableValue, mutableStateG2, mutableStateG, null, (byte) 0);
            composer2.updateRememberedValue(animationRunner);
            objK5 = animationRunner;
        }
        Logger2.launchedEffect(composer2, (Function2) objK5, channel);
        // A value held in mutableState takes priority; otherwise the animatable's own state is
        // returned.
        ValueSource animationVector = (ValueSource) mutableState.getValue();
        return animationVector == null ? animatableValue.state : animationVector;
    }
}
