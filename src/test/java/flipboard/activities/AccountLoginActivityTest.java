/*
 * Drives the first-run login flow against a back end started for each test: skipping the login,
 * email sign-up with profile details and an avatar, email login with a wrong and then a right
 * password, the account's magazines after login, a mailed login link, input validation, and a
 * failed social sign-in. Setup walks from the cover through the topic picker and keeps the intent
 * the picker used to start the login, and each test builds its login activity from that intent.
 * waitFor lets background threads and the main looper run until a condition holds, and the back
 * end is stopped after each test.
 */
package flipboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.facebook.FacebookActivity;
import backend.FlapBackend;
import flipboard.app.R;
import flipboard.gui.board.HomeCarouselActivity;
import flipboard.service.FlipboardUrlHandler;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import unnamed.AccountLoginScreen;
import unnamed.AppSessionManager;
import unnamed.FirstLaunchCoverView;
import unnamed.FlipboardLoginTracker;
import unnamed.LinkHelper;
import unnamed.SignupStep;

@RunWith(RobolectricTestRunner.class)
public class AccountLoginActivityTest {
  /**
   * Started in setup and stopped in the after hook; tests also use it to create accounts and read
   * mailed links.
   */
  private FlapBackend backend;
  private FirstLaunchCoverActivity cover;
  private Intent pickerIntent;
  private TopicPickerActivity picker;
  /**
   * The intent the topic picker used to start the login; tests build the login from it and pass it
   * back with receiveResult so the picker matches the result to its request.
   */
  private Intent loginIntent;

