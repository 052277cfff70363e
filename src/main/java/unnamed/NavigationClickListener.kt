/*
 * Handles clicks for two kinds of views in one class. The kind byte set by the constructor decides
 * how onClick casts the untyped first and second fields. Kind 0 comes from the first constructor
 * and switches the bottom navigation to the tapped tab. Any other kind comes from the second
 * constructor and opens the section link found at index in the holder. All fields are fixed at
 * construction, so one instance always performs the same action.
 */
package unnamed

import android.view.View
import com.flipboard.data.models.ValidSectionLink
import flipboard.toolbox.usage.UsageEvent

internal class NavigationClickListener : View.OnClickListener {
    private val kind: Byte
    private val first: Any
    private val index: Int
    private val second: Any

    constructor(request: ContentRequest, controller: BottomNavController, index: Int) {
        kind = 0
        first = request
        second = controller
        this.index = index
    }

    /**
     * The caller picks the kind: 1 reads sectionLinks and any other value reads images. It must
     * not be 0, because onClick would then cast the holder to ContentRequest.
     */
    constructor(holder: SectionGridHolder, index: Int, handler: DispatchingHandler, kind: Byte) {
        this.kind = kind
        first = holder
        this.index = index
        second = handler
    }

    override fun onClick(v: View) {
        when (kind) {
            0.toByte() -> {
                (first as ContentRequest).let { request ->
                    (second as BottomNavController).let { controller ->
                        if (request != controller.currentItem) {
                            // The tap is logged only when the target differs from the current tab,
                            // with the target key as method and the current key as nav_from. The
                            // switch below runs either way.
                            UsageEvent.create(
                                UsageEvent.EventAction.tap_action,
                                UsageEvent.EventCategory.general
                            ).apply {
                                set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.home_tab)
                                set(UsageEvent.CommonEventData.method, request.key)
                                set(UsageEvent.CommonEventData.nav_from, controller.currentItem.key)
                                submit(true)
                            }
                        }
                        BottomNavController.switchToPageWithDefaults(controller, index, request, null, null, 24)
                    }
                }
            }
            1.toByte() -> {
                (first as SectionGridHolder).let { holder ->
                    (second as DispatchingHandler).let { handler ->
                        (holder.sectionLinks.getOrNull(index) as ValidSectionLink?)?.let {
                            handler.openTvSection(it)
                        }
                    }
                }
            }
            else -> {
                (first as SectionGridHolder).let { holder ->
                    (second as DispatchingHandler).let { handler ->
                        (holder.images.getOrNull(index) as ValidSectionLink?)?.let {
                            handler.openTvSection(it)
                        }
                    }
                }
            }
        }
    }
}
