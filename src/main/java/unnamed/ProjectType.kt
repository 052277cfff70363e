/*
 * Areas an issue report can be filed under: the tracker project and, when set, its component.
 */
package unnamed

enum class ProjectType(val displayName: String, val projectId: String, val componentId: String?) {
    CLIENT("Android app", "13570", null)
}
