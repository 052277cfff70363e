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

public final class TypeHelper implements ComponentProvider, FailureCallback, ResultCallback, ConfigCallback, ExtractorSource {
    public static final TypeHelper variantSeven = new TypeHelper((byte) 7);
    public static final TypeHelper variantEight = new TypeHelper((byte) 8);
    public static final TypeHelper variantNine = new TypeHelper((byte) 9);
    public static final TypeHelper variantTen = new TypeHelper((byte) 10);
    public static final TypeHelper variantEleven = new TypeHelper((byte) 11);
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

    /**
     * Both callbacks ignore whatever they are given.
     */
    @Override
    public void onFailure(Exception exception) {
    }

    @Override
    public void onResult(JSONObject jSONObject, RequestInfo requestInfo) {
    }

    @Override
    public Object create(ValueHolder2 AccountLoginView) {
        // Types 13 and 14 pick c and b on TransportRegistrar. Any other type, including the shared
        // constants 7 to 11, uses a.
        switch (type) {
            case 13:
                return TransportRegistrar.c(AccountLoginView);
            case 14:
                return TransportRegistrar.b(AccountLoginView);
            default:
                return TransportRegistrar.a(AccountLoginView);
        }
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

    /**
     * A new one-element array is built on every call.
     */
    @Override
    public StreamExtractor[] createExtractors() {
        switch (type) {
            case 16: {
                // Type 16 builds a transport stream extractor from a clock starting at offset 0,
                // options made of 0 and an empty list, and the default reader factory. The two
                // leading 1 values are passed as they are.
                PtsClock clock = new PtsClock(0L);
                FormatList formats = FormatDefaults.DEFAULT;
                FixedList empty = FixedList.EMPTY;
                UriOptions options = new UriOptions(0, empty);
                ReaderFactory readerFactory = ReaderFactories.DEFAULT;
                return new StreamExtractor[]{new TransportStreamExtractor(1, 1, readerFactory, clock, options)};
            }
            // Every other type gets a single SimpleStreamExtractor.
            default:
                return new StreamExtractor[]{new SimpleStreamExtractor()};
        }
    }
}
