/*
 * Shows a SimpleContentGuideFragment under a white toolbar titled with the profile string and
 * drawn with a divider.
 */
package flipboard.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import flipboard.app.R;
import flipboard.gui.actionbar.FLToolbar;

import unnamed.SimpleContentGuideFragment;

public class ProfileActivity extends FlipboardActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_container_with_toolbar);

        FLToolbar toolbar = (FLToolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        toolbar.setTitle(R.string.profile);
        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setDividerEnabled(true);

        if (savedInstanceState != null) {
            return;
        }
        View container = findViewById(R.id.fragment_container);
        Fragment fragment = new SimpleContentGuideFragment();
        // The fragment gets this activity's intent extras unchanged as its arguments, so callers
        // pass profile parameters in the intent, and with no extras the arguments are null.
        fragment.setArguments(getIntent().getExtras());

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        // The fragment is given to a BackStackRecord with the container's id and the tag PROFILE.
        trans.add(container.getId(), fragment, "PROFILE");
        trans.commit();
    }

    @Override
    public final String getScreenName() {
        return "profile";
    }
}
