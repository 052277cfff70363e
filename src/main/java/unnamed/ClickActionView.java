/*
 * A view whose tap runs its clickAction (MultiClickListener kind 20).
 */
package unnamed;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ClickActionView extends View {
    public Function0 clickAction;

    public ClickActionView(Context context) {
        super(context);
        setOnClickListener(new MultiClickListener(this, (byte) 20));
    }
}
