/*
 * App code of FlipboardHelpers.openCustomTab left out of the build: the custom-feed follow-up after a Custom Tab
 * opens. No item model carries a customFeedId and nothing in the tree says what CustomFeedTask (kind 4) does.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

object FlipboardHelpersUnreachableKinds {
    fun afterCustomTabOpened(activity: FlipboardActivity, webInfo: ItemMeta) {
                    // After launching, a CustomFeedTask starts in the activity's lifecycle scope,
                    // but only when the custom-feeds preference is on and the item has a
                    // customFeedId. Both branches then return.
                    if (AppPreferences.get().getBoolean("pref_key_enable_custom_feeds_features", false)) {
                        val customFeedId: String? = webInfo.customFeedId
                        if (customFeedId != null) {
                            activity.lifecycleScope.launch(block =
                                CustomFeedTask(activity, customFeedId, null, 4.toByte()))
                            return
                        }
                    }
    }
}
