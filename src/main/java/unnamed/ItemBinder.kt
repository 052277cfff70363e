/*
 * One-argument function reference whose body is picked by kind: 0 opens the section of a social
 * search result on the bound SearchScreenController; 1 plays a tapped video of a TvVideoFeed; 6 opens a tapped
 * subsection of a feed header (FeedHeaderListener.onClickSubsection).
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class ItemBinder(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Byte
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), ActionHandler3 {
    override fun invoke(p1: Any?): Any? {
        when (kind.toInt()) {
            0 -> SectionNavigator.forRemoteId(p1 as String).open((receiver as SearchScreenController).activity, "main_search")
            1 -> (receiver as TvVideoFeed).play(p1 as VideoItem)
            6 -> (receiver as FeedHeaderListener).onClickSubsection(p1 as com.flipboard.data.models.ValidSectionLink)
            else -> throw IllegalStateException("No body for kind $kind")
        }
        return Unit
    }

    fun bind(value: Any?) {
        invoke(value)
    }
}
