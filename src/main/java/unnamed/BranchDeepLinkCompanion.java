/*
 * The companion of BranchDeepLinkProvider; it holds nothing of its own.
 */
package unnamed;

public final class BranchDeepLinkCompanion {
}
