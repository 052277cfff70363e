/*
 * The deep-link flow a BranchProvider hands out: the short-link flow itself, with the provider,
 * context and params it was made for.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.flow.Flow

class BranchLinkFlow(
    private val flow: Flow<*>,
    val provider: BranchProvider,
    val context: Context,
    val params: BranchParams
) : Flow<Any?> by flow
