/*
 * Text with rich formatting, as the server sends it.
 */
package unnamed

interface RichTextSource {
    val text: String
}
