package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/** Receives toolbar menu clicks; a screen that handles none keeps the default, which declines every click. */
public interface ActivityCallbacks extends Toolbar.OnMenuItemClickListener {
    @Override
    default boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}
