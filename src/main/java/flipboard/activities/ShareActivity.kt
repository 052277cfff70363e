package flipboard.activities

import android.content.Intent
import com.flipboard.composeBridge.ComposeBridgeActivity
import unnamed.ComposeMode

/** The share target (the manifest's ShareActivityAlias): a text or an image that another app shares goes to the flip composer. */
class ShareActivity : ComposeBridgeActivity() {
    override fun parsePresenterType(intent: Intent): ComposeMode = ComposeMode.ItemFlip
}
