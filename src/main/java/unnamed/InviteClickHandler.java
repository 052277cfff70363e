/*
 * The empty-state button of UserListFragment and its contact pick. Kind 0: log in to the list's
 * service (its followers then load). Kind 1: pick a contact to invite. Kind 29: the picked contact
 * gets the invite email (its first address, when it can be read).
 */
package unnamed;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Html;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import flipboard.activities.ServiceLoginActivity;
import flipboard.app.R;

public final class InviteClickHandler implements View.OnClickListener, ActivityResultCallback<Uri> {
    public final UserListFragment fragment;
    public final byte kind;

    public InviteClickHandler(UserListFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            Intent intent = new Intent(view.getContext(), ServiceLoginActivity.class);
            intent.putExtra("service", fragment.serviceId);
            intent.putExtra("extra_usage_login_opened_from", fragment.findFriendsSource);
            fragment.startActivity(intent);
        } else {
            fragment.contactsPickerLauncher.launch(null);
        }
    }

    @Override
    public void onActivityResult(Uri contact) {
        if (contact == null || fragment.getContext() == null) {
            return;
        }
        String email = "";
        try (Cursor cursor = fragment.requireContext().getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Email.ADDRESS}, ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=?",
                new String[]{contact.getLastPathSegment()}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                email = cursor.getString(0);
            }
        } catch (SecurityException e) {
            // Without the contacts permission the mail starts with no recipient.
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.follow_invite_email_subject));
        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(fragment.getString(R.string.follow_invite_email_body_html), 0));
        fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.invite_others)));
    }
}
