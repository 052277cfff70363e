/*
 * Emits one layout node that wraps content. An elevated color is computed from spacing, weight and
 * the current DensityScale, then the modifier is decorated with alignment, color, shape and
 * elevation. A semantics element and a pointer input handler are appended before a UiNode with a
 * box measure policy is emitted and content runs inside it. Fields are fixed at construction and
 * read on every composition.
 */
package unnamed;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.concurrent.atomic.AtomicInteger;

public final class ComposableLayoutContent implements Function2 {
    public final Modifier modifier;
    public final ShapeSpec alignment;
    public final long spacing;
    public final float weight;
    public final BorderSpec shape;
    public final float elevation;
    public final ComposableLambda2 content;

    public ComposableLayoutContent(Modifier modifier, ShapeSpec alignment, long spacing, float weight, BorderSpec shape, float elevation, ComposableLambda2 content) {
        this.modifier = modifier;
        this.alignment = alignment;
        this.spacing = spacing;
        this.weight = weight;
        this.shape = shape;
        this.elevation = elevation;
        this.content = content;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer2 = (Composer) arg1;
        int i = (Integer) arg2;
        // Same change-bit test as the other composables: low bits equal to 2 mean no update is
        // required, and shouldCompose decides together with the lowest bit.
        boolean bool2 = (i & 3) != 2;
        int i2 = i & 1;
        h44 composer = (h44) composer2;
        if (composer.shouldCompose(i2, bool2)) {
            DensityScale density = (DensityScale) composer.localValue(DensityLocals.current);
            long n = SurfaceStyling.elevatedColor(spacing, density, weight, composer);
            Modifier mod2 = SurfaceStyling.decorate(modifier, alignment, n, shape, elevation);
            Object object;
            object = composer.peekSlot();
            AudienceEventLogger empty = SlotMarkers.EMPTY;
            // The first composition finds the EMPTY marker and stores a new SharedLambdas with
            // kind 13. Later compositions reuse the stored instance, so the semantics element
            // keeps receiving the same interceptor.
            if (object == empty) {
                object = new SharedLambdas((byte) 13);
                composer.putSlot(object);
            }
            ActionHandler3 interceptor = (ActionHandler3) object;
            AtomicInteger counter = RequestCounters.counter;
            mod2 = mod2.append(new SemanticsConfigElement(interceptor, false));
            object = composer.peekSlot();
            // The pointer handler is cached the same way, storing the SurfacePointerHandler
            // singleton.
            if (object == empty) {
                object = SurfacePointerHandler.INSTANCE;
                composer.putSlot(object);
            }
            mod2 = PointerInputs.withPointerInput(mod2, Unit.INSTANCE, (PointerInputEventHandler) object);
            MeasureRules boxMeasure = BoxPolicies.create(Alignments.defaultAlignment, true);
            int hash = AppUtils.getSlotHash(composer);
            ComparableScopeNode tempMap = composer.localsMap();
            Modifier updatedModifier = ModifierMaterializer.resolve(composer, mod2);
            MediaConstants.defaultOptions.getClass();
            composer.beginNode();
            // When inserting, a new UiNode is created through UiNode.CONSTRUCTOR; otherwise the
            // existing node is reused and only updated by the calls below.
            if (composer.isInserting) {
                composer.insertNode(UiNode.CONSTRUCTOR);
            } else {
                composer.useExistingNode();
            }
            NodeUpdaters.update(composer, NodeSetters.SET_MEASURE_POLICY, boxMeasure);
            NodeUpdaters.update(composer, NodeSetters.SET_LOCALS, tempMap);
            Function2 setter = NodeSetters.SET_KEY_HASH;
            Integer hashToInt = Integer.valueOf(hash);
            // The composite hash is written only when inserting or when the slot value differs
            // from the current hash, which avoids repeated identical updates.
            if ((composer.isInserting) || !GsonHelper.equalsNullable(composer.peekSlot(), hashToInt)) {
                ExceptionHelper.updateCompositeHash(hash, composer, hash, setter);
            }
            NodeUpdaters.update(composer, NodeSetters.SET_MODIFIER, updatedModifier);
            Integer defaultFlag = 0;
            // Content runs after the node's measure policy, locals, hash and modifier are set, and
            // before finishNode closes the node. It receives change flags of 0.
            content.invoke(composer, defaultFlag);
            composer.finishNode(true);
        } else {
            composer.skipContent();
        }
        return Unit.INSTANCE;
    }
}
