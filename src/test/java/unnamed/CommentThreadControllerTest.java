/*
 * Drives a story's comment card in Robolectric against a local back end that each test starts.
 * Each test opens the card through ComposeBridgeActivity in Commentary mode and takes the screen's
 * CommentThreadController from the activity's ViewModelProvider. The backend field is shared by
 * the helpers and stopped by the @After hook. waitFor lets main-looper and background work run
 * until a condition holds. comments reads what the controller's thread state currently lists. The
 * tests cover a reader's own comment (its options, Copy, like and remove), a post into a section
 * the account doesn't hold, and a thread that fails to load.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import androidx.lifecycle.ViewModelProvider;
import backend.FlapBackend;
import com.flipboard.composeBridge.ComposeBridgeActivity;
import com.flipboard.data.models.Commentary;
import flipboard.model.FeedItem;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The comment card's actions on a comment of the reader's: its options menu (Copy), like and remove; a post. */
@RunWith(RobolectricTestRunner.class)
public class CommentThreadControllerTest {
  /**
   * Set in each test, directly or through signedInNews; call and the polling lambdas send their
   * requests to its URL.
   */
  private FlapBackend backend;

  @After
  public void stop() throws Exception {
    backend.stop();
  }

  private String call(String method, FormBody form) throws Exception {
    // Every request carries the fixed session cookie 1001. A form turns the request into a POST;
    // without one it is a GET.
    Request.Builder request = new Request.Builder().url(backend.url() + "v1/" + method).header("Cookie", "session=1001");
    if (form != null) request.post(form);
    // execute() blocks until the back end answers, and the whole body is read as a string.
    return new OkHttpClient().newCall(request.build()).execute().body().string();
  }

