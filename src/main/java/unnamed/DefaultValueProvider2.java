/*
 * Zero-argument factory whose invoke() returns a default value picked by a kind byte fixed at
 * construction. Most kinds build a fresh object on every call, such as a serializer adapter, a
 * preference-backed property, a random UUID or a main-looper Handler. Several kinds return the
 * shared unit value Unit.INSTANCE or null, and kinds 6 to 10 never return, signalling that a composition
 * local is absent. The serializer and Compose kinds stand in DefaultValueProvider2LibraryKinds.
 */
package unnamed;

import kotlin.Unit;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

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
            case 4: {
                // nextInt(2147418112) yields 0 to 2147418111, so adding 65536 gives 65536 to
                // 2147483647: the result is never below 65536 and the sum cannot overflow int.
                int resId = kotlin.random.Random.Default.nextInt(2147418112);
                return resId + 65536;
            }
            case 5: {
                AdsSettingsFragment.Companion store = AdsSettingsFragment.Companion;
                SharedPreferences preferences = AppPreferences.getPreferences();
                preferences.getClass();
                StringReader getter = StringReader.INSTANCE;
                EditorPutString setter = EditorPutString.INSTANCE;
                // Binds the last_ad_report_url key in the app preferences to the string reader and
                // writer singletons; a null preferences object fails earlier at getClass with
                // NullPointerException.
                return new PreferenceProperty(preferences, "last_ad_report_url", null, getter, setter);
            }
            case 11: {
                // Kinds 11 and 13 both return a new random UUID on each call, so no value is
                // cached between invocations.
                return UUID.randomUUID();
            }
            case 12:
                return "DEFAULT_TEST_TAG";
            case 13: {
                return UUID.randomUUID();
            }
            case 15:
                // Kinds 15, 16, 17, 22 and 28 return the same shared Unit.INSTANCE instance rather than a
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
                return new Handler(mainLooper);
            }
            case 22:
                return unit;
            case 23:
                // Kind 23 yields null rather than an object.
                return null;
            case 28:
                return unit;
            default:
                throw new IllegalArgumentException("DefaultValueProvider2 kind " + kind);
        }
    }
}
