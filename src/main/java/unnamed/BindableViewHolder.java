/*
 * Base view holder whose bind must be overridden; the default throws ClassCastException.
 */
package unnamed;

import android.view.View;

public abstract class BindableViewHolder extends o28 {
    public void bind(ListItem item) {
        throw new ClassCastException();
    }

    public BindableViewHolder(View view) {
        super(view);
    }
}
