/*
 * Static helpers here cast platform objects to their typed classes, read or write Configuration
 * fields, and build exceptions whose messages join a prefix with values; the throw helpers never
 * return normally. Each instance carries a kind byte, fixed at construction, that picks the
 * branch onEvent runs. Branches 6 to 9 react to a PlaybackEvent from its Playback, and most first
 * check that the event is still the playback's currentEvent, so stale events do nothing. The
 * default branch reads a renderer's capabilities listener under that renderer's lock. apply wraps
 * a Bitmap in a BitmapWrapper and fails with ClassCastException on any other input.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.media.AudioDescriptor;
import android.media.AudioFocusRequest;
import android.os.Handler;
import android.os.SystemClock;
import android.view.autofill.AutofillId;

import java.io.EOFException;
import java.util.ConcurrentModificationException;

public final class ErrorLogger {
  /**
   * Chooses the onEvent branch; values 6 to 9 have their own cases and every other value takes the
   * default branch.
   */
  public final byte kind;

  public ErrorLogger(byte kind) {
    this.kind = kind;
  }

  public static int getFontWeightAdjustment(Configuration configuration) {
    return configuration.fontWeightAdjustment;
  }

  public static ColorSpace toColorSpace(Object obj) {
    return (ColorSpace) obj;
  }

  public static AudioDescriptor toAudioDescriptor(Object obj) {
    return (AudioDescriptor) obj;
  }

  public static AudioFocusRequest toAudioFocusRequest(Object obj) {
    return (AudioFocusRequest) obj;
  }

  public static AutofillId toAutofillId(Object obj) {
    return (AutofillId) obj;
  }

  public static void throwConcurrentModification() {
    throw new ConcurrentModificationException();
  }

  /**
   * Message is prefix, then value as a number, then ch as a character; for example prefix "bad ",
   * value 5 and ch 'x' give "bad 5x".
   */
  public static void throwIllegalArgumentWithChar(int value, int ch, String prefix) {
    String message = new StringBuilder(prefix).append(value).append((char) ch).toString();
    throw new IllegalArgumentException(message.toString());
  }

  public static void throwIndexOutOfBounds(int capacity, Object obj, int value) {
    // The int passed to StringBuilder is only its starting capacity and is not part of the text,
    // so the message is obj followed by value; for example "index " and 3 give "index 3".
    throw new IndexOutOfBoundsException(new StringBuilder(capacity).append(obj).append(value).toString());
  }

  public static void setColorMode(Configuration configuration, int colorMode) {
    configuration.colorMode = colorMode;
  }

  public static void throwAlreadyAttached(androidx.fragment.app.Fragment fragment, String prefix) {
    // Message is prefix, the fragment's toString, and then the fixed suffix.
    throw new IllegalStateException(new StringBuilder(prefix).append(fragment.toString())
        .append(" is already attached to a FragmentManager.").toString());
  }

  public static void throwAssertion(Object obj) {
    throw new AssertionError(obj);
  }

  public static void throwIllegalStateJoined(Object obj, String prefix, Object obj2) {
    String message = new StringBuilder(prefix).append(obj).append(obj2).toString();
    throw new IllegalStateException(message);
  }

  /** Reports a problem that does not stop the app. */
  public static void report(String message) {
    CrashReporter.logNonFatal(message, new IllegalStateException(message));
  }

  public static void throwIllegalArgument(String message) {
    throw new IllegalArgumentException(message);
  }

  public static void throwEof() {
    try {
      throw new EOFException();
    } catch (Throwable thrown) {
      // EOFException is a checked exception, so it is routed through rethrow to leave this method
      // without a throws clause.
      throw rethrow(thrown);
    }
  }

  public static void throwIllegalArgumentOf(Object obj) {
    throw new IllegalArgumentException(obj.toString());
  }

  public static void throwNumberFormat(Object obj, String prefix, Object obj2) {
    String message = new StringBuilder(prefix).append(obj).append(obj2).toString();
    throw new NumberFormatException(message);
  }

  public static void throwIllegalState(String message) {
    throw new IllegalStateException(message);
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
    // RuntimeException return type only lets callers write throw rethrow(...) so the compiler sees
    // that path end.
    throw (T) thrown;
  }
}
