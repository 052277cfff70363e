/*
 * Tests the settings activity. With no extras it shows the main settings fragment;
 * extra_target_screen carries a SettingsTarget ordinal that picks the screen and the toolbar
 * title. The widget test turns on pin support in the shadow widget manager and checks the pin
 * group and a radio group with one row per WidgetUpdateFrequency. The last test opens entries of
 * the main list by title, clicks radio rows and reads the stored choices back from the preference
 * helpers. openEntry and find are the shared helpers for finding and opening rows.
 */
package flipboard.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import flipboard.app.R;
import unnamed.AppPrefsHub;
import unnamed.DisplayModePreferenceFragment;
import unnamed.LinkSettings;
import unnamed.NavigationModePreferenceFragment;
import unnamed.NglPreferences;
import unnamed.RadioPreferenceFragment;
import unnamed.MainSettingsFragment;
import unnamed.SettingsTarget;
import unnamed.WidgetSettingsFragment;
import unnamed.WidgetUpdateFrequency;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FLPreferenceActivityTest {

  @Test
  public void settingsLinkShowsTheMainSettings() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FLPreferenceActivity.class);
    FLPreferenceActivity activity = Robolectric.buildActivity(FLPreferenceActivity.class, intent).setup().get();
    Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    assertTrue(shown instanceof MainSettingsFragment);
  }

  @Test
  public void targetScreenExtraShowsThatScreen() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FLPreferenceActivity.class)
        .putExtra("extra_target_screen", SettingsTarget.MobileData.ordinal());
    FLPreferenceActivity activity = Robolectric.buildActivity(FLPreferenceActivity.class, intent).setup().get();
    Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    assertTrue(shown instanceof RadioPreferenceFragment);
    assertEquals(activity.getString(R.string.settings_mobile_data),
        ((flipboard.gui.actionbar.FLToolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
  }

  @Test
  public void widgetScreenOffersPinningAndStoresThePickedFrequency() {
    // With pin support on, the test expects the pin group as the screen's first preference.
    Shadows.shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).setRequestPinAppWidgetSupported(true);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FLPreferenceActivity.class)
        .putExtra("extra_target_screen", SettingsTarget.Widgets.ordinal());
    FLPreferenceActivity activity = Robolectric.buildActivity(FLPreferenceActivity.class, intent).setup().get();
    WidgetSettingsFragment shown = (WidgetSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    PreferenceGroup pin = (PreferenceGroup) shown.getPreferenceScreen().getPreference(0);
    assertEquals(activity.getString(R.string.add_widget_to_home), pin.getPreference(0).getTitle().toString());
    PreferenceGroup frequencies = (PreferenceGroup) shown.getPreferenceScreen().getPreference(1);
    // There is one radio row per frequency, placed in ordinal order, so the row for NEVER sits at
    // NEVER.ordinal().
    assertEquals(WidgetUpdateFrequency.values().length, frequencies.getPreferenceCount());
    RadioButtonPreference never = (RadioButtonPreference) frequencies.getPreference(WidgetUpdateFrequency.NEVER.ordinal());
    RadioButtonPreference halfHour = (RadioButtonPreference) frequencies.getPreference(WidgetUpdateFrequency.HALF_HOUR.ordinal());
    // NEVER is the row checked before any pick is made.
    assertTrue(never.isChecked());

    // The click must store HALF_HOUR and move the check, leaving only the new row checked.
    halfHour.performClick();
    assertEquals(WidgetUpdateFrequency.HALF_HOUR, AppPrefsHub.widgetRefreshInterval());
    assertTrue(halfHour.isChecked());
    assertFalse(never.isChecked());
  }

  @Test
  public void feedLayoutAndLinkScreensOpenFromTheSettingsListAndStoreThePick() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FLPreferenceActivity.class);
    FLPreferenceActivity activity = Robolectric.buildActivity(FLPreferenceActivity.class, intent).setup().get();

    Fragment layouts = openEntry(activity, "Feed layout");
    assertTrue(layouts instanceof DisplayModePreferenceFragment);
    // Flip starts checked; clicking Scroll must store the scroll opt-in as true and clear Flip's
    // check.
    RadioButtonPreference flip = (RadioButtonPreference) find(((PreferenceFragmentCompat) layouts).getPreferenceScreen(), "Flip");
    assertTrue(flip.isChecked());
    find(((PreferenceFragmentCompat) layouts).getPreferenceScreen(), "Scroll").performClick();
    assertTrue(NglPreferences.isScrollOptIn());
    assertFalse(flip.isChecked());

    // Pops the layout screen so MainSettingsFragment is back in the container before openEntry
    // casts it.
    activity.getSupportFragmentManager().popBackStackImmediate();
    Fragment links = openEntry(activity, "Opening links");
    assertTrue(links instanceof NavigationModePreferenceFragment);
    find(((PreferenceFragmentCompat) links).getPreferenceScreen(), "Open links in Chrome tabs").performClick();
    assertTrue(LinkSettings.getUseCustomTabs());
  }

  /**
   * Requires MainSettingsFragment in the container, or the cast fails. The row click starts a
   * fragment transaction, which only completes once the main looper is idled, so the container is
   * read after the idle.
   */
  private static Fragment openEntry(FLPreferenceActivity activity, String title) {
    MainSettingsFragment main = (MainSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    find(main.getPreferenceScreen(), title).performClick();
    ShadowLooper.idleMainLooper();
    return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
  }

  /**
   * Searches the group depth-first and returns the first preference whose title equals the given
   * text, or null if none does. String.valueOf turns a null title into the text null, so untitled
   * rows do not match ordinary titles.
   */
  private static Preference find(PreferenceGroup group, String title) {
    for (int i = 0; i < group.getPreferenceCount(); i++) {
      Preference preference = group.getPreference(i);
      if (title.equals(String.valueOf(preference.getTitle()))) return preference;
      if (preference instanceof PreferenceGroup) {
        Preference found = find((PreferenceGroup) preference, title);
        if (found != null) return found;
      }
    }
    return null;
  }
}
