package unnamed;

import android.content.Context;

/** A list that draws dividers between its rows; its context styles them. */
public class DividerHost {
    public final Context context;

    public DividerHost(Context context) {
        this.context = context;
    }
}