  /** The first run as the device starts it: the social-login SDK's init provider, the cover, its Continue, the topic picker's login. */
  @Before
  public void openLoginFromTheCover() throws Exception {
    // Sets up the social-login SDK's init provider under that authority before any screen uses the
    // SDK.
    Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class, "flipboard.app.FacebookInitProvider");
    backend = FlapBackend.startForApp();
    Intent intent = LinkHelper.createFirstLaunchIntent(RuntimeEnvironment.getApplication(), "firstlaunch");
    cover = Robolectric.buildActivity(FirstLaunchCoverActivity.class, intent).setup().get();
    ((FirstLaunchCoverView) ((ViewGroup) cover.findViewById(android.R.id.content)).getChildAt(0)).getContinueButton().performClick();
    // Continue on the cover starts the topic picker; its intent is used to build the picker, and
    // the picker's own next started intent is the login.
    pickerIntent = Shadows.shadowOf(cover).getNextStartedActivity();
    picker = Robolectric.buildActivity(TopicPickerActivity.class, pickerIntent).setup().get();
    loginIntent = Shadows.shadowOf(picker).getNextStartedActivity();
  }

  @Test
  public void aNewReaderSkipsTheLoginOverTheTopicPicker() throws Exception {
    assertEquals(TopicPickerActivity.class.getName(), pickerIntent.getComponent().getClassName());
    AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class, loginIntent).setup().get();
    // Skip must finish the login; its result code, with no data, then goes back to the picker.
    login.getSkipButton().performClick();
    waitFor(login::isFinishing);
    Shadows.shadowOf(picker).receiveResult(loginIntent, Shadows.shadowOf(login).getResultCode(), null);
    // After a skipped login the picker stays open and starts nothing further.
    assertFalse(picker.isFinishing());
    assertNull(Shadows.shadowOf(picker).getNextStartedActivity());
  }

  @After
  public void stop() throws Exception {
    backend.stop();
  }

  /** A new address's sign-up asks for the account's details: its Next sends the profile and ends as a new account. */
  @Test
  @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the picked picture decodes as on a device
  public void emailSignUpFromTheFirstRunAsksForTheDetailsAndGoesHomeLoggedIn() throws Exception {
    AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class, loginIntent).setup().get();
    login.getEmailButton().performClick();
    login.getUsernameOrEmailEditText().setText("new.reader@example.com");
    login.getEmailNextButton().performClick();
    // An address with no account leads to the sign-up password step rather than the login one; the
    // wait covers the lookup sent to the back end.
    waitFor(() -> login.getLoginViewModel().getInputState() == SignupStep.INPUT_PASSWORD_SIGNUP);
    login.getPasswordEditText().setText("secret-password");
    assertTrue(login.getEmailNextButton().isEnabled());
    login.getEmailNextButton().performClick();
    waitFor(() -> login.getLoginViewModel().getScreen() == AccountLoginScreen.DETAILS_INPUT);
    // The full name is filled in from the part of the address before the @, here new.reader.
    assertEquals("new.reader", login.getFullNameEditText().getText().toString());
    // The avatar shows the default one; a tap offers Edit profile's choices, and the one taken is what Next saves.
    assertEquals(R.drawable.avatar_default, Shadows.shadowOf(login.getAvatarImageView().getDrawable()).getCreatedFromResId());
    flipboard.app.StartApp.addSystemPicker(RuntimeEnvironment.getApplication());
    EditProfileActivityTest.pick(login, login.getAvatarImageView(), flipboard.app.StartApp.picture(login));
    ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    // The third entry of the choice dialog must be the remove option.
    assertEquals(login.getString(R.string.avatar_remove), choices.getAdapter().getItem(2));
    waitFor(() -> login.getAvatarPicker().getValue() != null); // uploaded: the back end's copy
    login.getFullNameEditText().setText("New Reader");
    login.getUsernameEditText().setText("newreader");
    // Next on the details step can become enabled asynchronously, so the test waits for it instead
    // of clicking at once.
    waitFor(login.getDetailsNextButton()::isEnabled);
    login.getDetailsNextButton().performClick();
    waitFor(login::isFinishing);
    // The saved account must carry the typed name and the uploaded avatar URL, which shows Next
    // sent both.
    assertEquals("New Reader", AppSessionManager.instance.getCurrentAccount().findAccountByService("flipboard").userService.getName());
    assertEquals(login.getAvatarPicker().getValue(), AppSessionManager.instance.getCurrentAccount().findAccountByService("flipboard").userService.getProfileImageUrl());
    // The default of true means a missing extra also fails; the result must say a new account was
    // made.
    assertFalse(Shadows.shadowOf(login).getResultIntent().getBooleanExtra("logged_into_existing_account", true));

    // Handing the login's result and data to the picker must start home flagged as coming from the
    // first launch, after which no login is needed.
    Shadows.shadowOf(picker).receiveResult(loginIntent, Shadows.shadowOf(login).getResultCode(), Shadows.shadowOf(login).getResultIntent());
    Intent home = Shadows.shadowOf(picker).getNextStartedActivity();
    assertEquals(HomeCarouselActivity.class.getName(), home.getComponent().getClassName());
    assertTrue(home.getBooleanExtra("from_first_launch", false));
    assertFalse(FlipboardLoginTracker.needsLogin());
  }

  @Test
  public void emailLoginAsksForThePasswordAndSaysWhenItIsWrong() throws Exception {
    // Creating the account first makes the address lookup lead to the login password step.
    backend.createAccount("reader@example.com", "right-password");
    AccountLoginActivity login = logInByEmail("wrong-password");
    waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    // find returns the first non-empty TextView in the dialog, which is taken as its title.
    assertEquals(login.getString(R.string.generic_login_err_title),
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class).getText().toString());
    // A wrong password leaves the app still needing a login.
    assertTrue(FlipboardLoginTracker.needsLogin());

    // Dismissing the error lets the retry happen on the same login screen without building a new
    // activity.
    ShadowDialog.getLatestDialog().dismiss();
    login.getPasswordEditText().setText("right-password");
    login.getEmailNextButton().performClick();
    waitFor(login::isFinishing);
    assertEquals(Activity.RESULT_OK, Shadows.shadowOf(login).getResultCode());
    assertFalse(FlipboardLoginTracker.needsLogin());
  }

  /** A login brings the account's magazines, made before (here or elsewhere), as the sign-up does: the profile lists them. */
  @Test
  public void emailLoginListsTheAccountsMagazines() throws Exception {
    backend.createAccount("reader@example.com", "right-password"); // 1001
    // Creates a magazine for that account directly over HTTP, using session 1001 as the cookie, so
    // the magazine exists on the back end before the app logs in.
    new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(backend.url() + "v1/createMagazine").header("Cookie", "session=1001")
        .post(new okhttp3.FormBody.Builder().add("title", "Weekend reads").build()).build()).execute().close();
    AccountLoginActivity login = logInByEmail("right-password");
    waitFor(login::isFinishing);
    // Passes only once the logged-in user's owned magazines include the one made before login.
    waitFor(() -> AppSessionManager.instance.currentUser().getOwnedMagazines().stream().anyMatch(magazine -> "Weekend reads".equals(magazine.title)));
  }

  @Test
  public void passwordStepMailsALoginLinkWhichLogsIn() throws Exception {
    backend.createAccount("reader@example.com", "right-password");
    AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class, loginIntent).setup().get();
    login.getEmailButton().performClick();
    login.getUsernameOrEmailEditText().setText("reader@example.com");
    login.getEmailNextButton().performClick();
    waitFor(() -> login.getLoginViewModel().getInputState() == SignupStep.INPUT_PASSWORD_LOGIN);
    // For an existing account, the password step must offer the login-link option.
    assertTrue(login.getEmailButtonLoginLink().isShown());
    login.getEmailButtonLoginLink().performClick();
    waitFor(() -> login.getLoginViewModel().getScreen() == AccountLoginScreen.LOGIN_LINK_CHECK_EMAIL);
    // The back end records each mailed link; exactly one must have gone out.
    assertEquals(1, backend.mailedLinks.size());

    // The reader opens the mailed link: the app's link handler starts the login screen, which logs in.
    FlipboardUrlHandler handler = Robolectric.buildActivity(FlipboardUrlHandler.class,
        new Intent(Intent.ACTION_VIEW, Uri.parse(backend.mailedLinks.get(0)))).setup().get();
    // The handler's next started intent is built into a login activity with no further taps, so
    // the login must complete from that intent alone.
    Intent linked = Shadows.shadowOf(handler).getNextStartedActivity();
    Robolectric.buildActivity(AccountLoginActivity.class, linked).setup();
    waitFor(() -> !FlipboardLoginTracker.needsLogin());
  }

  @Test
  public void malformedOrEmptyEmailShowsTheScreensMessageAndSendsNothing() {
    AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class, loginIntent).setup().get();
    login.getEmailButton().performClick();
    login.getUsernameOrEmailEditText().setText("not an address!");
    // Validation runs as the text changes: an invalid address sets the layout's error and disables
    // Next.
    assertEquals(login.getString(R.string.fl_account_reason_invalid_email), String.valueOf(login.getUsernameOrEmailInputLayout().getError()));
    assertFalse(login.getEmailNextButton().isEnabled());
    // The keyboard's Next is pressed while the address is invalid; the last check shows it did not
    // move the input state.
    login.getUsernameOrEmailEditText().onEditorAction(EditorInfo.IME_ACTION_NEXT);
    login.getUsernameOrEmailEditText().setText("");
    assertEquals(login.getString(R.string.fl_account_reason_required), String.valueOf(login.getUsernameOrEmailInputLayout().getError()));
    assertFalse(login.getEmailNextButton().isEnabled());
    // Idling the looper runs any posted work before checking that the input state is still the
    // default, so no request moved the screen on.
    ShadowLooper.idleMainLooper();
    assertEquals(login.getDefaultInputState(), login.getLoginViewModel().getInputState());
  }

  @Test
  public void socialSignInWithoutAnAccountSaysItCantSignIn() throws Exception {
    AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class, loginIntent).setup().get();
    login.getFacebookSsoButton().performClick();
    // The social button starts the SDK's activity for a result; its intent is used to build that
    // activity by hand, with the login set as its caller.
    ShadowActivity.IntentForResult started = Shadows.shadowOf(login).getNextStartedActivityForResult();
    // The device, as it installs the app, grants the manifest's INTERNET permission; the SDK opens for its caller.
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
    ActivityController<FacebookActivity> sdk = Robolectric.buildActivity(FacebookActivity.class, started.intent);
    Shadows.shadowOf(sdk.get()).setCallingActivity(login.getComponentName());
    sdk.setup();
    ShadowLooper.idleMainLooper();
    // The SDK signs in on the service's web page, which this machine can't reach, as its WebView reports.
    WebView page = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class);
    // Reporting a host-lookup error to the page's client is expected to make the SDK finish, and
    // its result code and data are then passed back to the login.
    Shadows.shadowOf(page).getWebViewClient().onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP,
        "net::ERR_NAME_NOT_RESOLVED", Shadows.shadowOf(page).getLastLoadedUrl());
    ShadowLooper.idleMainLooper();
    assertTrue(sdk.get().isFinishing());
    Shadows.shadowOf(login).receiveResult(started.intent, Shadows.shadowOf(sdk.get()).getResultCode(), Shadows.shadowOf(sdk.get()).getResultIntent());
    ShadowLooper.idleMainLooper();
    TextView title = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class);
    // The login then shows its generic error dialog, recognised by its title.
    assertEquals(login.getString(R.string.generic_login_err_title), title.getText().toString());
  }

  /**
   * Searches depth first for the first view of the given type, skipping TextViews with empty text
   * so an empty label is not taken for a title, and returns null if none matches.
   */
  private static <T extends View> T find(View view, Class<T> type) {
    if (type.isInstance(view) && !(view instanceof TextView && ((TextView) view).getText().length() == 0)) return type.cast(view);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        T found = find(((ViewGroup) view).getChildAt(i), type);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** Lets the app's background requests and main-thread work run until the condition holds (at most 10 s). */
  /** Opens the login, gives reader@example.com, and at the password step types the password and taps Next. */
  private AccountLoginActivity logInByEmail(String password) throws InterruptedException {
    AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class, loginIntent).setup().get();
    login.getEmailButton().performClick();
    login.getUsernameOrEmailEditText().setText("reader@example.com");
    login.getEmailNextButton().performClick();
    // Waiting for the login password step makes sure the address lookup has finished before the
    // password is typed.
    waitFor(() -> login.getLoginViewModel().getInputState() == SignupStep.INPUT_PASSWORD_LOGIN);
    login.getPasswordEditText().setText(password);
    login.getEmailNextButton().performClick();
    return login;
  }

  private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
    // Each of up to 600 rounds sleeps 50 ms of real time so background threads can progress, then
    // advances the main looper by 50 ms to run what they posted.
    for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
    // Checks the condition once more after the loop, so a timeout fails here rather than at a
    // later assertion.
    assertTrue(condition.getAsBoolean());
  }
}
