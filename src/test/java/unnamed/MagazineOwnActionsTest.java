/*
 * Exercises a magazine owner's actions through the same entry points the screens use: list
 * adapters, dialogs, and callback classes built with a kind byte and invoked directly. Results are
 * checked against the activities Robolectric records as started, the dialogs shown, and, where a
 * call reaches the service, the local back end's state fetched over HTTP. weekendReads starts the
 * back end, creates the magazine through the app's API and sets it as the account's only magazine.
 * The other helpers look up sections, host activities, visible text and pages, or poll. The
 * backend field is stopped after each test that set it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import backend.FlapBackend;
import com.flipboard.composeBridge.ComposeBridgeActivity;
import flipboard.activities.FlipboardActivity;
import flipboard.activities.GenericFragmentActivity;
import flipboard.activities.SectionActivity;
import flipboard.app.R;
import flipboard.createMagazine.CreateCustomMagazineActivity;
import flipboard.model.Commentary;
import flipboard.model.FeedItem;
import flipboard.model.Magazine;
import flipboard.toolbox.usage.UsageEvent;
import java.util.ArrayList;
import java.util.List;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A magazine's own actions: its menu, delete, removing a story, contributors and invites, a group magazine, a text post, a section flipped in. */
@RunWith(RobolectricTestRunner.class)
public class MagazineOwnActionsTest {
  /**
   * Stays null in tests that never start a back end, which is why stop checks it.
   */
  private FlapBackend backend;

  @After
  public void stop() throws Exception {
    if (backend != null) backend.stop();
  }

  /** "Weekend reads", made on the stand-in by the (signed-out) reader and listed as the account's magazine. */
  private Magazine weekendReads() throws Exception {
    backend = FlapBackend.startForApp();
    // blockingFirst waits for the service's answer, so the magazine exists on the back end before
    // the test goes on.
    Magazine magazine = DeviceUtils.api(AppSessionManager.instance).createMagazine("Weekend reads", "", "public").blockingFirst().result;
    // The account's list is replaced by a mutable list that holds only this magazine.
    AppSessionManager.instance.getCurrentAccount().magazines = new ArrayList<>(List.of(magazine));
    return magazine;
  }

  private static Section sectionOf(Magazine magazine) {
    return AppSessionManager.instance.getCurrentAccount().getSection(magazine.remoteid, magazine.feedType, magazine.title, magazine.service, magazine.imageURL);
  }

  private static FlipboardActivity host() {
    // A settings screen set up only as a running activity that dialogs and other activities can be
    // started from.
    return Robolectric.buildActivity(GenericFragmentActivity.class,
        GenericFragmentActivity.createIntent(RuntimeEnvironment.getApplication(), "Accounts", 2, "settings", 0)).setup().get();
  }

