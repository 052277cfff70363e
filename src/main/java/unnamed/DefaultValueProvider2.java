/*
 * Zero-argument factory whose invoke() returns a default value picked by a kind byte fixed at
 * construction. Most kinds build a fresh object on every call, such as a serializer adapter, a
 * preference-backed property, a random UUID or a main-looper Handler. Several kinds return the
 * shared unit value q7a.a or null, and kinds 6 to 10 never return, signalling that a composition
 * local is absent. Kinds above 28, and negative ones, fall to the default palette.
 */
package unnamed;

import kotlin.Unit;

import android.content.SharedPreferences;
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
import com.flipboard.startup.AppStartupInitializer;

import java.util.UUID;

public final class DefaultValueProvider2 implements Action {
    /**
     * Read only by invoke(); no other state is kept, so one instance always yields the same kind
     * of value.
     */
    public final byte kind;

    public DefaultValueProvider2(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            // The serializer kinds, here and in 20 and 24 to 27, each wrap a single serializer in
            // a new SerializerAdapter with byte 0, so callers get a distinct adapter on every
            // call.
            case 0: {
                ActivityInfoResponse.Companion companion = ActivityInfoResponse.Companion;
                SectionLink.$serializer serializer1 = SectionLink.$serializer.INSTANCE;
                SerializerAdapter sa = new SerializerAdapter(serializer1, (byte) 0);
                return sa;
            }
            case 1: {
                ActivityInfoResponse.Companion companion = ActivityInfoResponse.Companion;
                ActivityInfoResponse.$serializer serializer1 = ActivityInfoResponse.$serializer.INSTANCE;
                SerializerAdapter sa = new SerializerAdapter(serializer1, (byte) 0);
                return sa;
            }
            case 2: {
                ActivityItemResponse.Companion companion = ActivityItemResponse.Companion;
                ActivityInfoResponse.$serializer serializer1 = ActivityInfoResponse.$serializer.INSTANCE;
                SerializerAdapter sa = new SerializerAdapter(serializer1, (byte) 0);
                return sa;
            }
            case 3: {
                ActivityItemsResponse.Companion companion = ActivityItemsResponse.Companion;
                ActivityItemResponse.$serializer serializer1 = ActivityItemResponse.$serializer.INSTANCE;
                SerializerAdapter sa = new SerializerAdapter(serializer1, (byte) 0);
                return sa;
            }
            case 4: {
                // nextInt(2147418112) yields 0 to 2147418111, so adding 65536 gives 65536 to
                // 2147483647: the result is never below 65536 and the sum cannot overflow int.
                int resId = RandomSource.defaultInstance.nextInt(2147418112);
                return resId + 65536;
            }
            case 5: {
                DebugSettingsStore store = AdsSettingsFragment.settingsHelper;
                SharedPreferences preferences = AppPreferences.getPreferences();
                preferences.getClass();
                PrefStringReader getter = PrefStringReader.INSTANCE;
                PrefStringWriter setter = PrefStringWriter.INSTANCE;
                // Binds the last_ad_report_url key in the app preferences to the string reader and
                // writer singletons; a null preferences object fails earlier at getClass with
                // NullPointerException.
                return new PreferenceProperty(preferences, "last_ad_report_url", null, getter, setter);
            }
            case 6:
                // Each of these kinds reports a missing composition local by name; if
                // throwLocalNotPresent ever returned, throw null would still end the branch with a
                // NullPointerException.
                CompositionLocals.throwLocalNotPresent("LocalConfiguration");
                throw null;
            case 7:
                CompositionLocals.throwLocalNotPresent("LocalContext");
                throw null;
            case 8:
                CompositionLocals.throwLocalNotPresent("LocalImageVectorCache");
                throw null;
            case 9:
                CompositionLocals.throwLocalNotPresent("LocalResourceIdCache");
                throw null;
            case 10:
                CompositionLocals.throwLocalNotPresent("LocalView");
                throw null;
            case 11: {
                // Kinds 11 and 13 both return a new random UUID on each call, so no value is
                // cached between invocations.
                UUID uuid = UUID.randomUUID();
                return uuid;
            }
            case 12:
                return "DEFAULT_TEST_TAG";
            case 13: {
                UUID uuid = UUID.randomUUID();
                return uuid;
            }
            case 14: {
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
            case 15:
                // Kinds 15, 16, 17, 22 and 28 return the same shared q7a.a instance rather than a
                // new object.
                return unit;
            case 16:
                return unit;
            case 17:
                return unit;
            case 18: {
                Class<?> delegatedProperties = AppStartupInitializer.class;
                // Kind 18 returns the logger for the admanager tag from FlipLogger's sink.
                return FlipLogger.sink.getOrCreate("admanager");
            }
            case 19: {
                Looper mainLooper = Looper.getMainLooper();
                // A new Handler on each call, always bound to the main looper regardless of the
                // calling thread.
                Handler handler = new Handler(mainLooper);
                return handler;
            }
            case 20: {
                AtsEnvelopeResponse.Companion companion = AtsEnvelopeResponse.Companion;
                AtsEnvelope.$serializer serializer1 = AtsEnvelope.$serializer.INSTANCE;
                SerializerAdapter sa = new SerializerAdapter(serializer1, (byte) 0);
                return sa;
            }
            case 21: {
                long value = ColorConverter.toColorLong(1308617531);
                // The color constant goes through toColorLong before wrapping, so ColorValue
                // receives the converted long, not the raw int.
                ColorValue color = new ColorValue(value);
                return color;
            }
            case 22:
                return unit;
            case 23:
                // Kind 23 yields null rather than an object.
                return null;
            case 24: {
                BoardFilterResponse.Companion companion = BoardFilterResponse.Companion;
                BoardFilterResponse.$serializer serializer1 = BoardFilterResponse.$serializer.INSTANCE;
                SerializerAdapter sa = new SerializerAdapter(serializer1, (byte) 0);
                return sa;
            }
            case 25: {
                BoardFilterResponse.Companion companion = BoardFilterResponse.Companion;
                // Kind 25 wraps a string serializer instead of a response type's generated
                // serializer.
                StringSerializerHolder serializer = StringSerializerHolder.INSTANCE;
                SerializerAdapter sa = new SerializerAdapter(serializer, (byte) 0);
                return sa;
            }
            case 26: {
                BoardInfoResponse.Companion companion = BoardInfoResponse.Companion;
                BoardSubsectionInfoResponse.$serializer serializer1 = BoardSubsectionInfoResponse.$serializer.INSTANCE;
                SerializerAdapter sa = new SerializerAdapter(serializer1, (byte) 0);
                return sa;
            }
            case 27: {
                BoardResponse.Companion companion = BoardResponse.Companion;
                BoardInfoResponse.$serializer serializer1 = BoardInfoResponse.$serializer.INSTANCE;
                SerializerAdapter sa = new SerializerAdapter(serializer1, (byte) 0);
                return sa;
            }
            case 28:
                return unit;
            default:
                return ColorPalettes.create(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 4095);
        }
    }
}
