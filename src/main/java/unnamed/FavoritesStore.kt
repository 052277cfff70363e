/*
 * The user's favorites: the sections on home other than cover stories, dynamic feeds left out
 * (as the favorites reorder sheet counts them).
 */
package unnamed

object FavoritesStore {
    @JvmStatic
    fun favoritesCount(): Int {
        val user = AppSessionManager.instance.currentUser()
        return user.sections.count { it !== user.coverStorySection && !it.getMeta().dynamicFeed }
    }
}
