package unnamed;

import android.view.View;

/** Shows an empty-state view while its list has nothing to show; kind names the list. */
public final class EmptyStateHolder {
    public final View view;
    public final byte kind;

    public EmptyStateHolder(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    public void update(boolean empty) {
        view.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
