/*
 * Companion of WebdomainHistoryEntity; it holds nothing.
 */
package unnamed;

public final class WebdomainHistoryEntityCompanion {
}
