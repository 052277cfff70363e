/*
 * Hosts one fragment chosen by the integer "generic_fragment_type" extra, which createIntent sets.
 * onCreate maps the type to a fragment and copies its arguments from the extras, picks a layout
 * with or without a toolbar, sets the title, and adds the fragment to R.id.fragment_container.
 * getScreenName maps the same stored type to a screen name, and onDestroy clears the visible hint
 * that onCreate set.
 */
package flipboard.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import flipboard.app.R;
import flipboard.gui.actionbar.FLToolbar;

import java.util.List;

import kotlin.collections.CollectionsKt;
import unnamed.EmptyMagazineFragment;
import unnamed.GenericWebViewFragment;
import unnamed.InjectableFragment;
import unnamed.LicensesFragment;
import unnamed.MagazineContributorsFragment;
import unnamed.RequestLogFragment;
import unnamed.ServiceConnectFragment;
import unnamed.ServiceListFragment;
import unnamed.SuggestedUsersFragment;

/**
 * Used when a new Fragment needs to be shown without creating a full Activity just to house it.
 * This Activity hosts the Fragment selected by the "generic_fragment_type" extra.
 */
public class GenericFragmentActivity extends FlipboardActivity {

    /**
     * Holds the type read in onCreate, and getScreenName switches on it, so an unknown type gives
     * "unnamed_generic".
     */
    public int fragmentType;

    /**
     * Null when the type matches no case, and then nothing is added and the hint calls are
     * skipped.
     */
    public Fragment fragment;

    /**
     * Types listed here, only 16 (magazine contributors), get a layout without a toolbar.
     */
    public static final List noToolbarTypes = CollectionsKt.listOf(new Integer[]{16});

    /**
     * A toolbarStyle of 0 selects the default toolbar layout, and any other value selects the
     * background_default variant.
     */
    public static Intent createIntent(Context context, String title, int type, String navFrom, int toolbarStyle) {
        Intent intent = new Intent(context, GenericFragmentActivity.class);
        intent.putExtra("fragment_title", title);
        intent.putExtra("generic_fragment_type", type);
        intent.putExtra("extra_nav_from", navFrom);
        intent.putExtra("extra_toolbar_style", toolbarStyle);
        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // Without extras there is no type to choose a fragment from, so the activity closes at
        // once.
        if (extras == null) {
            finish();
            return;
        }

        super.onCreate(savedInstanceState);

        // A missing type reads as 0, which matches no case.
        fragmentType = extras.getInt("generic_fragment_type", 0);
        String navFrom = extras.getString("extra_nav_from");
        // First, decide what fragment to show
        switch (fragmentType) {
            case 15:
                fragment = new LicensesFragment();
                // Licenses and suggested users turn off back swipe, while other types keep the
                // inherited setting.
                backSwipeEnabled = false;
                break;
            case 12: {
                fragment = new EmptyMagazineFragment();
                break;
            }
            case 3:
                fragment = new RequestLogFragment();
                break;
            case 5: {
                String userId = extras.getString("extra_user_id");
                Fragment suggestedUsersFragment = new SuggestedUsersFragment();
                Bundle args = new Bundle();
                args.putString("argument_user_id", userId);
                args.putString("argument_nav_from", navFrom);
                suggestedUsersFragment.setArguments(args);
                fragment = suggestedUsersFragment;
                backSwipeEnabled = false;
                break;
            }
            case 16: {
                String sectionId = extras.getString("extra_section_id");
                Fragment contributorsFragment = new MagazineContributorsFragment();
                Bundle args = new Bundle();
                // The contributors fragment takes its section id under extra_section_id, unlike
                // the magazine grid's argument_section_id, so each fragment's key must be kept as
                // it is.
                args.putString("extra_section_id", sectionId);
                contributorsFragment.setArguments(args);
                fragment = contributorsFragment;
                break;
            }
            case 27: {
                String url = extras.getString("extra_url");
                Fragment webViewFragment = new GenericWebViewFragment();
                Bundle args = new Bundle();
                args.putString("extra_url", url);
                args.putString("extra_nav_from", navFrom);
                webViewFragment.setArguments(args);
                fragment = webViewFragment;
                break;
            }
            case 28: {
                fragment = new ServiceConnectFragment();
                break;
            }
            case 29: {
                String serviceId = extras.getString("extra_service_id");
                Fragment instanceFragment = new InjectableFragment();
                Bundle args = new Bundle();
                args.putString("extra_service_id", serviceId);
                instanceFragment.setArguments(args);
                fragment = instanceFragment;
                break;
            }
            case 2: {
                Fragment accountsFragment = new ServiceListFragment();
                Bundle args = new Bundle();
                // The accounts list is told it is not shown as a tab.
                args.putBoolean("argument_is_tab", false);
                accountsFragment.setArguments(args);
                fragment = accountsFragment;
                break;
            }
            default:
                break;
        }
        String fragmentTitle = extras.getString("fragment_title");
        FLToolbar toolbar = null;
        // contains compares against the boxed Integer, so type 16 matches the list's element.
        if (noToolbarTypes.contains(fragmentType)) {
            setContentView(R.layout.fragment_container);
        } else {
            if (extras.getInt("extra_toolbar_style", 0) == 0) {
                setContentView(R.layout.fragment_container_with_toolbar);
            } else {
                setContentView(R.layout.fragment_container_with_toolbar_background_default);
            }
            toolbar = (FLToolbar) findViewById(R.id.toolbar);
            setupToolbar(toolbar);
            // Type 12, the empty magazine, also shows a divider under the toolbar.
            if (fragmentType == 12) {
                toolbar.setDividerEnabled(true);
            }
        }
        // With no toolbar, as for type 16, any fragment_title extra is ignored.
        if (fragmentTitle != null && toolbar != null) {
            toolbar.setTitle(fragmentTitle);
        }

        if (fragment != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // The fragment is given to a BackStackRecord on this activity's FragmentManager with
            // the container id and the tag generic_fragment_type.
            ft.replace(R.id.fragment_container, fragment, "generic_fragment_type");
            ft.commit();

            // Mark the fragment as visible right away.
            fragment.setUserVisibleHint(true);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (fragment != null) {
            // Pairs with the true set in onCreate, so the fragment is not left marked visible
            // after the activity is gone.
            fragment.setUserVisibleHint(false);
        }
    }

    @Override
    public final String getScreenName() {
        // Each name matches the fragment onCreate builds for the same type: for example, 29 builds
        // an InjectableFragment and reports activity_pub_instance_selector.
        switch (fragmentType) {
            case 2:
                return "accounts";
            case 15:
                return "licenses";
            case 10:
                return "magazine_grid";
            case 12:
                return "magazine_empty";
            case 16:
                return "magazine_contributors";
            case 3:
                return "request_log";
            case 18:
                return "pin_validator";
            case 27:
                return "generic_webview";
            case 28:
                return "mastodon_connect";
            case 29:
                return "activity_pub_instance_selector";
            case 5:
                return "suggested_users";
            default:
                return "unnamed_generic";
        }
    }
}
