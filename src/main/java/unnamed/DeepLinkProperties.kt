/*
 * What a deep-link launch asks for: the section to open, its URL, and whether it applies only to a first launch.
 */
package unnamed

data class DeepLinkProperties(val sectionId: String?, val firstLaunchOnly: Boolean, val url: String?)
