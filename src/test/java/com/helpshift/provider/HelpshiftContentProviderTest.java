/*
 * Sets up the help-desk content provider in a bare Application and checks the activity tracker's
 * counts as one activity starts, resumes, pauses and stops.
 */
package com.helpshift.provider;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import unnamed.ActivityTracker;

/** Process start: the help-desk provider registers the activity tracker, which then follows the app's screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelpshiftContentProviderTest {

  @Test
  public void providerTracksStartedAndResumedActivities() {
    // Clears the static tracker so that the counts come only from the provider set up here.
    ActivityTracker.instance = null;
    Robolectric.setupContentProvider(HelpshiftContentProvider.class);
    ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
    assertEquals(1, ActivityTracker.instance.startedActivityCount);
    assertEquals(1, ActivityTracker.instance.resumedActivityCount);
    // Pausing and stopping the only activity must bring the started count back to zero.
    screen.pause().stop();
    assertEquals(0, ActivityTracker.instance.startedActivityCount);
  }
}
