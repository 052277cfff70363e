/* An owner whose options handler answers a toolbar menu click (MenuClickListener kind 1). */
package unnamed;

import android.view.MenuItem;

public interface OptionsMenuOwner {
    boolean onOptionsItemSelected(MenuItem item);
}
