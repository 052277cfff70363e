/*
 * Search text field that picks its typeface from a fontStyle attribute or from android:textStyle,
 * and can show a clear icon as the right compound drawable. The constructor installs the view as
 * its own touch listener; onTouch detects touches on the icon, showing the pressed icon on down
 * and emptying the text on release, and then passes the event on to any listener
 * registered through setOnTouchListener. A SearchTextWatcher is attached to the text as well.
 */
package flipboard.gui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import flipboard.app.R;

import unnamed.ViewUtils;
import unnamed.SearchTextWatcher;
import unnamed.KeyboardCloseListener;
import unnamed.BaseEditText;
import unnamed.TextLayoutCallback;
import unnamed.AttributionStyleable;
import unnamed.AppSessionManager;

public class FLSearchEditText extends BaseEditText implements TextLayoutCallback, View.OnTouchListener {
    public final int drawablePadding;
    public Drawable clearDrawable;
    public Drawable clearPressedDrawable;
    public boolean alternateIcons;
    public boolean showClearButton;
    public View.OnTouchListener externalTouchListener;

    public FLSearchEditText(final Context context, final AttributeSet set) {
        super(context, set, 0);
        this.drawablePadding = ViewUtils.dpToPx(11.0f, this.getContext());
        ViewUtils.enableTextAntialiasing(this.getPaint());
        if (set != null) {
            final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, AttributionStyleable.fontStyle);
            String string;
            if ((string = obtainStyledAttributes.getString(0)) == null) {
                // With no fontStyle value, the textStyle flag strings 0x1 and 0x3, both carrying
                // bold, map to bold; anything else is normal.
                final String attributeValue = set.getAttributeValue("http://schemas.android.com/apk/res/android", "textStyle");
                if (attributeValue != null && (attributeValue.equals("0x1") || attributeValue.equals("0x3"))) {
                    string = "bold";
                }
                else {
                    string = "normal";
                }
            }
            // Edit-mode previews skip the app typeface lookup.
            if (!this.isInEditMode()) {
                this.setTypeface(AppSessionManager.instance.getTypefaceByName(string));
            }
            obtainStyledAttributes.recycle();
            final TypedArray attributes = context.obtainStyledAttributes(set, AttributionStyleable.searchEditText);
            this.alternateIcons = attributes.getBoolean(0, false);
            this.showClearButton = attributes.getBoolean(1, false);
            attributes.recycle();
        }
        this.addTextChangedListener(new SearchTextWatcher(this, (byte)0));
        // Registered through super, because this class's setOnTouchListener only stores the
        // external listener.
        super.setOnTouchListener(this);
        // Sets the icon to match the initial text.
        this.updateClearButton();
        // An action label is supplied only when none was set through attributes.
        if (this.getImeActionId() == 0) {
            this.setImeActionLabel(this.getResources().getString(R.string.add_more_search_title), 3);
        }
    }

    /**
     * Loads both icons once, lazily, as squares sized from the normal icon's intrinsic height;
     * alternateIcons picks the other pair of ids. The pressed icon shares those bounds so swapping
     * leaves the layout still, and the left, top and bottom compound drawables are kept.
     */
    public final void updateClearIcon(final boolean pressed) {
        if (this.clearDrawable == null) {
            final Resources resources = this.getResources();
            final boolean alternate = this.alternateIcons;
            int i;
            if (alternate) {
                i = 2131231240;
            }
            else {
                i = 2131231230;
            }
            final int size = (this.clearDrawable = resources.getDrawable(i, null)).getIntrinsicHeight();
            this.clearDrawable.setBounds(0, 0, size, size);
            int j;
            if (alternate) {
                j = 2131231241;
            }
            else {
                j = 2131231231;
            }
            (this.clearPressedDrawable = this.getResources().getDrawable(j, null)).setBounds(0, 0, size, size);
        }
        this.setCompoundDrawablePadding(this.drawablePadding);
        final Drawable[] compoundDrawables = this.getCompoundDrawables();
        this.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], pressed ? this.clearPressedDrawable : this.clearDrawable, compoundDrawables[3]);
    }

    /**
     * Does nothing unless showClearButton is set; empty text removes the right drawable, any other
     * text shows the unpressed icon.
     */
    public final void updateClearButton() {
        if (this.showClearButton) {
            if (this.getText().toString().equals("")) {
                final Drawable[] compoundDrawables = this.getCompoundDrawables();
                this.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], null, compoundDrawables[3]);
            }
            else {
                this.updateClearIcon(false);
            }
        }
    }

    @Override
    public final boolean onKeyPreIme(final int keyCode, final KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            keyEvent.getAction();
        }
        return super.onKeyPreIme(keyCode, keyEvent);
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        // The hit box is a right-edge strip as wide as the icon, within a band centred vertically
        // and widened by drawablePadding. Example: height 100, icon 40 and padding 30 give top 15
        // and bottom 85.
        if (this.getCompoundDrawables()[2] != null && this.clearDrawable != null && motionEvent.getX() > this.getWidth() - this.getPaddingRight() - this.clearDrawable.getIntrinsicWidth()) {
            final int height = this.getHeight();
            final Drawable drawable = this.clearDrawable;
            final int padding = this.drawablePadding;
            final int top = (height - drawable.getIntrinsicHeight() - padding) / 2;
            final int bottom = (drawable.getIntrinsicHeight() + height + padding) / 2;
            if (motionEvent.getY() > top && motionEvent.getY() < bottom) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    this.updateClearIcon(true);
                }
                else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    this.setText("");
                }
            }
        }
        // Returns the external listener's answer, or false when there is none, so the field still
        // handles the event itself.
        final View.OnTouchListener listener = this.externalTouchListener;
        if (listener == null || !listener.onTouch(view, motionEvent)) {
            return false;
        }
        return true;
    }

    public void setKeyBoardCloseListener(final KeyboardCloseListener listener) {
    }

    /**
     * Stores the listener to be chained from onTouch instead of replacing this view as the
     * registered listener.
     */
    @Override
    public void setOnTouchListener(final View.OnTouchListener listener) {
        this.externalTouchListener = listener;
    }
}
