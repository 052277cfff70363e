/*
 * Decides whether two image models count as the same request.
 */
package unnamed

interface ModelEqualityDelegate
