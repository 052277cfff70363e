/*
 * The section id and URL of the last deep-link launch, kept after the launch callback returns.
 */
package unnamed

object DeepLinkState {
    @JvmField var sectionId: String? = null
    @JvmField var url: String? = null
}
