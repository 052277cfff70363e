package flipboard.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Destroys, after each test, the activities that it built and left alive. The tests run in one JVM and
 * share the app's static buses (UserSession.eventBus): a home carousel left alive would reload its pages on a later
 * test's sign-in, refreshing that test's home feed (limit 0, so emptied) and redrawing its placed widgets.
 */
public final class DestroyLeftActivities extends ExternalResource implements Application.ActivityLifecycleCallbacks {
  private final List<Activity> alive = new ArrayList<>();

  @Override protected void before() {
    RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(this);
  }

  @Override protected void after() {
    for (Activity activity : new ArrayList<>(alive)) ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(activity);
  }

  @Override public void onActivityCreated(Activity activity, Bundle state) { alive.add(activity); }
  @Override public void onActivityDestroyed(Activity activity) { alive.remove(activity); }
  @Override public void onActivityStarted(Activity activity) {}
  @Override public void onActivityResumed(Activity activity) {}
  @Override public void onActivityPaused(Activity activity) {}
  @Override public void onActivityStopped(Activity activity) {}
  @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
}
