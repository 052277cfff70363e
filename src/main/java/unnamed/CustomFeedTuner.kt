package unnamed

import androidx.compose.runtime.Composable
import androidx.lifecycle.LifecycleObserver
import com.flipboard.composeBridge.ComposeBridgeActivity
import flipboard.model.FeedItem

/** Tunes a custom feed after "show less" on one of its items, in the custom feed editor. */
class CustomFeedTuner(activity: ComposeBridgeActivity, section: Section, val item: FeedItem) : ComposeBridgePresenter {
    private val editor: ComposeBridgePresenter = CustomFeedEditor(activity, section, "show_less")

    override fun lifecycleObserver(): LifecycleObserver? = editor.lifecycleObserver()

    @Composable
    override fun Content() = editor.Content()
}
