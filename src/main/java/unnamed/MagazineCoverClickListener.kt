/*
 * Handles taps on a magazine cover, choosing the action from the byte given at construction.
 */
package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import flipboard.toolbox.usage.UsageEvent
import kotlinx.coroutines.launch

class MagazineCoverClickListener (val magazine: Section, val cover: SectionCoverView,
	val action: Byte
)
	: View.OnClickListener {
	/**
	 * Same as the primary constructor, with cover and magazine swapped in order.
	 */
	constructor(cover: SectionCoverView, magazine: Section,
			action: Byte) : this(magazine, cover, action) {
	}

	override fun onClick(v: View) {
		when(action.toInt()) {
			0 -> cover.openSectionProfile(magazine)
			1 -> cover.openSectionProfile(magazine)
			2 -> MagazineSectionActions.showSectionActionSheet(
				ToastUtils.findActivity(cover),
				magazine,
				false,
				UsageEvent.MethodEventData.overflow_menu,
				"magazine_cover"
			)
            3 -> {
                UsageEvents.createTapFlipEvent(magazine, null, "magazine_cover").submit()
                val intent = SectionLauncher.createIntent(magazine, cover.context, "magazine_cover")
                cover.context.startActivity(intent)
			}
			else -> {
				// Any code other than 0 to 3 toggles bell notifications. The cover shows the new
				// state at once, then the toggle runs in the activity's lifecycleScope with the
				// old flag: enabled true shows unsubscribed and passes true.
				val bellEnabled = magazine.getMeta().magazineBellNotificationsEnabled
				cover.setSubscribed(!bellEnabled)
				ToastUtils.findActivity(cover).lifecycleScope.launch {
					updateCoverSectionFollow(cover, magazine, bellEnabled)
				}
			}
		}
	}
}
