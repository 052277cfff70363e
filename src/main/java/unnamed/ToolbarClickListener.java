/*
 * Clicks on an FLToolbar's own views, by kind: 0 the back button goes back in the host activity,
 * 1 the "read more on" view opens the app's home screen.
 */
package unnamed;

import android.view.View;

import flipboard.gui.actionbar.FLToolbar;

public final class ToolbarClickListener implements View.OnClickListener {
    public final FLToolbar toolbar;
    public final byte kind;

    public ToolbarClickListener(FLToolbar toolbar, byte kind) {
        this.toolbar = toolbar;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            ToastUtils.findActivity(toolbar).onBackPressed();
        } else {
            toolbar.getContext().startActivity(LaunchIntents.create(toolbar.getContext(), "up_to_flipboard"));
        }
    }
}
