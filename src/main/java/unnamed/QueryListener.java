/*
 * Listener of a search box's query: each change, and the submitted query (MultiRoleAdapter's JSON explorer search).
 */
package unnamed;

public interface QueryListener {
    void onQueryChanged(String query);

    boolean onQuerySubmitted(String query);
}