  private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
    // About 30 s at most. Here idleMainLooper() runs only the tasks already due and does not move
    // the clock forward.
    for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper();
    }
  }

  private static boolean shows(View root, String text) {
    ArrayList<View> found = new ArrayList<>();
    // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case.
    root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
    return !found.isEmpty();
  }

  /** The section pages in the tree under root that hold the item. */
  private static List<SectionPageView> pagesShowing(View root, FeedItem item) {
    List<SectionPageView> pages = new ArrayList<>();
    // The root itself is checked before its children, so nested pages that hold the item are all
    // collected.
    if (root instanceof SectionPageView && ((SectionPageView) root).getItems().contains(item)) pages.add((SectionPageView) root);
    for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) pages.addAll(pagesShowing(((ViewGroup) root).getChildAt(i), item));
    return pages;
  }

  private String requests(String method) throws Exception {
    // A plain GET with no session cookie.
    return new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "v1/" + method).build()).execute().body().string();
  }

  @Test
  public void profileTileOptionsOpenTheMagazinesSettingsMenu() {
    Magazine magazine = new Magazine();
    magazine.remoteid = "flipboard/magazine%2F1";
    magazine.magazineTarget = "1";
    magazine.title = "Weekend reads";
    magazine.feedType = "magazine";
    FlipboardActivity activity = host();
    RecyclerView list = new RecyclerView(activity);
    // As the profile builds its magazine list (ProfileView): details and options shown.
    MagazineListAdapter magazines = new MagazineListAdapter(list, true, true, new ActionHandler3() {
      @Override public Object invoke(Object count) { return null; }
    });
    magazines.getItems().add(new MagazineTileItem(magazine));
    // The list is given an explicit 1080 by 1920 layout, so its tile is bound and the options
    // button can be found.
    activity.addContentView(list, new ViewGroup.LayoutParams(1080, 1920));
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    list.findViewById(R.id.magazine_tile_options).performClick();
    ShadowLooper.idleMainLooper();
    Dialog menu = ShadowDialog.getLatestDialog();
    assertTrue(menu.isShowing());
    for (String option : new String[] {"Edit magazine", "Edit contributors", "Reset cover", "Privacy", "Delete"}) {
      assertTrue(option, shows(menu.getWindow().getDecorView(), option));
    }
    // The options only open a menu; no activity is started.
    assertFalse(Shadows.shadowOf(activity).getNextStartedActivity() != null);
  }

  @Test
  public void deleteConfirmedLeavesTheProfileAndClosesTheMagazinesPage() throws Exception {
    Magazine magazine = weekendReads();
    Intent open = new Intent(RuntimeEnvironment.getApplication(), SectionActivity.class).putExtra("extra_section_id", magazine.remoteid);
    SectionActivity page = Robolectric.buildActivity(SectionActivity.class, open).setup().get();
    MagazineSectionActions.showDeleteSectionDialog(sectionOf(magazine), page, UsageEvent.MethodEventData.overflow_menu, "profile", magazine.magazineTarget);
    ShadowLooper.idleMainLooper();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    waitFor(page::isFinishing);
    assertTrue(page.isFinishing());
    assertTrue(AppSessionManager.instance.getCurrentAccount().getMagazines().isEmpty());
    // The getMagazines answer is used as the failure message.
    assertFalse(requests("getMagazines"), requests("getMagazines").contains("Weekend reads"));
  }

  @Test
  public void removedStoryLeavesTheMagazinesPageAtOnce() throws Exception {
    Magazine magazine = weekendReads();
    // A link is flipped in through the API before the page opens, so the page's first load
    // includes it.
    DeviceUtils.api(AppSessionManager.instance).flip(magazine.magazineTarget, "https://example.com/a-walk", "A walk by the sea", null).blockingFirst();
    Intent open = new Intent(RuntimeEnvironment.getApplication(), SectionActivity.class).putExtra("extra_section_id", magazine.remoteid);
    SectionActivity page = Robolectric.buildActivity(SectionActivity.class, open).setup().get();
    View root = page.getWindow().getDecorView();
    Section section = AppSessionManager.instance.getCurrentAccount().findSectionById(magazine.remoteid);
    FeedItem[] story = new FeedItem[1];
    waitFor(() -> {
      // section.items is copied each round because loading may change it while the loop runs. The
      // wait also requires a page view that shows the story.
      for (Object item : new ArrayList<Object>(section.items)) if ("A walk by the sea".equals(((FeedItem) item).getText())) story[0] = (FeedItem) item;
      return story[0] != null && !pagesShowing(root, story[0]).isEmpty();
    });
    List<SectionPageView> pages = pagesShowing(root, story[0]);
    assertFalse(pages.isEmpty());
    // OverflowMenuAction's Remove, once social/remove succeeded.
    new SectionItemAction(section, story[0], page, (byte) 24).onResult(true);
    ShadowLooper.idleMainLooper();
    // Every page that showed the story swaps out exactly one item.
    for (SectionPageView shown : pages) assertEquals(1, shown.replacedItems.size());
    assertTrue(shows(pages.get(0), "Story removed"));
    assertFalse(section.items.contains(story[0]));
  }

  @Test
  public void contributorsPageInvitesThroughTheChooserAndRemovesAMember() throws Exception {
    backend = FlapBackend.startForApp();
    backend.createAccount("reader@example.com", "secret12");
    flipboard.app.TestSignIn.signIn("reader@example.com", "secret12");
    Magazine magazine = DeviceUtils.api(AppSessionManager.instance).createMagazine("Weekend reads", "", "public").blockingFirst().result;
    AppSessionManager.instance.getCurrentAccount().magazines = new ArrayList<>(List.of(magazine));
    Section section = sectionOf(magazine); // as the profile's menu hands it on: its feed not loaded, no target in its meta
    Commentary ann = new Commentary();
    ann.type = "contributor";
    ann.authorDisplayName = "ann";
    ann.userid = "1002";
    // The magazine's Invite (SectionActionMenuListener) opens its people (ActionSheetItemListener 2).
    Intent people = GenericFragmentActivity.createIntent(RuntimeEnvironment.getApplication(), null, 16, "layout_nav_bar", 0);
    people.putExtra("extra_section_id", magazine.remoteid);
    // Without a registered share chooser, the Invite row's chooser intent could not be started.
    flipboard.app.StartApp.addSystemChooser(RuntimeEnvironment.getApplication()); // the system's share chooser, which a device has
    GenericFragmentActivity activity = Robolectric.buildActivity(GenericFragmentActivity.class, people).setup().get();
    // The contributors fragment is found under the tag GenericFragmentActivity uses.
    MagazineContributorsFragment page = (MagazineContributorsFragment) activity.getSupportFragmentManager().findFragmentByTag("generic_fragment_type");
    assertTrue(page.canManage); // the owner's page
    ListView list = (ListView) page.rootView;
    // Row 0 is built straight from the adapter, with no view to reuse.
    TextView invite = (TextView) list.getAdapter().getView(0, null, list);
    assertEquals("Invite others", invite.getText().toString());
    invite.performClick();
    ShadowActivity shadow = Shadows.shadowOf(activity);
    waitFor(() -> shadow.peekNextStartedActivity() != null);
    Intent chooser = shadow.getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The subject of the wrapped share intent names the magazine.
    assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_SUBJECT).contains("Weekend reads"));

    // Removing a member who took the invite (the row's long press, then Remove: ClickOutHandler kind 20).
    section.commentary = new ArrayList<>(List.of(ann));
    page.showMembers();
    assertTrue(page.listAdapter.visibleItems.contains(ann));
    new ViewClickHandler(page, ann, (byte) 20).onClick(list);
    assertFalse(page.listAdapter.visibleItems.contains(ann));
  }

  @Test
  public void resetCoverReopensTheMagazinesPage() throws Exception {
    Magazine magazine = weekendReads();
    FlipboardActivity home = host();
    // The menu's Reset cover (MagazineActionCallback 1): once the service resets it, the magazine's page opens anew.
    new MagazineActionCallback(home, sectionOf(magazine), magazine, UsageEvent.MethodEventData.overflow_menu, "profile", (byte) 1).invoke(null);
    ShadowActivity shadow = Shadows.shadowOf(home);
    waitFor(() -> shadow.peekNextStartedActivity() != null);
    Intent page = shadow.getNextStartedActivity();
    assertEquals(SectionActivity.class.getName(), page.getComponent().getClassName());
    assertEquals(magazine.remoteid, page.getStringExtra("extra_section_id"));
  }

  @Test
  public void groupMagazineStarterOpensTheGroupModeForHomesResult() {
    FlipboardActivity home = host();
    CreateCustomMagazineActivity.startGroupMagazine(home, "launch_edu");
    ShadowActivity.IntentForResult started = Shadows.shadowOf(home).getNextStartedActivityForResult();
    // The starter uses this request code, so home can tell the group magazine's result apart.
    assertEquals(1338, started.requestCode);
    CreateCustomMagazineActivity create = Robolectric.buildActivity(CreateCustomMagazineActivity.class, started.intent).setup().get();
    // The intent's extras put the create screen in group mode, where its create button reads
    // Invite.
    assertTrue(create.getMode() instanceof GroupModeType);
    assertTrue(shows(create.getCreateButton(), "Invite"));
  }

  @Test
  public void sectionsAddToMagazineFlipsItsLinkIntoThePickedMagazine() throws Exception {
    Magazine magazine = weekendReads();
    FlipboardActivity page = host();
    Section travel = AppSessionManager.instance.getCurrentAccount().getSection("flipboard/topic%2Ftravel", "topic", "Travel", "flipboard", null);
    // A section's More options, Add to magazine (SectionPresenter, section_flip_into).
    CommonUtils.handleNavigation(new ActionRequest(page, travel, "layout", false), new SectionRef(travel));
    ShadowActivity shadow = Shadows.shadowOf(page);
    waitFor(() -> shadow.peekNextStartedActivity() != null);
    Intent flip = shadow.getNextStartedActivity();
    assertEquals(ComposeBridgeActivity.class.getName(), flip.getComponent().getClassName());
    ComposeBridgeActivity composer = Robolectric.buildActivity(ComposeBridgeActivity.class, flip).setup().get();
    // The presenter is a private field and is read by reflection.
    java.lang.reflect.Field presenter = ComposeBridgeActivity.class.getDeclaredField("presenter");
    presenter.setAccessible(true);
    ComposeBridgeContent content = (ComposeBridgeContent) presenter.get(composer);
    // The flow begins at choosing a magazine, because the link is already given.
    assertEquals(PickerStep.SelectMagazines, content.getBridgeViewModel().step.getValue());
    // Kind 1 handed the magazine acts as picking it and moves the flow on to the caption step.
    new ErrorSink(content, (byte) 1).invoke(magazine); // the picked magazine; the caption step follows, the link chosen
    assertEquals(PickerStep.AddCaption, content.getBridgeViewModel().step.getValue());
    new ComposeAction(true, content, new MentionInputState(), null).invoke();
    waitFor(composer::isFinishing);
    // The remote id is URL-encoded for the query; a '/' becomes %2F, and a '%' becomes %25.
    String feed = requests("updateFeed?sections=" + java.net.URLEncoder.encode(magazine.remoteid, "UTF-8"));
    assertTrue(feed, feed.contains("https://flip.it/travel"));
  }

  @Test
  public void postOnAMagazineOpensTheComposerOnItAndPostsTheTypedText() throws Exception {
    Magazine magazine = weekendReads();
    // The magazine page's Post (SectionPresenter, PackageActionBar).
    Intent post = SectionLauncher.createIntent(sectionOf(magazine), RuntimeEnvironment.getApplication(), "flip_compose");
    ComposeBridgeActivity composer = Robolectric.buildActivity(ComposeBridgeActivity.class, post).setup().get();
    assertFalse(composer.isFinishing());
    java.lang.reflect.Field presenter = ComposeBridgeActivity.class.getDeclaredField("presenter");
    presenter.setAccessible(true);
    ComposeBridgeContent content = (ComposeBridgeContent) presenter.get(composer);
    // The picker fills in its target asynchronously, so the test waits for it.
    waitFor(() -> content.getMagazinePickerViewModel().getSelectedTarget() != null);
    assertEquals(magazine.remoteid, content.getMagazinePickerViewModel().getSelectedTarget().remoteid);
    assertEquals(PickerStep.SelectContent, content.getBridgeViewModel().step.getValue());
    // The text typed there, posted (the bar's Post: ComposeAction) as a text post into the magazine.
    MentionInputState typed = new MentionInputState();
    typed.setText("Reading list for Sunday");
    // The typed text enters the content view model through a session for the flipboard service.
    content.getContentViewModel().beginSession("flipboard", typed);
    new ComposeAction(true, content, new MentionInputState(), null).invoke();
    waitFor(composer::isFinishing);
    String feed = requests("updateFeed?sections=" + java.net.URLEncoder.encode(magazine.remoteid, "UTF-8"));
    assertTrue(feed, feed.contains("Reading list for Sunday"));
  }

  @Test
  public void theAtButtonWithTheCursorMidTextPutsTheAtThereAndStartsAMention() throws Exception {
    // Same composer as the previous test, opened on a new Weekend reads magazine.
    Intent post = SectionLauncher.createIntent(sectionOf(weekendReads()), RuntimeEnvironment.getApplication(), "flip_compose");
    ComposeBridgeActivity composer = Robolectric.buildActivity(ComposeBridgeActivity.class, post).setup().get();
    java.lang.reflect.Field presenter = ComposeBridgeActivity.class.getDeclaredField("presenter");
    presenter.setAccessible(true);
    MentionInputViewModel input = ((ComposeBridgeContent) presenter.get(composer)).getContentViewModel();
    MentionInputState typed = new MentionInputState();
    typed.setText("Reading list Sunday");
    input.beginSession("flipboard", typed);
    // The reader puts the cursor before "Sunday" (a TextFieldValue with that selection, which Java builds by reflection).
    java.lang.reflect.Constructor<androidx.compose.ui.text.input.TextFieldValue> value = androidx.compose.ui.text.input.TextFieldValue.class
        .getDeclaredConstructor(String.class, long.class, androidx.compose.ui.text.TextRange.class, kotlin.jvm.internal.DefaultConstructorMarker.class);
    // TextRange(13) is a collapsed cursor at index 13, just after "Reading list " and so before
    // "Sunday".
    input.getTextFieldValue().setValue(value.newInstance("Reading list Sunday", androidx.compose.ui.text.TextRangeKt.TextRange(13), null, null));
    // The symbol goes in at the cursor: "Reading list " plus "@" plus "Sunday" gives the text
    // checked below.
    input.appendSymbol("@");
    assertEquals("Reading list @Sunday", input.getTextFieldValue().getValue().getText());
    assertTrue(input.getState().isMentioning());
  }
}
