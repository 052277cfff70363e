/*
 * Pairs a SectionConfigNode with its source flow, lazy section, style and header flag. f builds a
 * fresh node from these four values, and g copies them into an existing node. g calls sya.y(node)
 * only when the style or header flag actually changed, so reassigning source and section alone
 * never triggers it.
 */
package unnamed

private class SectionConfigElement(
    val source: FlowProvider<TocGroup?>,
    val section: LazyHolder<Section?>,
    val style: SectionStyle,
    val showHeader: Boolean
) : zh6<SectionConfigNode>() {
    override fun f(): SectionConfigNode {
        return SectionConfigNode(source, section, style, showHeader)
    }

    override fun g(node: SectionConfigNode) {
        node.source = source
        node.section = section
        // Style is compared by reference, so a distinct but equal SectionStyle object still counts
        // as a change and reaches sya.y.
        if (node.style !== style) {
            node.style = style
            sya.y(node)
        }
        if (node.showHeader != showHeader) {
            node.showHeader = showHeader
            node.onShowHeaderChanged()
            sya.y(node)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val o = other as? SectionConfigElement ?: return false
        return source === o.source && section == o.section && style === o.style && showHeader == o.showHeader
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + section.hashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + showHeader.hashCode()
        result = 31 * result + false.hashCode()
        return result
    }
}
