/*
 * Supplies images while composing in preview or inspection mode.
 */
package unnamed

interface PreviewHandler
