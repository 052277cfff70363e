/*
 * Told when an expandable text is expanded or collapsed.
 */
package unnamed

interface TextCallback
