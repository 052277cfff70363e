/*
 * Result of a UserListRequest: the decoded reply map, or an error message (UserListFragment).
 */
package unnamed;

public interface UserListCallback {
    void onLoadSuccess(Object result);

    void onLoadError(String message);
}
