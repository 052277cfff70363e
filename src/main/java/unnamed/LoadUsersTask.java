/*
 * Loading steps of UserListFragment. Kind 0, off the main thread: the contacts' email addresses are
 * read and sent as a SUGGESTED_FOLLOWERS_FROM_EMAIL request. Kind 1, on the main thread after a
 * failed load: loading stops and the empty state shows the error.
 */
package unnamed;

import android.provider.ContactsContract;

import java.util.ArrayList;

public final class LoadUsersTask implements Runnable {
    public final UserListFragment fragment;
    public final byte kind;

    public LoadUsersTask(UserListFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        UserListFragment fragment = this.fragment;
        // Kind 1 only records the failure; any other kind falls through to reading contacts, so
        // kind 0 is not tested explicitly.
        if (kind == 1) {
            fragment.loading = false;
            fragment.hasError = true;
            if (fragment.emptyView != null) {
                fragment.updateEmptyState();
            }
            return;
        }
        ArrayList<String> emails = new ArrayList<>();
        try {
            fragment.contentResolver = AppSessionManager.instance.appContext.getContentResolver();
            // Only the ADDRESS column is asked for, so getString(0) reads it; a null cursor leaves
            // the list empty and the request still goes out.
            fragment.cursor = fragment.contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Email.ADDRESS}, null, null, null);
            if (fragment.cursor != null) {
                while (fragment.cursor.moveToNext()) {
                    String email = fragment.cursor.getString(0);
                    // Null addresses are skipped and duplicates dropped by a linear contains: a@x,
                    // b@y, a@x gives a@x,b@y.
                    if (email != null && !emails.contains(email)) {
                        emails.add(email);
                    }
                }
            }
        } catch (SecurityException e) {
            // A SecurityException from the query goes to onLoadError and no request is sent.
            fragment.onLoadError(e.getMessage());
            return;
        }
        UserListRequest request = new UserListRequest(AppSessionManager.instance.getApiClient(), AppSessionManager.instance.getCurrentAccount());
        request.uid = fragment.uid;
        // The fragment's nextPageKey picks the page; null asks for the first.
        request.pageKey = fragment.nextPageKey;
        request.listType = SuggestionSource.SUGGESTED_FOLLOWERS_FROM_EMAIL;
        // No addresses give an empty string; the fragment receives the result as callback.
        request.emails = String.join(",", emails);
        request.callback = fragment;
        request.send();
    }
}
