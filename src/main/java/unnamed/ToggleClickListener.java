/*
 * One click handler serving two ViewHistoryActionBar controls, picked by the id byte: 0 switches
 * search mode on, and any other value closes search or goes back.
 */
package unnamed;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final byte id;

    public final ViewHistoryActionBar actionBar;

    public ToggleClickListener(ViewHistoryActionBar viewHistoryActionBar, byte b) {
        this.id = b;
        this.actionBar = viewHistoryActionBar;
    }

    @Override
    public final void onClick(View it) {
        switch (this.id) {
            case 0:
                this.actionBar.toggleSearchMode(true);

                break;
            default:
                // closeSearch reports whether it closed anything. Only when it returns false does
                // the click fall through to onClickBack, and a null onClickBack makes the click do
                // nothing.
                if (!this.actionBar.closeSearch()) {
                    Action action = this.actionBar.onClickBack;

                    if (action != null) {
                        action.invoke();
                    }
                }
        }
    }
}
