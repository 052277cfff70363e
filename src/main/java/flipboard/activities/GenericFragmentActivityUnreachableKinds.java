/*
 * App code that the original build kept in GenericFragmentActivity.onCreate: the fragment types 10
 * (magazine grid) and 18 (PIN validator), which no code opens and whose fragment classes exist
 * nowhere. Moved here verbatim; left out of the build. (Type 28, the Mastodon connect screen, is
 * back in GenericFragmentActivity as ServiceConnectFragment.)
 */
package flipboard.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import unnamed.MagazineGridFragment;
import unnamed.PinValidatorFragment;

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
        }
    }
}
