/*
 * App code that the original build kept in GenericFragmentActivity.onCreate: the fragment types 10
 * (magazine grid) and 18 (PIN validator), which no code opens and whose fragment classes exist
 * nowhere, and 28 (the beta Mastodon connect screen that AppPromptHelper.openServiceLogin opens),
 * whose fragment is ServiceConnectFragment, itself left out (its composables and connect contract
 * exist nowhere). Moved here verbatim; left out of the build.
 */
package flipboard.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import unnamed.MagazineGridFragment;
import unnamed.PinValidatorFragment;
import unnamed.MastodonConnectFragment;

final class GenericFragmentActivityUnreachableKinds {
    void onCreate(Bundle extras, String navFrom) {
        switch (fragmentType) {
            // GenericFragmentActivity.java, first-commit lines 95-104
            case 10: {
                String sectionId = extras.getString("extra_section_id");
                Fragment magazineGridFragment = new MagazineGridFragment();
                Bundle args = new Bundle();
                args.putString("argument_section_id", sectionId);
                args.putString("argument_nav_from", navFrom);
                magazineGridFragment.setArguments(args);
                fragment = magazineGridFragment;
                break;
            }
            // GenericFragmentActivity.java, first-commit lines 112-114
            case 18:
                fragment = new PinValidatorFragment();
                break;
            // GenericFragmentActivity.java, first-commit lines 148-151
            case 28: {
                fragment = new MastodonConnectFragment();
                break;
            }
        }
    }
}
