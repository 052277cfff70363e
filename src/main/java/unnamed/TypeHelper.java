/*
 * Byte-tagged multipurpose object: one class implements several single-method interfaces, and the
 * type byte selects the behavior inside create and createExtractors. Static helpers throw common
 * exceptions, building their messages by joining the arguments. Thin accessors read or write the
 * window cutout mode, return consumed window insets, or cast to AudioProfile. The failure and
 * result callbacks do nothing, so an instance can act as a no-op listener. The shared constants
 * cover types 7 to 11; any other type comes from the constructor.
 */
package unnamed;

import android.media.AudioProfile;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.google.firebase.datatransport.TransportRegistrar;

import java.util.NoSuchElementException;

import org.json.JSONObject;

public final class TypeHelper {
    public final byte type;

    public TypeHelper(byte type) {
        this.type = type;
    }

    /**
     * These helpers are declared void but always throw, so callers add an unreachable return after
     * them, as SplitterIterator.next does.
     */
    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwRuntime(String message) {
        throw new RuntimeException(message);
    }

    /**
     * Arguments are appended in order with no separators, so ("bad ", 1, 2, 3) gives "bad 123".
     */
    public static void throwIllegalArgument(String string, Object obj, Object obj2, Object obj3) {
        throw new IllegalArgumentException(new StringBuilder(string).append(obj).append(obj2).append(obj3).toString());
    }

    public static void throwIllegalArgumentWithFour(String string, Object obj, Object obj2, Object obj3, Object obj4) {
        String message = new StringBuilder(string).append(obj).append(obj2).append(obj3).append(obj4).toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    /**
     * The caller's builder is modified before its text becomes the message.
     */
    public static void throwIllegalStateWithBuilder(StringBuilder builder, Object obj) {
        builder.append(obj);
        throw new IllegalStateException(builder.toString());
    }

    public static void throwUnsupported(Object obj, String name) {
        throw new UnsupportedOperationException(new StringBuilder(name).append(obj).toString());
    }

    public static void throwAssertionError(Object obj, String description) {
        throw new AssertionError(new StringBuilder(description).append(obj).toString());
    }

    public static AudioProfile asAudioProfile(Object obj) {
        return (AudioProfile) obj;
    }

    public static int getLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams) {
        return layoutParams.layoutInDisplayCutoutMode;
    }

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int i) {
        layoutParams.layoutInDisplayCutoutMode = i;
    }

    public static WindowInsets consumedWindowInsets() {
        return WindowInsets.CONSUMED;
    }
}
