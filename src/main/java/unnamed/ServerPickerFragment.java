/*
 * Picks the server of a Mastodon sign-in: the chosen host is signed in to through ServiceLoginActivity, started by
 * loginLauncher (MultiActionCallback kind 9), which signs in by itself; openedFrom tells the login's usage events where it was opened from.
 */
package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

public final class ServerPickerFragment extends Fragment {
    public String openedFrom;
    public final ActivityResultLauncher<Intent> loginLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> { });
}
