/*
 * Runs the startup initializer against stored settings and checks that the saved config timestamp
 * is dropped when the stored version code differs from the app's, and kept when they match, with
 * the app's code stored afterwards.
 */
package com.flipboard.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartupInitializerTest {

  @Test
  public void newVersionClearsTheConfigTimestamp() {
    Context context = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = context.getSharedPreferences("flipboard_settings", Context.MODE_PRIVATE);
    // A stored code of 5000 differs from the 5527 expected after create, so this run counts as an
    // upgrade and the timestamp must be cleared.
    prefs.edit().putInt("pref_key_latest_app_version_code", 5000)
        .putString("pref_key_config_json_last_modified_timestamp", "Tue, 01 Dec 2026 10:00:00 GMT").commit();
    // create runs on the calling thread, so the preferences can be read as soon as it returns.
    new AppStartupInitializer().create(context);
    assertEquals(5527, prefs.getInt("pref_key_latest_app_version_code", 0));
    assertNull(prefs.getString("pref_key_config_json_last_modified_timestamp", null));
  }

  @Test
  public void sameVersionKeepsTheConfigTimestamp() {
    Context context = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = context.getSharedPreferences("flipboard_settings", Context.MODE_PRIVATE);
    // The stored code already equals 5527, so create must leave the timestamp as it was.
    prefs.edit().putInt("pref_key_latest_app_version_code", 5527)
        .putString("pref_key_config_json_last_modified_timestamp", "Tue, 01 Dec 2026 10:00:00 GMT").commit();
    new AppStartupInitializer().create(context);
    assertEquals("Tue, 01 Dec 2026 10:00:00 GMT", prefs.getString("pref_key_config_json_last_modified_timestamp", null));
  }
}
