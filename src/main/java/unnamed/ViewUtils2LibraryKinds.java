/*
 * Library code that the original build merged into ViewUtils2: an Rx-to-StateFlow adapter
 * (toStateFlow), OkHttp's JSON request body (parseJson) and the platform Outline path setter
 * (setOutlinePath). No app code calls them. Moved here verbatim; left out of the build because it
 * needs the libraries' internals.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import com.flipboard.composeBridge.ComposeBridgeActivity;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

final class ViewUtils2LibraryKinds {
   // ViewUtils2.java, first-commit line 70
    /**
     * The getClass() call only forces a NullPointerException for a null observable before it is
     * transformed with FavoritesMapper.DEFAULT.
     */
    public static final ReportSingle toStateFlow(Observable2 observable) {
        observable.getClass();
        return observable.transform(FavoritesMapper.DEFAULT);
    }

   // ViewUtils2.java, first-commit line 79
    /**
     * If parsing "text/json" throws IllegalArgumentException, the content type stays null and
     * AdEventSink.create receives the raw JSON with no type.
     */
    public static final ParsedResult parseJson(String json) {
        int value = JsonConstants.value;
        ContentTypeFactory factory = ContentType.factory;
        ContentType contentType = null;
        try {
            contentType = ContentTypes.parse("text/json");
        } catch (IllegalArgumentException e) {
            // Falls back to no content type.
        }
        return AdEventSink.create(json, contentType);
    }

   // ViewUtils2.java, first-commit line 367
    /**
     * A null wrapper fails the instanceof test and is reported through Errors.report instead of
     * setting a path.
     */
    public static void setOutlinePath(Outline outline, PathWrapper pathWrapper) {
        if (pathWrapper instanceof PathWrapper) {
            outline.setPath(pathWrapper.path);
        } else {
            Errors.report("Unable to obtain android.graphics.Path");
        }
    }
}
