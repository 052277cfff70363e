/*
 * Source filter of the board sources panel (kind 2): true for a section that is already one of
 * the board's sources, so the panel leaves it out.
 */
package unnamed

import flipboard.model.TocSection

class OptionsListener(val options: List<*>, val kind: Byte) : ActionHandler3 {
    override fun invoke(arg: Any?): Any? = options.any { (it as TocSection).remoteid == (arg as Section).toc.remoteid }
}