  private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
    // At most 600 rounds, each idling the main looper for 50 ms and then sleeping 50 ms, so the
    // wait ends after about 30 s. A timeout returns quietly, so callers assert afterwards to turn
    // it into a failure.
    for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
      // Idling runs the tasks posted to the main thread. The real sleep gives network and
      // background threads time to finish.
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
      Thread.sleep(50);
    }
  }

  private static FeedItem story() {
    FeedItem story = new FeedItem();
    // The id and social activity id are both t1: the oid the first test replies to, and the topic
    // it queries at its end.
    story.setId("t1");
    story.setSocialActivityId("t1");
    story.setService("flipboard");
    story.setType("post");
    return story;
  }

  /** The story's comment card, as a story's Reply opens it (CommonUtils). */
  private static ComposeBridgeActivity openComments(FeedItem story, Section section) {
    Intent intent = ComposeBridgeActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), ComposeMode.Commentary);
    ExtraKeys.putSectionExtra(intent, section);
    ExtraKeys.putItemExtras(intent, story);
    // setup() takes the activity through create, start and resume, so its content and controller
    // exist when this returns.
    return Robolectric.buildActivity(ComposeBridgeActivity.class, intent).setup().get();
  }

  /** A signed-in reader's news section, on a started back end. */
  private Section signedInNews() throws Exception {
    AppPreferences.get().edit().putBoolean("do_first_launch", false).commit();
    backend = FlapBackend.startForApp();
    backend.createAccount("reader@example.com", "secret12");
    flipboard.app.TestSignIn.signIn("reader@example.com", "secret12");
    // The News section shows up only once sign-in has loaded the account's sections. If it never
    // does, news below is null and the test fails later.
    waitFor(() -> AppSessionManager.instance.getCurrentAccount().findSectionByRemoteId("flipboard/topic%2Fnews") != null);
    Section news = AppSessionManager.instance.getCurrentAccount().findSectionByRemoteId("flipboard/topic%2Fnews");
    return news;
  }

  private static List<Commentary> comments(CommentThreadController controller) {
    Object state = controller.getThreadState().getValue();
    // Any other state value, null included, counts as no comments.
    if (!(state instanceof ThreadStateValue)) return List.of();
    // Flattens every entry's comments in order, so index 0 is the first comment of the first
    // entry.
    return ((ThreadStateValue) state).getEntries().stream().flatMap(e -> e.getComments().stream()).collect(Collectors.toList());
  }

  @Test
  public void ownCommentIsLikedAndRemovedThroughItsOptions() throws Exception {
    AppPreferences.get().edit().putBoolean("do_first_launch", false).commit();
    backend = FlapBackend.startForApp();
    backend.createAccount("reader@example.com", "secret12");
    // The reply is stored on the back end before the app signs in, so the thread already holds it
    // when the card first loads.
    call("social/reply", new FormBody.Builder().add("oid", "t1").add("text", "Great read").build());
    flipboard.app.TestSignIn.signIn("reader@example.com", "secret12");
    waitFor(() -> AppSessionManager.instance.getCurrentAccount().findSectionByRemoteId("flipboard/topic%2Fnews") != null);

    Section news = AppSessionManager.instance.getCurrentAccount().findSectionByRemoteId("flipboard/topic%2Fnews");
    FeedItem story = story();
    ComposeBridgeActivity activity = openComments(story, news);
    // Scoped to the activity: another get for this class from the same activity returns this same
    // instance.
    CommentThreadController controller = new ViewModelProvider(activity).get(CommentThreadController.class);
    // A card on the same screen (the row's More is built with it; it shares the screen's controller).
    SocialCardView card = new SocialCardView(activity, BrandState.create(activity, story, news, false, "unknown"), SocialDisplayType.COMMENTS, false);
    // The card loads the thread asynchronously, so the test waits until at least one comment is
    // listed.
    waitFor(() -> !comments(controller).isEmpty());
    Commentary comment = comments(controller).get(0);
    assertEquals("Great read", comment.text);

    // One's own comment offers Remove (it is in its thread), then Copy; no block, mute or report.
    List<OverflowMenuOption> options = controller.createOptionsMenu(activity, false, comment);
    // Both the order and the exact set matter: Remove comes first, then Copy, and nothing else.
    assertEquals(List.of(PostAction.REMOVE, PostAction.COPY), options.stream().map(o -> o.optionType).collect(Collectors.toList()));

    // The row's More (PairLambda kind 20) lists them by their words; Copy puts the comment's text on the clipboard.
    waitFor(() -> !comments(controller).isEmpty());
    // The lambda is invoked directly with the comment's id, and the dialog it shows is then taken
    // as the latest one.
    new PairLambda(card, comment.id, (byte) 20).invoke();
    AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Remove comment", menu.getListView().getAdapter().getItem(0));
    assertEquals("Copy", menu.getListView().getAdapter().getItem(1));
    // Index 1 is Copy, as the label check above confirms.
    shadowOf(menu).clickOnItem(1);
    assertEquals("Great read", activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

    controller.likeComment(comment, true);
    // Polls the back end until the like is stored. A failed request counts as not yet.
    waitFor(() -> {
      try {
        return call("social/commentary?oid=" + comment.id, null).contains("\"isLiked\":true");
      } catch (Exception e) {
        return false;
      }
    });
    assertTrue(call("social/commentary?oid=" + comment.id, null).contains("\"isLiked\":true"));
    // The controller's own set of liked ids has the comment as well.
    assertTrue(controller.getLikedComments().contains(comment.id));

    // Index 0 is Remove, per the check at the options list. Its action runs with the comment
    // before removeSelectedComment is called.
    options.get(0).onAction.invoke(comment);
    controller.removeSelectedComment();
    waitFor(() -> comments(controller).isEmpty());
    assertTrue(comments(controller).isEmpty());
    // The comment is also gone from the back end's topic listing, not only from the controller's
    // state.
    assertFalse(call("social/commentTopics?topic=t1", null).contains("Great read"));
  }

  @Test
  public void postOnAStoryOfASectionTheAccountDoesNotHoldEndsAsAPost() throws Exception {
    // A guest's held reply, posted once signed up: the card's story is of a section the new account doesn't hold.
    Section news = signedInNews();
    // Built locally and never added to the account.
    Section guests = new Section(false, "flipboard/topic%2Ftechnology", null, "Technology", "flipboard", null);
    FeedItem story = story();
    ComposeBridgeActivity activity = openComments(story, news);
    CommentThreadController controller = new ViewModelProvider(activity).get(CommentThreadController.class);
    // The item is swapped only once the thread has loaded for the News story.
    waitFor(() -> controller.getThreadState().getValue() instanceof ThreadStateValue);
    controller.setCommentItem(BrandState.create(activity, story, guests, false, "unknown"));
    // A one-element array lets the callback lambda change a flag that the test then reads.
    boolean[] closed = {false};
    controller.startCompose(activity, new ReplyInput("Great read", List.of(), new java.util.ArrayList<>()), true, () -> closed[0] = true);
    waitFor(() -> closed[0]);
    assertTrue(closed[0]);
    // Submitting is over once the close callback has run.
    assertFalse(controller.isSubmitting().getValue());
    assertEquals("Great read", comments(controller).get(0).text);
  }

  @Test
  public void threadThatFailsToLoadCountsNoComments() throws Exception {
    Section news = signedInNews();
    // Stopped before the card opens, so every load of the thread fails.
    backend.stop(); // the comments can't be loaded
    ComposeBridgeActivity activity = openComments(story(), news);
    CommentThreadController controller = new ViewModelProvider(activity).get(CommentThreadController.class);
    // A reload (as after a block or mute) that fails leaves the placeholder and reports the failure.
    kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, done) -> controller.refreshThread(false, done));
    assertTrue(controller.getFilterState().getValue() instanceof RequestFailure);
    // The count is 0, not null, after the failed load.
    assertEquals(0, (int) controller.getCommentCount().getValue());
  }
}
