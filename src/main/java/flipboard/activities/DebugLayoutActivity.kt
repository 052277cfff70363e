/*
 * Lists layout templates from one LayoutTemplateAdapter, which both supplies the items and handles
 * taps on them. Large screens get a two-column grid and other screens get the settings list from
 * the inflated layout.
 */
package flipboard.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ListView
import flipboard.app.R
import unnamed.AppSessionManager
import unnamed.LayoutTemplateAdapter

class DebugLayoutActivity : FlipboardActivity() {

    override fun getScreenName(): String = "debug_layout"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_screen)
        val root = View.inflate(this, R.layout.settings_screen, null) as ViewGroup
        val adapter = LayoutTemplateAdapter(this)

        var grid: GridView? = null
        var listView: ListView? = null

        // On large screens the settings ListView is taken out of the root and a new GridView is
        // added, so the grid ends up as the root's last child.
        if (AppSessionManager.instance.isLargeScreen()) {
            val settingsListView = root.findViewById<View>(R.id.settings_listview)
            root.removeView(settingsListView)
            grid = GridView(this)
            grid.setAdapter(adapter)
            grid.setNumColumns(2)
            grid.setOnItemClickListener(adapter)
            root.addView(grid)
        } else {
            listView = root.findViewById<View>(R.id.settings_listview) as ListView
            listView.setAdapter(adapter)
            listView.setOnItemClickListener(adapter)
        }

        getToolbar2()?.setTitle("Layout templates")
        // The root inflated by hand replaces the layout set at the start, because only this root's
        // views were given the adapter.
        setContentView(root)
    }

}
