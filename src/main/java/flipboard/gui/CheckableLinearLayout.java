/*
 * Makes a LinearLayout act as a Checkable by passing isChecked, setChecked and toggle to its child
 * with id checkbox. That child is looked up once inflation finishes, so these calls need
 * onFinishInflate to have run and such a child to exist.
 */
package flipboard.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

import flipboard.app.R;

public class CheckableLinearLayout extends LinearLayout implements Checkable {
    public Checkable checkBox;

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        checkBox = (Checkable) findViewById(R.id.checkbox);
    }

    @Override
    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    @Override
    public final void toggle() {
        checkBox.toggle();
    }
}
