package unnamed

import io.reactivex.rxjava3.functions.Consumer

/**
 * Fills the favorites reorder sheet from the user's sections: the cover stories section is the
 * sheet's fixed first row, dynamic feeds go below the header, the rest are the user's favorites.
 */
class ReorderLoader(val sheet: FavoritesReorderSheet) : Consumer<List<Section>> {
    override fun accept(sections: List<Section>) {
        val own = sections.filter { it !== AppSessionManager.instance.currentUser().coverStorySection }
        sheet.bindSections(own.filter { !it.getMeta().dynamicFeed }, own.filter { it.getMeta().dynamicFeed })
    }
}

/** Rebuilds the sheet's rows when the user's sections change while it is open. */
class ReorderSubscriber(val sheet: FavoritesReorderSheet) : Consumer<Any> {
    override fun accept(event: Any) {
        ReorderLoader(sheet).accept(ArrayList(AppSessionManager.instance.currentUser().sections))
    }
}
