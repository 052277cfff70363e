/*
 * Inflates color state lists from XML.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.TypedValue;

import androidx.core.content.res.ColorStateListInflaterCompat;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public final class ColorListInflater {
    /**
     * One scratch value per thread, so threads never share it.
     */
    public static final ThreadLocal<TypedValue> tempValues = new ThreadLocal<>();

    private ColorListInflater() {
    }

    /**
     * The AndroidX compat inflater reads the selector from the parser and resolves theme
     * attributes against the given theme; parse and read errors reach the caller.
     */
    public static ColorStateList inflate(Resources resources, XmlPullParser parser, Resources.Theme theme)
            throws XmlPullParserException, IOException {
        return ColorStateListInflaterCompat.createFromXml(resources, parser, theme);
    }
}
