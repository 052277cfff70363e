/*
 * Three-argument function reference to a SearchScreenController: a see-more row asks it for the next page of
 * one category, given the category, the page key and the row position.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class SearchRepository(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (String, String, Int) -> Any? {
    override fun invoke(category: String, nextPageKey: String, position: Int): Any? {
        (receiver as SearchScreenController).loadMore(position, category, nextPageKey)
        return Unit
    }

    fun updateSection(category: String, nextPageKey: String, position: Int) = invoke(category, nextPageKey, position)
}
