/*
 * Library code that the original build merged into DefaultValueProvider2: the kotlinx.serialization
 * plugin's lazy child serializers of the flap response classes (kinds 0-3, 20, 24-27; the plugin
 * makes its own when it compiles those classes) and Compose defaults (absent composition locals 6-10,
 * main-thread dispatcher 14, colour 21, the default palette). Left out of the build because it needs those internals; nothing
 * builds these kinds. The case bodies stand here verbatim, one method a kind.
 */
package unnamed;

import kotlin.Unit;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import com.flipboard.liveramp.AtsEnvelope;
import com.flipboard.liveramp.AtsEnvelopeResponse;
import com.flipboard.networking.flap.response.ActivityInfoResponse;
import com.flipboard.networking.flap.response.ActivityItemResponse;
import com.flipboard.networking.flap.response.ActivityItemsResponse;
import com.flipboard.networking.flap.response.BoardFilterResponse;
import com.flipboard.networking.flap.response.BoardInfoResponse;
import com.flipboard.networking.flap.response.BoardResponse;
import com.flipboard.networking.flap.response.BoardSubsectionInfoResponse;
import com.flipboard.networking.flap.response.SectionLink;

final class DefaultValueProvider2LibraryKinds {
    static Object kind0() {
        // The serializer kinds, here and in 20 and 24 to 27, each wrap a single serializer in
        // a new SerializerAdapter with byte 0, so callers get a distinct adapter on every
        // call.
        ActivityInfoResponse.Companion companion = ActivityInfoResponse.Companion;
        SectionLink.$serializer serializer1 = SectionLink.$serializer.INSTANCE;
        SerializerAdapter sa = new SerializerAdapter(serializer1, (byte) 0);
        return sa;
    }

    static Object kind1() {
        ActivityInfoResponse.Companion companion = ActivityInfoResponse.Companion;
        ActivityInfoResponse.$serializer serializer1 = ActivityInfoResponse.$serializer.INSTANCE;
        SerializerAdapter sa = new SerializerAdapter(serializer1, (byte) 0);
        return sa;
    }

    static Object kind2() {
        ActivityItemResponse.Companion companion = ActivityItemResponse.Companion;
        ActivityInfoResponse.$serializer serializer1 = ActivityInfoResponse.$serializer.INSTANCE;
        SerializerAdapter sa = new SerializerAdapter(serializer1, (byte) 0);
        return sa;
    }

    static Object kind3() {
        ActivityItemsResponse.Companion companion = ActivityItemsResponse.Companion;
        ActivityItemResponse.$serializer serializer1 = ActivityItemResponse.$serializer.INSTANCE;
        SerializerAdapter sa = new SerializerAdapter(serializer1, (byte) 0);
        return sa;
    }

    static Object kind6() {
        // Each of these kinds reports a missing composition local by name; if
        // throwLocalNotPresent ever returned, throw null would still end the branch with a
        // NullPointerException.
        CompositionLocals.throwLocalNotPresent("LocalConfiguration");
        throw null;
    }

    static Object kind7() {
        CompositionLocals.throwLocalNotPresent("LocalContext");
        throw null;
    }

    static Object kind8() {
        CompositionLocals.throwLocalNotPresent("LocalImageVectorCache");
        throw null;
    }

    static Object kind9() {
        CompositionLocals.throwLocalNotPresent("LocalResourceIdCache");
        throw null;
    }

    static Object kind10() {
        CompositionLocals.throwLocalNotPresent("LocalView");
        throw null;
    }

    static Object kind14() {
        Object flow = cs.F;
        Choreographer instance;
        // On the main thread the Choreographer is read directly; in either case the
        // dispatcher is paired with a Handler for the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            instance = Choreographer.getInstance();
        } else {
            // Off the main thread, fetch the main thread's Choreographer by blocking on it.
            AlignmentSpec alignment = DefaultStyles.defaultAlignment;
            instance = (Choreographer) FlipboardHelpers.runBlocking(MainContextHolder.INSTANCE, new SuspendBlock(2, null, (byte) 0));
        }
        Handler handler = cd9.y(Looper.getMainLooper());
        cs dispatcher = new cs(instance, handler);
        cs dispatcher1 = dispatcher;
        return TypeSystemBase.combine(dispatcher1, dispatcher1.E);
    }

    static Object kind20() {
        AtsEnvelopeResponse.Companion companion = AtsEnvelopeResponse.Companion;
        AtsEnvelope.$serializer serializer1 = AtsEnvelope.$serializer.INSTANCE;
        SerializerAdapter sa = new SerializerAdapter(serializer1, (byte) 0);
        return sa;
    }

    static Object kind21() {
        long value = ColorConverter.toColorLong(1308617531);
        // The color constant goes through toColorLong before wrapping, so ColorValue
        // receives the converted long, not the raw int.
        ColorValue color = new ColorValue(value);
        return color;
    }

    static Object kind24() {
        BoardFilterResponse.Companion companion = BoardFilterResponse.Companion;
        BoardFilterResponse.$serializer serializer1 = BoardFilterResponse.$serializer.INSTANCE;
        SerializerAdapter sa = new SerializerAdapter(serializer1, (byte) 0);
        return sa;
    }

    static Object kind25() {
        BoardFilterResponse.Companion companion = BoardFilterResponse.Companion;
        // Kind 25 wraps a string serializer instead of a response type's generated
        // serializer.
        StringSerializerHolder serializer = StringSerializerHolder.INSTANCE;
        SerializerAdapter sa = new SerializerAdapter(serializer, (byte) 0);
        return sa;
    }

    static Object kind26() {
        BoardInfoResponse.Companion companion = BoardInfoResponse.Companion;
        BoardSubsectionInfoResponse.$serializer serializer1 = BoardSubsectionInfoResponse.$serializer.INSTANCE;
        SerializerAdapter sa = new SerializerAdapter(serializer1, (byte) 0);
        return sa;
    }

    static Object kind27() {
        BoardResponse.Companion companion = BoardResponse.Companion;
        BoardInfoResponse.$serializer serializer1 = BoardInfoResponse.$serializer.INSTANCE;
        SerializerAdapter sa = new SerializerAdapter(serializer1, (byte) 0);
        return sa;
    }

    static Object defaultKind() {
        return ColorPalettes.create(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 4095);
    }
}
