/*
 * Drives the section screen end to end under Robolectric against a local backend. Each test opens
 * a section through the deep-link handler and builds a SectionActivity from the intent it starts.
 * It then repeatedly idles the main looper and measures and lays out the window until the expected
 * story, button or state appears, giving up after 600 rounds of about 50 ms. Shared helpers walk
 * the view tree depth first to find texts, types, the toolbar and its menu items. The activity and
 * backend fields are set by each test's setup helper, and the backend is stopped after every test.
 */
package flipboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.FlapBackend;
import flipboard.gui.FLStaticTextView;
import flipboard.service.FlipboardUrlHandler;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class SectionActivityTest {
  /**
   * Assigned by show, openSamsPage or the invite test; the after-hook calls stop() on it, so each
   * test must assign it first.
   */
  private FlapBackend backend;

  @After
  public void stop() throws Exception {
    backend.stop();
  }

  @Test
  public void deepLinkShowsTheSectionsItems() throws Exception {
    // 1080 by 1920 pixels gives the phone layout. The list holds every visible text from the pass
    // where the story appeared, or from the last pass if it never did.
    List<String> texts = showTravel(1080, 1920);
    assertTrue(texts.toString(), texts.contains("Night trains return to the northern line"));
    assertTrue(texts.toString(), texts.contains("Travel")); // the section's header
  }

  /** A large screen builds the section's topic page with flip pages of tablet item cards; a tap opens the story. */
  @Test
  @Config(qualifiers = "w1280dp-h800dp-land")
  public void largeScreenShowsTheSectionsStories() throws Exception {
    List<String> texts = showTravel(1280, 800);
    assertTrue(texts.toString(), texts.contains("Night trains return to the northern line"));
    assertTrue(texts.toString(), texts.contains("Travel"));
    // find returns the TextView holding the title; climbing its parents until one is clickable
    // reaches the card that opens the story.
    View story = find(activity.getWindow().getDecorView(), "Night trains return to the northern line");
    while (!story.isClickable()) story = (View) story.getParent();
    story.performClick();
    // Runs the click's posted work so the detail activity's start is recorded before it is read.
    ShadowLooper.idleMainLooper();
    Intent detail = Shadows.shadowOf(activity).getNextStartedActivity();
    assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
  }

  /** On a page of stories the separators are drawn over the stories, and the section's header over them all. */
  @Test
  @Config(qualifiers = "w1280dp-h800dp-land")
  public void aPagesSeparatorsShowOverItsStories() throws Exception {
    showTravel(1280, 800);
    // pageOfStories picks the first page in the tree that has both item views and a header, so
    // blank or header-only pages are passed over.
    unnamed.SectionPageView page = pageOfStories(activity.getWindow().getDecorView());
    int count = page.getChildCount();
    String order = "";
    // The simple class names in drawing order become the assertion message, so a failure shows the
    // whole order.
    for (int i = 0; i < count; i++) order += page.getChildAt(drawnAt(page, i)).getClass().getSimpleName() + " ";
    // Drawing position count - 1 is drawn last, on top. With the header there and a divider just
    // before it, the separators sit above the stories and the header above everything.
    assertTrue(order, page.getChildAt(drawnAt(page, count - 1)) instanceof flipboard.gui.section.SectionHeaderView);
    assertTrue(order, page.getChildAt(drawnAt(page, count - 2)) instanceof unnamed.DividerView);
  }

  /** A topic cover that its pager discards (destroyItem) leaves its topic: the topic's next refresh binds its header no more. */
  @Test
  @Config(qualifiers = "w1280dp-h800dp-land")
  public void aDiscardedTopicCoverNoLongerFollowsItsTopic() throws Exception {
    showTravel(1280, 800);
    // The first topic header in the tree, depth first. Its page is found by climbing parents and
    // is then removed from the pager, as a discarded cover would be.
    unnamed.TopicHeaderView header = first(activity.getWindow().getDecorView(), unnamed.TopicHeaderView.class);
    View page = header;
    while (!(page instanceof unnamed.SectionPageView)) page = (View) page.getParent();
    ((ViewGroup) page.getParent()).removeView(page);
    // A marker title: if the header still followed its section, the refresh below would bind over
    // it.
    header.getTitleTextView().setText("discarded");
    // Emits a load-ended event straight into the section's listener subject, as a refresh would,
    // then idles so any subscriber runs before the check.
    header.getSection().listeners.subject.onNext(new unnamed.LoadEnded(false));
    ShadowLooper.idleMainLooper();
    assertEquals("discarded", header.getTitleTextView().getText().toString());
  }

  /**
   * Depth-first search; it returns the first matching page, or null when the subtree has none.
   */
  private static unnamed.SectionPageView pageOfStories(View view) {
    if (view instanceof unnamed.SectionPageView && !((unnamed.SectionPageView) view).itemViews.isEmpty()
        && ((unnamed.SectionPageView) view).getHeaderView() != null) return (unnamed.SectionPageView) view;
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      unnamed.SectionPageView found = pageOfStories(((ViewGroup) view).getChildAt(i));
      if (found != null) return found;
    }
    return null;
  }

  /**
   * Calls ViewGroup's protected getChildDrawingOrder by reflection. For a drawing position among
   * getChildCount children, it returns the index of the child drawn there, which tells what is
   * drawn over what.
   */
  private static int drawnAt(ViewGroup page, int position) {
    return ReflectionHelpers.callInstanceMethod(ViewGroup.class, page, "getChildDrawingOrder",
        ClassParameter.from(int.class, page.getChildCount()), ClassParameter.from(int.class, position));
  }

  /** A quick swipe up across a page with one post flips to the next page; the card it started on opens no story. */
  @Test
  public void swipeAcrossAPostFlipsThePageAndOpensNoStory() throws Exception {
    // Opens a section whose first page holds the titled post, at phone size.
    show("flipboard%2Ftopic%252Fbusiness", "Local bakery chain opens its tenth shop", 1080, 1920);
    flipboard.flip.FlipView pages = first(activity.getWindow().getDecorView(), flipboard.flip.FlipView.class);
    // The gesture starts at the horizontal centre, two thirds down the pager, and moves up by a
    // third of its height; at 1920 px tall that is from y 1280 to y 640.
    float x = pages.getWidth() / 2f, y = pages.getHeight() * 2 / 3f, dy = pages.getHeight() / 3f;
    long now = android.os.SystemClock.uptimeMillis();
    // Five events 20 ms apart: DOWN at i 0, MOVE at i 1 to 3, UP at i 4. Each is a quarter of dy
    // higher, so the whole swipe lasts 80 ms.
    for (int i = 0; i <= 4; i++) pages.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + i * 20, i == 0 ? android.view.MotionEvent.ACTION_DOWN
        : i == 4 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE, x, y - i * dy / 4, 0));
    ShadowLooper.idleMainLooper();
    // Index 1 means the flip advanced exactly one page from the first.
    assertEquals(1, pages.getCurrentPageIndex());
    // A null here means the touch that began on the card was taken as a flip, not a tap.
    assertEquals(null, Shadows.shadowOf(activity).getNextStartedActivity());
  }

  /** The first view of that type in the tree, depth first. */
  private static <T extends View> T first(View view, Class<T> type) {
    // isInstance is false for null and the loop needs a ViewGroup, so a leaf that does not match
    // returns null.
    if (type.isInstance(view)) return type.cast(view);
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      T found = first(((ViewGroup) view).getChildAt(i), type);
      if (found != null) return found;
    }
    return null;
  }

  /** A person's page: Block in its menu (confirmed) blocks them, and the item then offers Unblock. */
  @Test
  public void blockingAPersonTurnsTheMenuItemToUnblock() throws Exception {
    openSamsPage();
    android.view.MenuItem block = null;
    // The block item only carries the block title once the person's profile has loaded. Each round
    // idles, lays out the window again and looks the item up afresh; it stays null until the
    // toolbar exists.
    for (int i = 0; i < 600 && (block == null || !"Block Sam Okafor".contentEquals(block.getTitle())); i++) {
      View root = laidOut();
      block = blockItem(root);
    }
    assertEquals("Block Sam Okafor", String.valueOf(block.getTitle()));

    // The menu's tap asks first; Block confirms (POST blockUsers).
    ((flipboard.gui.actionbar.FLToolbar) toolbarOf(activity.getWindow().getDecorView())).getMenu().performIdentifierAction(block.getItemId(), 0);
    // Lets the menu action post its confirmation dialog before it is looked up by its fragment
    // tag.
    idle();
    // The dialog's positive button confirms; the item's title changes when the block request
    // returns.
    androidx.fragment.app.DialogFragment confirm = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("block");
    ((androidx.appcompat.app.AlertDialog) confirm.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    // The same MenuItem object is polled, so this relies on its title being updated in place.
    for (int i = 0; i < 600 && !"Unblock Sam Okafor".contentEquals(block.getTitle()); i++) idle();
    assertEquals("Unblock Sam Okafor", String.valueOf(block.getTitle()));
  }

  /** A person's page shows Follow in its bar once their profile box has come; a tap follows them and shows Following. */
  @Test
  public void followingAPersonFromTheirPage() throws Exception {
    openSamsPage();
    flipboard.gui.FollowButton follow = null;
    // A null toolbar or a hidden button means the profile has not come yet; each round lays out
    // the window again.
    for (int i = 0; i < 600 && (follow == null || !follow.isShown()); i++) {
      View root = laidOut();
      View toolbar = toolbarOf(root);
      follow = toolbar == null ? null : ((flipboard.gui.actionbar.FLToolbar) toolbar).getFollowButton();
    }
    assertTrue("Follow shows", follow != null && follow.isShown());
    // The click goes to the inner view that handles taps, not to the FollowButton wrapper.
    follow.findViewById(flipboard.app.R.id.follow_button_internal).performClick();
    android.widget.ViewFlipper state = follow.findViewById(flipboard.app.R.id.follow_button_flipper);
    unnamed.Section sam = null;
    // The follow state is read from the current account's section with the person's remote id; the
    // lookup can return null until the account knows that section.
    for (int i = 0; i < 600 && (sam == null || !sam.isFollowed()); i++) {
      idle();
      sam = unnamed.AppSessionManager.instance.getCurrentAccount().findSectionByRemoteId("flipboard/user%2FSam%20Okafor");
    }
    assertTrue("Sam is among the followed", sam != null && sam.isFollowed());
    // The flipper shows child index 1 once following, the state expected after the tap.
    assertEquals(1, state.getDisplayedChild());
  }

  /**
   * An invite to contribute: the owner's invite link, opened by another reader, shows Accept on the magazine's cover;
   * accepting makes the reader a contributor (the magazine is among its magazines), and the menu's "Leave as
   * contributor" undoes it.
   */
  @Test
  @Config(qualifiers = "w360dp-h640dp-xxhdpi") // the window's own size is laidOut's, so only the feed refills the pages
  public void acceptedInviteMakesAContributorAndLeavingUndoesIt() throws Exception {
    // Cleared before any activity is built, so the app does not treat this run as its first
    // launch.
    unnamed.AppPreferences.get().edit().putBoolean("do_first_launch", false).commit();
    backend = FlapBackend.startForApp();
    backend.createAccount("owner@example.com", "secret12"); // 1001
    backend.createAccount("reader@example.com", "secret12");
    // The raw HTTP calls below send the owner's session cookie, so the magazine and the invite are
    // created under the first account.
    okhttp3.OkHttpClient http = new okhttp3.OkHttpClient();
    // Creates the owner's magazine; the invite request below then refers to it as magazine 1.
    http.newCall(new okhttp3.Request.Builder().url(backend.url() + "v1/createMagazine").header("Cookie", "session=1001")
        .post(new okhttp3.FormBody.Builder().add("title", "Weekend reads").build()).build()).execute().close();
    String invite = http.newCall(new okhttp3.Request.Builder().url(backend.url() + "v1/inviteContributor").header("Cookie", "session=1001")
        .post(new okhttp3.FormBody.Builder().add("sectionid", "flipboard/magazine%2F1").add("target", "flipboard/magazine%2F1").add("text", "Weekend reads").build())
        .build()).execute().body().string();
    // The invite reply is JSON whose result field holds the link the owner would share.
    String link = com.google.gson.JsonParser.parseString(invite).getAsJsonObject().get("result").getAsString();
    // Signs in as the second account, so the link is opened by a reader who is not the owner.
    flipboard.app.TestSignIn.signIn("reader@example.com", "secret12");

    // The handler turns the link into the intent for the section screen. That start is polled for
    // rather than read at once.
    FlipboardUrlHandler handler = Robolectric.buildActivity(FlipboardUrlHandler.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    Intent open = null;
    for (int i = 0; i < 600 && open == null; i++) {
      idle();
      open = Shadows.shadowOf(handler).getNextStartedActivity();
    }
    synchronized (backend) { // the stand-in answers once the page has had its first sized layout
      activity = Robolectric.buildActivity(SectionActivity.class, open).setup().get();
      laidOut();
    }
    View accept = null;
    // The accept button on the cover appears only after loading, so it is searched afresh after
    // every layout.
    for (int i = 0; i < 600 && (accept == null || !accept.isShown()); i++) accept = laidOut().findViewById(flipboard.app.R.id.section_cover_action_accept_invite);
    assertTrue("Accept shows", accept != null && accept.isShown());
    accept.performClick();
    // After sign-in the current account is the reader. The magazine section is fetched or created
    // locally by its id so that its contributor state can be polled.
    unnamed.UserSession reader = unnamed.AppSessionManager.instance.getCurrentAccount();
    unnamed.Section magazine = reader.getOrCreateSectionById("flipboard/magazine%2F1");
    for (int i = 0; i < 600 && !reader.isContributorOf(magazine); i++) idle();
    assertTrue("a contributor", reader.isContributorOf(magazine));
    // Accepting adds the invite-accepted call-to-action fragment; this checks that it exists by
    // tag, not that it is visible.
    assertTrue(activity.getSupportFragmentManager().findFragmentByTag("invite_accepted_cta") != null);

    ((flipboard.gui.actionbar.FLToolbar) toolbarOf(laidOut())).getMenu().performIdentifierAction(flipboard.app.R.id.section_remove_self_as_contributor, 0);
    // Leaving is confirmed only by the account's contributor state clearing, polled the same way
    // as accepting.
    for (int i = 0; i < 600 && reader.isContributorOf(magazine); i++) idle();
    assertTrue("no longer a contributor", !reader.isContributorOf(magazine));
  }

  /** A signed-in reader opens Sam Okafor's page by its deep link. */
  private void openSamsPage() throws Exception {
    // The same first-launch preference as in the invite test, set before the backend starts and
    // before sign-in.
    unnamed.AppPreferences.get().edit().putBoolean("do_first_launch", false).commit();
    backend = FlapBackend.startForApp();
    backend.createAccount("reader@example.com", "secret12");
    flipboard.app.TestSignIn.signIn("reader@example.com", "secret12");
    // The section id is percent-encoded once more inside the link's path. The handler decodes it
    // to the same user section id that the follow test later looks up.
    FlipboardUrlHandler handler = Robolectric.buildActivity(FlipboardUrlHandler.class,
        new Intent(Intent.ACTION_VIEW, Uri.parse("flipboard://showsection/flipboard%2Fuser%252FSam%2520Okafor"))).setup().get();
    // The handler's started intent is read right after its setup, unlike the invite link, which is
    // polled.
    activity = Robolectric.buildActivity(SectionActivity.class, Shadows.shadowOf(handler).getNextStartedActivity()).setup().get();
  }

  /** The page's window after the app's pending work has run, laid out at a phone's size. */
  private View laidOut() throws InterruptedException {
    // Runs pending work first, so the measure and layout see the latest views.
    idle();
    View root = activity.getWindow().getDecorView();
    // Exact specs of 1080 by 1920 set the phone size whatever screen qualifiers the test is
    // configured with.
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 1080, 1920);
    return root;
  }

  private static void idle() throws InterruptedException {
    // The sleep gives work on other threads time to post to the main looper before the looper is
    // drained.
    Thread.sleep(50);
    ShadowLooper.idleMainLooper();
  }

  private static View toolbarOf(View view) {
    // The section's toolbar is recognised by having the block-user menu item, which tells it apart
    // from other toolbars in the tree.
    if (view instanceof flipboard.gui.actionbar.FLToolbar && ((flipboard.gui.actionbar.FLToolbar) view).getMenu().findItem(flipboard.app.R.id.section_block_user_toggle) != null) return view;
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = toolbarOf(((ViewGroup) view).getChildAt(i));
      if (found != null) return found;
    }
    return null;
  }

  /**
   * Null until that toolbar exists; callers poll.
   */
  private static android.view.MenuItem blockItem(View root) {
    View toolbar = toolbarOf(root);
    return toolbar == null ? null : ((flipboard.gui.actionbar.FLToolbar) toolbar).getMenu().findItem(flipboard.app.R.id.section_block_user_toggle);
  }

  /** A video story's card (it plays on its own, on the device's media player): a tap opens the video in the TV player. */
  @Test
  public void videoStoryOpensItsVideo() throws Exception {
    // Set before the section opens, so it is in force when the video card is built.
    flipboard.app.StartApp.playEveryMediaSource();
    List<String> texts = show("flipboard%2Ftv%252Fhighlights", "A night ride on the northern sleeper", 1080, 1920);
    assertTrue(texts.toString(), texts.contains("A night ride on the northern sleeper"));
    View video = find(activity.getWindow().getDecorView(), "A night ride on the northern sleeper");
    while (!(video instanceof unnamed.AutoplayVideoItemView)) video = (View) video.getParent();
    // The click goes to the autoplay video card, found by climbing from its title.
    video.performClick();
    ShadowLooper.idleMainLooper();
    Intent open = Shadows.shadowOf(activity).getNextStartedActivity();
    // The video opens in the TV player activity rather than in the story detail.
    assertEquals(TvVideoActivity.class.getName(), open.getComponent().getClassName());
  }

  /**
   * Set by show and openSamsPage and built directly by the invite test; the helpers and assertions
   * read it.
   */
  private SectionActivity activity;

  /** Opens the Travel topic by its deep link (its stories, "Night trains..." first); the texts it shows at that size. */
  private List<String> showTravel(int width, int height) throws Exception {
    return show("flipboard%2Ftopic%252Ftravel", "Night trains return to the northern line", width, height);
  }

  /** Opens the section by its deep link; the texts it shows at that size once it shows the story with that title. */
  private List<String> show(String section, String story, int width, int height) throws Exception {
    // A new backend for each call; the after-hook stops it.
    backend = FlapBackend.startForApp();
    FlipboardUrlHandler handler = Robolectric.buildActivity(FlipboardUrlHandler.class,
        new Intent(Intent.ACTION_VIEW, Uri.parse("flipboard://showsection/" + section))).setup().get();
    Intent open = Shadows.shadowOf(handler).getNextStartedActivity();
    // Checks that the deep link resolved to the section screen before building it.
    assertEquals(SectionActivity.class.getName(), open.getComponent().getClassName());
    activity = Robolectric.buildActivity(SectionActivity.class, open).setup().get();
    View root = activity.getWindow().getDecorView();
    List<String> texts = new ArrayList<>();
    // Polls up to 600 times, about 30 seconds of sleeps, until the story's title is among the
    // visible texts. The window is measured at the given size each round, so new views get laid
    // out.
    for (int i = 0; i < 600 && !texts.contains(story); i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper();
      root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
      root.layout(0, 0, width, height);
      // Clearing each round keeps only the latest pass, so texts that have vanished are not
      // counted.
      texts.clear();
      collectTexts(root, texts);
    }
    return texts;
  }

  private static View find(View view, String text) {
    // contentEquals compares against the CharSequence itself, so styled text matches by its
    // characters.
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = find(((ViewGroup) view).getChildAt(i), text);
      if (found != null) return found;
    }
    return null;
  }

  private static void collectTexts(View view, List<String> out) {
    // A view that is invisible or gone is skipped with its whole subtree, so only visible texts
    // are collected.
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView) out.add(((TextView) view).getText().toString());
    // The custom static text view is collected by its own check; String.valueOf turns a null text
    // into "null" rather than throwing.
    if (view instanceof FLStaticTextView) out.add(String.valueOf(((FLStaticTextView) view).getText()));
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
    }
  }
}
