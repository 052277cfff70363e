package flipboard.app;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowLooper;

/** The tests' common first step: a reader signs in through the app's own login (AuthFlow.requestLogin), waited for (at most 30 s). */
public final class TestSignIn {
  private TestSignIn() {
  }

  public static void signIn(String email, String password) throws InterruptedException {
    boolean[] signedIn = {false};
    unnamed.AuthFlow.requestLogin(new unnamed.LoginCredentials(email, password, false, false), new unnamed.LoginListener() {
      @Override public void onLoginFailed(String message) {}
      @Override public void onLoginComplete(unnamed.SocialProvider service, boolean isExistingAccount, unnamed.LoginCredentials credentials) {
        signedIn[0] = true;
      }
    });
    for (int i = 0; i < 600 && !signedIn[0]; i++) {
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
      Thread.sleep(50);
    }
    assertTrue(signedIn[0]);
  }
}
