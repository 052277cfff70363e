package flipboard.app;

import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import unnamed.AppSessionManager;

/**
 * Before each test builds its app (Robolectric runs it, listed in META-INF/services), ends the background work of
 * the AppSessionManager an earlier test built. The tests run in one JVM: the earlier one's shared timer (a config
 * refetch 2 s after a failed fetch) and its 5-minute config check (an interval on the computation scheduler) go on
 * and reach the static AppSessionManager.instance; run while the new test's one is being built, they resolve its
 * getApiClient() before its requestBuilder is set, so that test's app fails to start ("Something went wrong while
 * initializing", the API client null). On a device the process has one AppSessionManager, made before such work.
 */
public final class EndEarlierTestsWork implements TestEnvironmentLifecyclePlugin {
  @Override public void onSetupApplicationState() {
    AppSessionManager earlier = AppSessionManager.instance;
    if (earlier == null || earlier.sharedTimer == null) return;
    long deadline = System.currentTimeMillis() + 10_000;
    try {
      // The timer's last task cancels it, so a task it is running now ends first.
      CountDownLatch cancelled = new CountDownLatch(1);
      try {
        earlier.sharedTimer.schedule(new TimerTask() {
          @Override public void run() {
            earlier.sharedTimer.cancel();
            cancelled.countDown();
          }
        }, 0);
        cancelled.await(10, TimeUnit.SECONDS);
      } catch (IllegalStateException alreadyCancelled) {
        // a test in between built no AppSessionManager (another Application, or its start failed)
      }
      // The threads of the computation, io and single schedulers end once their task has (the schedulers start
      // again with new ones); only this sandbox's (a test in another graphics mode runs in a sandbox of its own,
      // whose schedulers this one's shutdown doesn't end).
      List<Thread> rxThreads = new ArrayList<>();
      for (Thread thread : Thread.getAllStackTraces().keySet()) {
        if (thread.getName().matches("Rx(ComputationThreadPool|CachedThreadScheduler|SingleScheduler)-.*")
            && thread.getClass().getClassLoader() == Schedulers.class.getClassLoader()) rxThreads.add(thread);
      }
      Schedulers.shutdown();
      Schedulers.start();
      for (Thread thread : rxThreads) thread.join(Math.max(1, deadline - System.currentTimeMillis()));
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }
}
