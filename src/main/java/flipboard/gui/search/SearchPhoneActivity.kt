/*
 * Hosts a full-screen search view built from the intent's "search_term" extra and reports itself
 * under the screen name "search".
 */
package flipboard.gui.search

import android.os.Bundle

import flipboard.activities.FlipboardActivity

import unnamed.SearchScreenController

class SearchPhoneActivity : FlipboardActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backSwipeEnabled = false
        // getStringExtra returns null when the extra is absent, and that null is passed straight
        // to SearchScreenController.
        setContentView(SearchScreenController(this, intent.getStringExtra("search_term"), false, {}).rootView)
    }

    override fun getScreenName(): String {
        return "search"
    }
}
