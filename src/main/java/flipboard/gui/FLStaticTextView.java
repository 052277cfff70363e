/*
 * Lays out and draws plain text without a TextView. layoutText copies the text into a reusable
 * char buffer, normalizing whitespace and line endings, and measures every glyph into a static
 * width buffer. It then breaks the text into TextSegment pieces, each with an x position and a
 * baseline y. Line breaking honors max, fixed and min line counts, a corner exclusion, soft
 * hyphens, punctuation and CJK break rules, justification and a trailing ellipsis. onMeasure and
 * onDraw both go through layoutText, which keeps its result until the size changes or a setter
 * nulls `lines`.
 */
package flipboard.gui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Locale;

import flipboard.app.R;
import unnamed.AppSessionManager;
import unnamed.AttributionStyleable;
import unnamed.EllipsisSegment;
import unnamed.FloatSide;
import unnamed.FlipLogger;
import unnamed.Logger3;
import unnamed.TextAlignable;
import unnamed.TextLayoutCallback;
import unnamed.TextSegment;
import unnamed.ToastUtils;
import unnamed.ViewUtils;

/**
 * A TextView replacement that
 * - supports exclusions (a corner area on the right that text does not enter)
 * - supports a fixed number of lines
 * - supports text justification
 */
public class FLStaticTextView extends View implements TextAlignable, TextLayoutCallback {
    /**
     * When enabled, layoutText logs its work and onDraw paints a debug overlay before the text.
     */
    public static final FlipLogger TEXT_LOG = FlipLogger.forName("text");
    // glyph widths of the text being laid out, shared by all instances
    public static final float[] WIDTH_BUFFER = new float[8192];
    public static final FlipLogger MEASURE_LOG = FlipLogger.forName("measure");

    /**
     * Never null once set through setTextInternal, which turns null into an empty string; layout
     * reads only its first 8192 normalized chars.
     */
    public CharSequence text;
    public final Paint paint;
    public int textColor;
    /**
     * The segments from the last layout, drawn in order by onDraw; null means the next layoutText
     * must rebuild them whatever the size.
     */
    public ArrayList<TextSegment> lines;
    /**
     * textHeight is the font's bottom minus top, lineHeight is that times lineSpacingMultiplier,
     * and leading is the font's extra gap; baselines are lineHeight + leading apart.
     */
    public float lineHeight;
    public float textHeight;
    public float leading;
    public float lineSpacingMultiplier = 1f;

    /**
     * The width and height the cached `lines` were built for; setMaxLines sets them to 0 so the
     * next layoutText call always rebuilds.
     */
    public int lastWidth;
    public int lastHeight;
    /**
     * Used only as a cut-off: if the content height cannot hold minLines lines, layout produces
     * nothing.
     */
    public int minLines;
    /**
     * 0 means unlimited, a negative value yields no lines, and 1 also drops soft hyphens; newlines
     * past this count are cut off during normalization.
     */
    public int maxLines;
    /**
     * When above 0, onMeasure sizes the height to exactly this many lines, or fewer if an AT_MOST
     * limit cannot hold them.
     */
    public final int fixedLines;
    public boolean justify;
    public boolean rtl;
    /**
     * Set when the text or exclusion changes, so measureDimensions rebuilds the layout even when
     * the measure spec is unchanged.
     */
    public boolean layoutDirty;

    /**
     * Width of the widest laid-out line, excluding padding; it sets the measured width when the
     * width is not EXACTLY.
     */
    public float contentWidth;
    /**
     * Cached widths of a space, a hyphen and an ellipsis; a value of 0 in spaceWidth makes
     * layoutText measure all three again.
     */
    public float spaceWidth;
    public float hyphenWidth;
    public float ellipsisWidth;

    public int lineCount;
    public int textSizePx;

    /**
     * The exclusion is the area right of exclusionWidth, counted from the view's left edge
     * including padding. It reaches exclusionHeight down from the top (TOP_RIGHT) or up from the
     * bottom (BOTTOM_RIGHT).
     */
    public int exclusionWidth;
    public int exclusionHeight;
    public FloatSide exclusionSide;

    // reused between layouts to avoid reallocating the character buffer
    public char[] textChars;

