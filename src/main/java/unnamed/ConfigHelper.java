/*
 * Bundles many small callbacks in one class. The byte variant fixed at construction picks the
 * behaviour for methods that have several: component factories, extractor factories, version
 * checks and crash-reporting setup. Other callbacks have one behaviour each, covering bitmap
 * rounding, installer lookup, settings-failure logging, registration Bundle handling and token
 * checks after a completed task. Static helpers throw common exceptions with formatted messages,
 * including a checked IOException thrown without being declared.
 */
package unnamed;

import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.util.Log;

import androidx.preference.Preference;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import flipboard.model.ConfigContentGuide;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigHelper implements PreferenceClickHandler, io.reactivex.rxjava3.functions.Function {

    public final byte variant;
    public ConfigHelper(byte variant){ this.variant = variant; }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        throw new RuntimeException("Test crash");
    }

    /** Variant 24 (EmojiInitializer): a loaded image, wrapped in a SectionHolder. */
    @Override
    public Object apply(Object value) {
        return new SectionHolder(value);
    }

    /** A warning in the app log. */
    public static void warn(String message) { android.util.Log.w(FlipLogger.LOG_TAG, message); }

    public static void throwNullPointer(String message) { throw new NullPointerException(message); }

    /**
     * The index or value is appended directly after message, with no separator.
     */
    public static void throwIllegalArgumentWithIndex(int i, String message) { throw new IllegalArgumentException(message + i); }
    public static void throwIllegalArgumentWithValue(Object obj, String message) { throw new IllegalArgumentException(message + obj); }

    /**
     * Throws the checked IOException through sneakyThrow. Because the method does not declare it,
     * callers must catch Exception or Throwable to handle it.
     */
    public static void throwIOException(String message) { try {throw new IOException(message); }  catch (Throwable undeclared) { throw sneakyThrow(undeclared); } }
    public static void throwIOExceptionWithValue(Object obj, String message) throws IOException { throw new IOException(message + obj); }
    public static void throwRuntime(Throwable cause) { throw new RuntimeException(cause); }
    /**
     * For example, position 5 and limit 4 give the message "position=5, limit=4".
     */
    public static void throwIndexOutOfBounds(int position, int limit) { throw new IndexOutOfBoundsException("position=" + position + ", limit=" + limit); }
    /**
     * For example, index 1 and index2 2 produce "No parameter with index 1+2 (name=...".
     */
    public static void throwNoParameter(int index, int index2, Object name, Object type, Object owner) { throw new IllegalStateException(("No parameter with index " + index + '+' + index2 + " (name=" + name + " type=" + type + ") in " + owner).toString()); }

    /**
     * The cast to T in sneakyThrow0 is unchecked, so the original Throwable is thrown unchanged.
     * The RuntimeException return type only lets callers write throw.
     */
    private static RuntimeException sneakyThrow(Throwable t) {
        throw ConfigHelper.<RuntimeException>sneakyThrow0(t);
    }
    private static <T extends Throwable> T sneakyThrow0(Throwable t) throws T {
        throw (T) t;
    }
}
