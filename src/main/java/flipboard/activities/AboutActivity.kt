/*
 * The About screen: the app's name and its version, one line each. Written from its callers: the manifest entry and
 * CallbackDispatcher3 kind 0 (left out of the build), which reads the static initMarker and hides one of this
 * screen's text views.
 */
package flipboard.activities

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import flipboard.app.R

class AboutActivity : FlipboardActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val column = LinearLayout(this)
        column.orientation = LinearLayout.VERTICAL
        val name = TextView(this)
        name.setText(R.string.app_name)
        val version = TextView(this)
        version.text = packageManager.getPackageInfo(packageName, 0).versionName
        column.addView(name)
        column.addView(version)
        setContentView(column)
    }

    override fun getScreenName(): String {
        return "about"
    }

    companion object {
        @JvmField
        val initMarker = 0
    }
}