    /**
     * Reads the styled attributes by index, derives a font name when none is given, then
     * configures the shared Paint with typeface, size, color and an optional shadow.
     */
    public FLStaticTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, R.style.FLStaticTextView);
        Resources.Theme theme = context.getTheme();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        text = "";
        ViewUtils.enableTextAntialiasing(paint);

        // Defaults used for any attribute the styled array does not hold.
        int color = 0xff000000;
        float shadowRadius = 2;
        int shadowColor = 0;
        float shadowX;
        float shadowY;
        int textSize = 14;
        int maxLines = 0;
        int minLines = 0;
        String fontName = null;
        int fixedLines = 0;

        TypedArray a = theme.obtainStyledAttributes(attrs, AttributionStyleable.FLStaticTextView, 0, R.style.FLStaticTextView);
        shadowX = shadowY = 0;
        // Only the indices handled in this chain have any effect; any other index is read past.
        for (int i = 0, count = a.getIndexCount(); i < count; i++) {
            int attr = a.getIndex(i);
            if (attr == 10) {
                fixedLines = a.getInt(attr, 0);
            } else if (attr == 9) {
                maxLines = a.getInt(attr, 0);
            } else if (attr == 11) {
                minLines = a.getInt(attr, 0);
            } else if (attr == 8) {
                text = a.getText(attr);
                setContentDescription(text);
            } else if (attr == 0) {
                textSize = a.getDimensionPixelSize(attr, textSize);
            } else if (attr == 17) {
                fontName = a.getString(17);
            } else if (attr == 19) {
                // Only the value "full" turns on justification; any other value leaves the default
                // of false.
                if ("full".equals(a.getString(19))) {
                    justify = true;
                }
            } else if (attr == 16) {
                lineSpacingMultiplier = a.getFloat(attr, 1f);
            } else if (attr == 1) {
                color = a.getInt(attr, 0);
            } else if (attr == 12) {
                shadowColor = a.getInt(attr, 0);
            } else if (attr == 13) {
                shadowX = a.getFloat(attr, 0);
            } else if (attr == 14) {
                shadowY = a.getFloat(attr, 0);
            } else if (attr == 15) {
                shadowRadius = a.getFloat(attr, 0);
            } else if (attr == 20) {
                // Mode 0 is left-to-right, mode 1 is right-to-left, and mode 2 is right-to-left
                // only for an Arabic default locale on a screen that is not large.
                switch (a.getInt(20, 0)) {
                    case 0:
                        setRtlAlignment(false);
                        break;
                    case 1:
                        // rtl
                        setRtlAlignment(true);
                        break;
                    case 2:
                        // rtl for arabic locales, except on large screens
                        setRtlAlignment(Locale.getDefault().getLanguage().startsWith("ar") && !AppSessionManager.instance.isLargeScreen());
                        break;
                }
            }
        }
        a.recycle();

        // With no font attribute, the raw textStyle value in the android namespace chooses between
        // "bold" (for "0x1" or "0x3") and "normal".
        if (fontName == null) {
            if (attrs != null) {
                String style = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textStyle");
                if (style != null && (style.equals("0x1") || style.equals("0x3"))) {
                    fontName = "bold";
                } else {
                    fontName = "normal";
                }
            } else {
                fontName = "normal";
            }
        }

        this.fixedLines = fixedLines;
        this.maxLines = maxLines;
        this.minLines = minLines;
        textSizePx = textSize;
        // The typeface lookup goes through the app session, so it is skipped in the layout editor
        // and the paint keeps its default typeface there.
        if (!isInEditMode()) {
            paint.setTypeface(AppSessionManager.instance.getTypefaceByName(fontName));
        }
        paint.setTextSize(textSize);
        setTextColor(color);
        // A shadow color of 0 means no shadow layer, even if radius or offsets were given.
        if (shadowColor != 0) {
            paint.setShadowLayer(shadowRadius, shadowX, shadowY, shadowColor);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The overlay shades the bounds and the padded box, crosses the view with diagonals and
        // outlines the exclusion rectangle.
        if (TEXT_LOG.enabled) {
            // debugging
            Paint paint = new Paint();
            paint.setColor(0x25e04020);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
            paint.setColor(0x25f05040);
            canvas.drawRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom(), paint);
            paint.setColor(0xff0000ff);
            canvas.drawLine(0, 0, getWidth(), getHeight(), paint);
            canvas.drawLine(0, getHeight(), getWidth(), 0, paint);
            if (exclusionWidth > 0 || exclusionHeight > 0) {
                paint.setColor(0xff8833ee);
                canvas.drawRect(exclusionWidth, 0, getWidth(), exclusionHeight, paint);
            }
        }

        layoutText(getWidth(), getHeight());
        this.paint.setColor(this.textColor);
        if (rtl) {
            canvas.translate(-getPaddingRight(), getPaddingTop());
        } else {
            canvas.translate(getPaddingLeft(), getPaddingTop());
        }
        // Centers the extra spacing above the first line. For example, textHeight 20 with
        // multiplier 1.5 gives lineHeight 30, so the text moves down 5.
        if (lineSpacingMultiplier != 1f) {
            float centerSpace = (lineHeight - textHeight) / 2;
            canvas.translate(0, centerSpace);
        }
        for (TextSegment s : lines) {
            s.draw(canvas);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MEASURE_LOG.enabled) {
            long startNanos = System.nanoTime();
            measureDimensions(widthMeasureSpec, heightMeasureSpec);
            long endNanos = System.nanoTime();
        } else {
            measureDimensions(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Works out the view size from the measure specs. When both dimensions end up EXACTLY, the
     * size is taken as given and no layout is run.
     */
    public final void measureDimensions(int widthMeasureSpec, int heightMeasureSpec) {
        int mw = MeasureSpec.getSize(widthMeasureSpec);
        int mh = MeasureSpec.getSize(heightMeasureSpec);
        int mwMode = MeasureSpec.getMode(widthMeasureSpec);
        int mhMode = MeasureSpec.getMode(heightMeasureSpec);

        final int fixedLines = this.fixedLines;
        // fixedLines turns a non-exact height into an exact one. For example, with lineHeight 20,
        // leading 2, mh 100 and no padding, AT_MOST gives (100-20)/22 = 3, plus 1 makes 4 lines.
        // With fixedLines 3 that becomes 3 lines, so the height is ceil(20 + 2*22) = 64.
        if (fixedLines > 0) {
            switch (mhMode) {
                case MeasureSpec.EXACTLY:
                    break;
                case MeasureSpec.AT_MOST:
                    int lc = Math.min(fixedLines, 0 + (int) ((mh - lineHeight) / (lineHeight + leading)) + 1);
                    mhMode = MeasureSpec.EXACTLY;
                    mh = getPaddingTop() + (int) Math.ceil(lineHeight + (lc - 1) * (lineHeight + leading)) + getPaddingBottom();
                    break;
                case MeasureSpec.UNSPECIFIED:
                    mhMode = MeasureSpec.EXACTLY;
                    mh = getPaddingTop() + (int) Math.ceil(lineHeight + (fixedLines - 1) * (lineHeight + leading)) + getPaddingBottom();
                    break;
            }
        }

        if (mwMode == MeasureSpec.EXACTLY && mhMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(mw, mh);
            return;
        }

        // An unspecified dimension becomes Integer.MAX_VALUE, so layout is bounded only by
        // maxLines and the other axis.
        if (mwMode == MeasureSpec.UNSPECIFIED) {
            mw = Integer.MAX_VALUE;
        }
        if (mhMode == MeasureSpec.UNSPECIFIED) {
            mh = Integer.MAX_VALUE;
        }

        // lay out again only if the constraints changed or the text was reset
        if (mh != lastHeight) {
            layoutText(mw, mh);
            layoutDirty = false;
        } else if (mw != lastWidth && mw != getPaddingLeft() + (int) Math.ceil(contentWidth) + getPaddingRight()) {
            layoutText(mw, mh);
            layoutDirty = false;
        } else {
            if (layoutDirty) {
                layoutText(mw, mh);
                layoutDirty = false;
            }
        }

        // An exact dimension is kept; otherwise the width wraps contentWidth and the height wraps
        // lineCount lines, both plus padding.
        int w = mw;
        int h = mh;
        if (mwMode != MeasureSpec.EXACTLY) {
            w = getPaddingLeft() + (int) Math.ceil(contentWidth) + getPaddingRight();
        }
        if (mhMode != MeasureSpec.EXACTLY) {
            h = getPaddingTop() + (int) Math.ceil(lineHeight + (lineCount-1) * (lineHeight + leading)) + getPaddingBottom();
        }
        // Clamps at 0 because with no lines laid out, lineCount 0 makes the height formula come to
        // the padding minus leading.
        setMeasuredDimension(Math.max(0, w), Math.max(0, h));
    }

    /**
     * Rebuilds `lines` only when they are null or the size differs from lastWidth/lastHeight. The
     * work is to normalize the text, measure glyph widths, then place word by word until the text
     * or the allowed line count runs out.
     */
    public final void layoutText(int mw, int mh) {
        if (lines == null || lastWidth != mw || lastHeight != mh) {
            TEXT_LOG.debug("formatText mw=%d/%d, mh=%d/%d", mw, lastWidth, mh, lastHeight);
            // Metrics are read on every rebuild, so a new text size or typeface affects line
            // height from the next layout on.
            Paint.FontMetrics fm = paint.getFontMetrics();
            textHeight = fm.bottom - fm.top;
            lineHeight = textHeight * lineSpacingMultiplier;
            leading = fm.leading;
            lastWidth = mw;
            lastHeight = mh;
            lines = new ArrayList<TextSegment>(10);
            lineCount = 0;
            contentWidth = 0;

            final int pleft = getPaddingLeft();
            final int pright = getPaddingRight();
            final int ptop = getPaddingTop();
            final int pbottom = getPaddingBottom();
            // Content-area limits. Every x in the segments is measured from the left padding and
            // every y is a baseline below the top padding.
            int maxWidth = mw - (pleft + pright);
            int maxHeight = mh - (ptop + pbottom);

            final int len = text.length();

            // bail out if there is no room or no text
            if (maxWidth <= 0 || maxHeight < lineHeight || maxLines < 0 || len == 0 || (minLines > 0 && maxHeight < lineHeight * minLines)) {
                return;
            }

            // Copy the text, normalizing line endings and whitespace and dropping control characters
            if (textChars == null || textChars.length < len) {
                textChars = new char[len];
            }
            final char[] chars = textChars;
            CharSequence text = this.text;
            // With a single line there is nothing to hyphenate onto, so soft hyphens are removed
            // from the copy.
            boolean breakWords = maxLines != 1;
            TextUtils.getChars(text, 0, len, chars, 0);
            int ilen = 0;
            int newlines = 0;
            // Rewrites the buffer in place: the write index ilen never passes the read index i,
            // because each code point is written with no more chars than were read for it.
            for (int i = 0; i < len; ) {
                int codePoint = Character.codePointAt(chars, i, len);
                i += Character.charCount(codePoint);
                switch (codePoint) {
                    // A \r\n pair is dropped down to its \n, and a lone \r becomes \n.
                    case '\r':
                        // get rid of windows line endings in text passed to us
                        if (i < len && chars[i] == '\n') {
                            continue;
                        }
                        codePoint = '\n';
                        break;
                    case 0x200b:
                    case 0xa0:
                        // keep zero-width and non-breaking spaces
                    case '\n':
                        break;
                    case 0xad:
                        // soft hyphen, kept only if words may be broken
                        if (!breakWords) {
                            continue;
                        }
                        break;
                    default:
                        // convert weird whitespace to normal whitespace for our purposes here
                        if (Character.isSpaceChar(codePoint)) {
                            // Leading space is dropped and runs of space characters collapse into
                            // one ordinary space.
                            if (ilen == 0 || Character.isSpaceChar(chars[ilen - 1])) {
                                continue;
                            }
                            codePoint = ' ';
                        } else if (Character.isISOControl(codePoint) ||
                                Character.getType(codePoint) == Character.PRIVATE_USE) {
                            continue;
                        }
                        break;
                }

                // Stops copying at the maxLines-th newline. For example, with maxLines 2 the text
                // "a\nb\nc" is copied as "a\nb"; with maxLines 0 nothing stops.
                if (codePoint == '\n') {
                    if (++newlines >= maxLines && maxLines > 0) {
                        break;
                    }
                    // trim trailing whitespace
                    if (ilen > 0 && chars[ilen - 1] == ' ') {
                        ilen--;
                    }
                }
                ilen += Character.toChars(codePoint, chars, ilen);
            }
            // trim trailing whitespace
            while (ilen > 0 && Character.isSpaceChar(chars[ilen - 1])) {
                ilen--;
            }
            // widths[k] is the advance of chars[k], one entry per UTF-16 unit, which is what the
            // scan below indexes.
            final int nchars = Math.min(ilen, WIDTH_BUFFER.length);
            if (nchars == 0) {
                return;
            }
            final float[] widths = WIDTH_BUFFER;
            paint.getTextWidths(textChars, 0, nchars, widths);
            // Only measured when spaceWidth was reset to 0, by construction, setTypeface or
            // setTextSizeDp.
            if (spaceWidth == 0) {
                float[] reuse = new float[3];
                paint.getTextWidths(" -\u2026", 0, 3, reuse);
                spaceWidth = reuse[0];
                hyphenWidth = reuse[1];
                ellipsisWidth = reuse[2];
            }
            // fm.top is negative, so this puts the first baseline exactly one ascent below the
            // content top.
            float y = -fm.top;
            lineCount = 1;
            int maxl = this.maxLines;
            if (maxl == 0) {
                maxl = Integer.MAX_VALUE;
            }
            // Number of lines that fit the height, capped by maxLines. For example, maxHeight 100,
            // lineHeight 20 and leading 2 give (100-20)/22 = 3, plus 1 makes 4.
            int lc = Math.min(maxl, 0 + (int) ((maxHeight - lineHeight) / (lineHeight + leading)) + 1);
            boolean lastLine = lineCount >= lc;
            // c is the char under the cursor, and '\0' serves as the end-of-text sentinel
            // throughout the loop.
            char c = chars[0];
            TextSegment lastSegment = null;
            float x = 0;
            int i = 0;
            int justifySpaces = 0;
            int startLine = 0;
            boolean first = true;
            // Each pass takes one word and either places it on the current line, ends the layout
            // with an ellipsis, or ends the line and scans the same word again on the next one.
            layout:
            while (true) {
                // A line is in the exclusion under TOP_RIGHT when its top is above
                // exclusionHeight. Under BOTTOM_RIGHT it is in the exclusion when y - fm.top
                // reaches into the last exclusionHeight of the content.
                boolean excluded = exclusionSide == FloatSide.TOP_RIGHT ?
                        (fm.top + y) < exclusionHeight :
                        exclusionSide == FloatSide.BOTTOM_RIGHT && (y - fm.top) > (maxHeight - exclusionHeight);
                contentWidth = Math.min(contentWidth, maxWidth);
                // Width available to this line: the full content width, or the width up to the
                // exclusion's left edge.
                int mw2 = excluded ? exclusionWidth - getPaddingLeft() : maxWidth;
                if (c == '\0') {
                    contentWidth = Math.max(contentWidth, x);
                    break;
                }
                // Skips the single separator left before the word by the previous pass.
                if (c == ' ' || c == '\u200b') {
                    c = ++i == nchars ? '\0' : chars[i];
                }
                // segmentsBefore marks where this word's segments begin, so they can all be
                // removed. hyphenSegments marks the end of the pieces kept before the last usable
                // soft hyphen.
                int segmentsBefore = lines.size();
                int wordStart = i;
                int hyphenSegments = segmentsBefore;
                // width of the current word piece
                float ww = 0;
                // width of the word pieces already added before soft hyphens
                float prefix = 0;
                float hyphenPrefix = 0;
                boolean hyphen = false;
                int segStart = wordStart;
                boolean needsSpace;
                char next;

                // scan the next word
                while (true) {
                    if (c == '\0' || c == '\n' || c == ' ' || c == '\u200b') {
                        needsSpace = true;
                        next = c;
                        break;
                    }
                    // At a soft hyphen, the piece so far becomes its own segment if it plus a
                    // hyphen fits, and scanning resumes after the hyphen. The hyphen becomes a
                    // usable break point only if a hyphen still fits after that piece; the soft
                    // hyphen itself adds no width.
                    if (c == '\u00ad') {
                        if (x + prefix + ww + hyphenWidth <= mw2) {
                            lines.add(new TextSegment(this, segStart, i, x + prefix, y, ww));
                            segStart = i + 1;
                            prefix += ww;
                            if (x + prefix + hyphenWidth <= mw2) {
                                hyphenSegments = lines.size();
                                wordStart = segStart;
                                lastSegment = null;
                                ww = 0;
                                hyphen = true;
                                hyphenPrefix = prefix;
                            } else {
                                lastSegment = null;
                                ww = 0;
                            }
                            first = false;
                        }
                    } else {
                        ww += widths[i];
                    }
                    // Looks one char ahead so break rules can use both sides of the gap.
                    next = ++i == nchars ? '\0' : chars[i];
                    if (next != '\0') {
                        boolean breakAfter = false;
                        // A break is allowed only if next is not closing punctuation and c is not
                        // opening punctuation; then c must be a hyphen or a listed CJK mark, or
                        // the pair must meet the CJK/kana test.
                        switch (next) {
                            case ' ':
                            case '!':
                            case '%':
                            case ')':
                            case ',':
                            case '.':
                            case ':':
                            case ';':
                            case '>':
                            case '?':
                            case ']':
                            case '}':
                            case '\u00a2':
                            case '\u00a8':
                            case '\u00b0':
                            case '\u00b7':
                            case '\u00bb':
                            case '\u02c7':
                            case '\u02c9':
                            case '\u2015':
                            case '\u2016':
                            case '\u2019':
                            case '\u201d':
                            case '\u201e':
                            case '\u201f':
                            case '\u2020':
                            case '\u2021':
                            case '\u203a':
                            case '\u2103':
                            case '\u2236':
                            case '\u3001':
                            case '\u3002':
                            case '\u3003':
                            case '\u3006':
                            case '\u3009':
                            case '\u300b':
                            case '\u300c':
                            case '\u300d':
                            case '\u300e':
                            case '\u300f':
                            case '\u3011':
                            case '\u3015':
                            case '\u3017':
                            case '\u3019':
                            case '\u301e':
                            case '\u301f':
                            case '\ufe35':
                            case '\ufe39':
                            case '\ufe3d':
                            case '\ufe3f':
                            case '\ufe43':
                            case '\ufe58':
                            case '\ufe5a':
                            case '\ufe5c':
                            case '\uff01':
                            case '\uff02':
                            case '\uff05':
                            case '\uff07':
                            case '\uff09':
                            case '\uff0c':
                            case '\uff0e':
                            case '\uff1a':
                            case '\uff1b':
                            case '\uff1f':
                            case '\uff3d':
                            case '\uff40':
                            case '\uff5c':
                            case '\uff5d':
                            case '\uff5e':
                            case '\uff60':
                                // never break before closing punctuation
                                break;
                            default:
                                switch (c) {
                                    case '$':
                                    case '(':
                                    case '*':
                                    case ',':
                                    case '[':
                                    case '\u00a3':
                                    case '\u00a5':
                                    case '\u00ab':
                                    case '\u00b7':
                                    case '\u2018':
                                    case '\u201c':
                                    case '\u3008':
                                    case '\u300a':
                                    case '\u300c':
                                    case '\u300e':
                                    case '\u3010':
                                    case '\u3014':
                                    case '\u3016':
                                    case '\u3018':
                                    case '\u301d':
                                    case '\ufe57':
                                    case '\ufe59':
                                    case '\ufe5b':
                                    case '\uff04':
                                    case '\uff08':
                                    case '\uff0e':
                                    case '\uff3b':
                                    case '\uff5b':
                                    case '\uff5f':
                                    case '\uffe1':
                                    case '\uffe5':
                                        // never break after opening punctuation
                                        break;
                                    default:
                                        switch (c) {
                                            case '-':
                                            case '\u00b7':
                                            case '\u3001':
                                            case '\u3002':
                                            case '\u3009':
                                            case '\u300b':
                                            case '\u3011':
                                            case '\uff02':
                                            case '\uff07':
                                            case '\uff09':
                                            case '\uff0c':
                                            case '\uff0e':
                                            case '\uff1f':
                                            case '\uff5d':
                                                breakAfter = true;
                                                break;
                                            default:
                                                // CJK ideographs, and the borders of hiragana and katakana runs
                                                breakAfter = c >= '\u4e00' && c <= '\u9faf'
                                                        || next >= '\u4e00' && next <= '\u9faf'
                                                        || (c >= '\u3040' && c <= '\u309f'
                                                        ? next < '\u3040' || next > '\u309f'
                                                        : next >= '\u3040' && next <= '\u309f'
                                                        ? c < '\u3040' || c > '\u309f'
                                                        : c >= '\u31f0' && c <= '\u31ff'
                                                        ? next < '\u31f0' || next > '\u31ff'
                                                        : next >= '\u31f0' && next <= '\u31ff'
                                                        && (c < '\u31f0' || c > '\u31ff'));
                                                break;
                                        }
                                        break;
                                }
                                break;
                        }
                        // A break inside a run needs no space, so the next word starts right after
                        // this one.
                        if (breakAfter) {
                            TEXT_LOG.debug("needsspace=false, ch='%c', ch=0x%x", next, (int) next);
                            needsSpace = false;
                            break;
                        }
                    }
                    c = next;
                }

                // Only the first word of a line may be cut mid-word; any later word that does not
                // fit moves whole to the next line.
                if (first) {
                    float lineX = x + prefix;
                    if (measureSegment(chars, wordStart, i - wordStart, ww) + lineX > mw2) {
                        // the first word of the line is wider than the line: cut it
                        while (i > segStart && measureSegment(chars, wordStart, i - wordStart, ww) + lineX > mw2) {
                            i--;
                            next = chars[i];
                            ww -= widths[i];
                        }
                        // On the last line, more chars are dropped to make room for the ellipsis,
                        // which is added only for left-to-right text; then layout ends.
                        if (lastLine) {
                            float cw = measureSegment(chars, wordStart, i - wordStart, ww);
                            // make room for the ellipsis
                            while (i > segStart && lineX + cw + ellipsisWidth > mw2) {
                                i--;
                                ww -= widths[i];
                                cw = measureSegment(chars, wordStart, i - wordStart, ww);
                            }
                            if (segStart < i) {
                                lines.add(new TextSegment(this, segStart, i, lineX, y, cw));
                            }
                            TEXT_LOG.debug("word ellipsis firstWord=%s, s=%d, i=%d, nchars=%d/%d, text=%s", first, segStart, i, nchars, len, this.text);
                            if (!rtl) {
                                lines.add(new EllipsisSegment(this, "\u2026", lineX + cw, y, ellipsisWidth));
                            }
                            contentWidth = Math.max(contentWidth, lineX + cw + ellipsisWidth);
                            break;
                        }
                        // The cut piece ends this line, and scanning continues from the cut on a
                        // fresh line.
                        lines.add(new TextSegment(this, segStart, i, lineX, y, ww));
                        contentWidth = Math.max(contentWidth, lineX + ww);
                        y += lineHeight + leading;
                        startLine = lines.size();
                        lastLine = ++lineCount >= lc;
                        lastSegment = null;
                        x = 0;
                        first = true;
                        c = next;
                        justifySpaces = 0;
                        continue;
                    }
                }

                // cw is the summed char width for left-to-right text, or a full measure of the run
                // for right-to-left text.
                float cw = measureSegment(chars, wordStart, i - wordStart, ww);
                // On the last line, room for an ellipsis is kept unless this is the final word.
                // For example, with mw2 200, x 150, cw 40 and an ellipsis 12 wide, 202 > 200 sends
                // it to the remainder check.
                if (lastLine) {
                    float sum = x + prefix + cw;
                    float reserve = next == '\0' ? 0 : ellipsisWidth;
                    if (reserve + sum > mw2) {
                        TEXT_LOG.debug("x=%f, ww=%f, cw=%f, ch=0x%x, mw=%f, sum=%f, i=%d, nchars=%d/%d, text=%s", x, prefix, cw, (int) next, mw2, sum, i, nchars, len, this.text);
                        // check whether the rest of the text fits without an ellipsis
                        float remainder;
                        // The check deducts every remaining char width from the room left after
                        // this word. If it stays non-negative, everything fits without an ellipsis
                        // and the word is placed normally; the final word that overflows goes
                        // straight to the ellipsis.
                        if (next == '\0') {
                            remainder = -1;
                        } else {
                            remainder = mw2 - sum;
                        }
                        for (int k = i; k < nchars && remainder >= 0; k++) {
                            remainder -= widths[k];
                        }
                        TEXT_LOG.debug("remainder=%f", remainder);
                        if (remainder < 0) {
                            TEXT_LOG.debug("ellipsis y=%f, lh=%f, mh=%f, lc=%d, ml=%d, x=%f, mw=%f, ew=%f", y, lineHeight, maxHeight, lineCount, this.maxLines, sum, mw2, ellipsisWidth);
                            // remove the pieces of this word and end with an ellipsis
                            lines.subList(segmentsBefore, lines.size()).clear();
                            if (!rtl) {
                                lines.add(new EllipsisSegment(this, "\u2026", x, y, ellipsisWidth));
                            }
                            contentWidth = Math.max(contentWidth, x + ellipsisWidth);
                            // Debug-only check of every segment against the line width, a negative
                            // x and a fresh measure of its text.
                            if (TEXT_LOG.enabled) {
                                if (lines != null) {
                                    for (TextSegment segment : lines) {
                                        if (segment.x + segment.width > mw2) {
                                            FlipLogger.MAIN.warn("invalid line width: %f > %f, %s", segment.x + segment.width, mw2, segment);
                                        }
                                        if (segment.x < 0) {
                                            FlipLogger.MAIN.warn("invalid x position: %s", segment);
                                        }
                                        float correctMeasure = paint.measureText(segment.getText());
                                        if (segment.width != correctMeasure) {
                                            FlipLogger.MAIN.warn("invalid string width: %f != %f, %s", segment.width, paint.measureText(segment.getText()), segment);
                                        }
                                    }
                                    StringBuilder joined = new StringBuilder();
                                    for (TextSegment segment : lines) {
                                        if (joined.length() > 0) {
                                            joined.append("|");
                                        }
                                        joined.append(segment.toString());
                                    }
                                }
                            }
                            break;
                        }
                    }
                }

                float lineX = x + prefix;
                float lineEnd = lineX + cw;
                if (!(lineEnd > mw2)) {
                    // the word fits on this line
                    if (segStart < i) {
                        // Without justify, words on a line merge into the previous segment, whose
                        // width then runs to this word's end and so covers the spaces between.
                        // With justify, each word stays separate so gaps can be widened.
                        if (lastSegment == null || justify) {
                            TextSegment seg = new TextSegment(this, segStart, i, lineX, y, cw);
                            lines.add(seg);
                            // trailingSpace marks a gap that justification may stretch;
                            // justifySpaces counts them on the current line.
                            if (next == ' ') {
                                seg.trailingSpace = true;
                                justifySpaces++;
                            }
                            lastSegment = seg;
                        } else {
                            lastSegment.end = i;
                            lastSegment.width = lineEnd - lastSegment.x;
                        }
                    }
                    x += prefix + cw;
                    // A hard newline ends the line after this word, or ends the layout on the last
                    // line, and skips the newline char.
                    if (next == '\n') {
                        contentWidth = Math.max(contentWidth, x);
                        if (lastLine) {
                            break;
                        }
                        y += lineHeight + leading;
                        startLine = lines.size();
                        lastLine = ++lineCount >= lc;
                        next = ++i == nchars ? '\0' : chars[i];
                        justifySpaces = 0;
                        lastSegment = null;
                        first = true;
                        x = 0;
                    } else if (next != '\0') {
                        // add space width only if we have neither a zero-width space nor a break without space
                        if (next != '\u200b' && needsSpace) {
                            x += spaceWidth;
                        }
                        first = false;
                    }
                    c = next;
                    continue;
                }

                // the word does not fit: end the line at the word start or the last soft hyphen
                if (segmentsBefore < hyphenSegments) {
                    prefix = hyphenPrefix;
                }
                c = wordStart == nchars ? '\0' : chars[wordStart];
                lines.subList(hyphenSegments, lines.size()).clear();

                // A visible hyphen is drawn where the kept pieces end, and its width counts toward
                // the line.
                if (hyphen) {
                    lines.add(new EllipsisSegment(this, "-", x + hyphenPrefix, y, hyphenWidth));
                    prefix += hyphenWidth;
                }

                // Justifies only lines that are not last and are wider than 50 spaces. The final
                // segment's trailing space is not stretched. For example, mw2 300, content 270 and
                // 3 gaps add 10 to each gap, which is applied only if that is under 3 space
                // widths.
                if (justify && !lastLine && mw2 > 50 * spaceWidth) {
                    if (justify && lastSegment != null && lastSegment.trailingSpace) {
                        justifySpaces--;
                    }
                    if (justifySpaces > 0) {
                        float justifiedSpaceWidth = (mw2 - (x + prefix)) / justifySpaces;
                        if (justifiedSpaceWidth < 3 * spaceWidth) {
                            float dx = 0;
                            // Each segment moves right by the extra width of every stretched gap
                            // before it.
                            for (int ii = startLine; ii < lines.size(); ii++) {
                                TextSegment seg = lines.get(ii);
                                seg.x += dx;
                                if (seg.trailingSpace) {
                                    dx += justifiedSpaceWidth;
                                }
                            }
                            contentWidth = mw2;
                        }
                    }
                }

                // Closes the line, stops if it was the last one, and otherwise starts a new line
                // and scans the same word again from wordStart.
                contentWidth = Math.max(contentWidth, x + prefix);
                if (lastLine) {
                    break;
                }
                y += lineHeight + leading;
                startLine = lines.size();
                lastLine = ++lineCount >= lc;
                i = wordStart;
                lastSegment = null;
                x = 0;
                first = true;
                justifySpaces = 0;
            }
            if (TEXT_LOG.enabled) {
                // The log preview is cut to about 65 chars, at a space when one falls in a usable
                // range, and is followed by an ellipsis.
                String preview = getText().toString();
                if (preview != null && preview.length() >= 65) {
                    int lastSpace = preview.lastIndexOf(' ', 65);
                    if (lastSpace >= 32 && lastSpace + 3 < 65) {
                        preview = preview.substring(0, lastSpace).concat("\u2026");
                    } else {
                        preview = preview.substring(0, 62).concat("\u2026");
                    }
                }
                TEXT_LOG.info("format mw=%f, mh=%f, ml=%d, lc=%d, wl=%f, fc=%d, \"%s\"", maxWidth, maxHeight, this.maxLines, lineCount, contentWidth, lines.size(), preview);
            }
        }
    }

    /**
     * Left-to-right text uses the summed per-char widths passed in. Right-to-left text is measured
     * as a whole run, cut to an int.
     */
    public final float measureSegment(char[] chars, int offset, int length, float textWidth) {
        if (rtl) {
            return (int) paint.measureText(chars, offset, length);
        }
        return textWidth;
    }

    /**
     * Treats null as an empty string and does nothing when the text is equal. Otherwise it drops
     * the layout and asks for a redraw and a new measure. A direction override parsed as 1
     * switches to right-to-left and turns off justify; other values leave the direction as it was.
     */
    public final void setTextInternal(CharSequence t, String overrideDirection) {
        if (t == null) {
            t = "";
        }
        if (!t.equals(text)) {
            setContentDescription(t);
            text = t;
            lines = null;
            layoutDirty = true;
            invalidate();
            requestLayout();

            if (Logger3.parseTextDirection(overrideDirection) == 1) {
                justify = false;
                rtl = true;
            }
        }
    }

    @Override public void setText(CharSequence text) {
        setTextInternal(text, null);
    }

    public void setText(int resid) {
        setText(getContext().getString(resid));
    }

    /**
     * Does not invalidate the current layout; the value is checked at the next rebuild.
     */
    public void setMinLines(int lines) {
        minLines = lines;
    }


    /**
     * Zeroing the cached size makes the next layoutText rebuild, but no layout or redraw is
     * requested here.
     */
    public void setMaxLines(int maxLines) {
        lastHeight = 0;
        lastWidth = 0;
        lines = null;
        this.maxLines = maxLines;
    }

    /**
     * Resets the cached space, hyphen and ellipsis widths. The existing lines stay until the size
     * or text changes.
     */
    public void setTypeface(Typeface typeFace) {
        paint.setTypeface(typeFace);
        spaceWidth = 0;
    }

    /**
     * Lines placed by the last layout, 0 if it bailed out.
     */
    public int getLineCount() {
        return lineCount;
    }

    public float getTextSize() {
        return textSizePx;
    }

    /**
     * Affects drawing only; onDraw applies the color to the paint before drawing the segments.
     */
    @Override
    public void setTextColor(int color) {
        this.textColor = color;
        invalidate();
    }

    public void setTextColorResource(int resid) {
        setTextColor(ToastUtils.getColor(resid, getContext()));
    }

    /**
     * Acts only on a real change. It drops the layout and marks it dirty so the next measure pass
     * rebuilds even at the same size.
     */
    public final void setExclusion(FloatSide side, int width, int height) {
        if (width != exclusionWidth || height != exclusionHeight || side != exclusionSide) {
            exclusionWidth = width;
            exclusionHeight = height;
            exclusionSide = side;
            lines = null;
            layoutDirty = true;
            forceLayout();
        }
    }

    /**
     * Used at the next rebuild, where it scales lineHeight and the vertical centering in onDraw.
     */
    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
    }

    /**
     * Converts size in the given TypedValue unit to pixels for the paint and resets the cached
     * glyph widths.
     */
    public final void setTextSizeDp(int unit, int size) {
        float textSize = TypedValue.applyDimension(unit, size, getContext().getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        spaceWidth = 0;
        textSizePx = Math.round(textSize);
    }

    /**
     * Turning right-to-left on also turns justify off; turning it off does not restore justify.
     */
    public void setRtlAlignment(boolean rtl) {
        this.rtl = rtl;
        if (rtl) {
            // justify is not supported in rtl contexts
            justify = false;
        }
    }

    public Paint getPaint() {
        return paint;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public int getMinLines() {
        return minLines;
    }

    /**
     * Distance from one baseline to the next, including the font's leading.
     */
    public float getLineHeight() {
        return lineHeight + leading;
    }

    public CharSequence getText() {
        return text;
    }

    /** A text view has no active state; the flag is handed back as given. */
    @Override
    public boolean setActive(boolean active) {
        return active;
    }

    @Override
    public final boolean echo(boolean truth) {
        return truth;
    }
}
