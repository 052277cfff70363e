/*
 * Stand-in for the settings of a letter-tile drawable library (a TextDrawable builder), which no
 * served package provides: the text, colours, size, shape and font of a LetterDrawable.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.shapes.Shape;

public final class LetterDrawableBuilder {
    public String text;
    public int color;
    public int width;
    public int height;
    public Shape shape;
    public Typeface font;
    public int fontSize;
}
