/*
 * View tag of a header row (owner, members) in MembersListAdapter.
 */
package unnamed;

final class MembersHeaderHolder {
    TextLayoutCallback title;
}
