/*
 * A user's profile as a stream hands it on; TaskDispatcher2's apply kind 9 returns the one it holds.
 */
package unnamed;

public final class ProfileInfo {
}
