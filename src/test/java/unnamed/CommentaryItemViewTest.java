/*
 * Binds one carousel card view to one item and then to another, the way a reused row is, and
 * checks that nothing of the first item lingers. The checks cover the flip attribution state, the
 * caption texts the Compose content shows, and the observer lists on the two FeedItems. story
 * builds bare post items. texts walks the Compose semantics tree to collect what is displayed.
 * readyComposeDispatcher resets the shared Compose dispatcher before the test that needs a
 * composition to run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import flipboard.model.FeedItem;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.ContinuationInterceptor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The commentary carousel card reused for another item: a flip's attribution header goes with the flip; the caption and the watched item follow. */
@RunWith(RobolectricTestRunner.class)
public class CommentaryItemViewTest {
  /**
   * The title may be null; the caption tests set text instead.
   */
  private static FeedItem story(String id, String title) {
    FeedItem story = new FeedItem();
    story.setId(id);
    story.setType("post");
    story.setTitle(title);
    return story;
  }

  @Test
  public void reusedCardDropsTheLastFlipsHeader() {
    CarouselItemViewHolder holder = new CarouselItemViewHolder(RuntimeEnvironment.getApplication());
    Section news = new Section(false, "flipboard/topic%2Fnews", null, "News", "flipboard", null);
    FeedItem flip = story("flip1", null);
    // Setting an original is what makes the first item a flip, so binding it yields a non-null
    // attribution.
    flip.setOriginal(story("t1", "Night trains return to the northern line"));
    holder.view.bind(null, news, flip);
    assertNotNull(holder.view.getFlipAttributionState$app().getValue());
    holder.view.bind(null, news, story("t2", "Local bakery chain opens its tenth shop"));
    assertNull(holder.view.getFlipAttributionState$app().getValue());
  }

  /** The texts the composition shows, in order. */
  private static void texts(SemanticsNode node, List<String> into) {
    // Only nodes that carry the Text property add lines, each of their lines in order. Children
    // are then visited depth-first, so the list follows tree order.
    if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
      node.getConfig().get(SemanticsProperties.INSTANCE.getText()).forEach(line -> into.add(line.getText()));
    }
    node.getChildren().forEach(child -> texts(child, into));
  }

  /**
   * Compose's UI dispatcher lives for the whole run; a test that wrote state and ended before the looper ran its posted
   * call leaves it waiting for that call, which Robolectric's reset dropped. It is made to post again.
   */
  private static void readyComposeDispatcher() {
    // The main Compose dispatcher is read from AndroidUiDispatcher's main context under the
    // ContinuationInterceptor key.
    Object dispatcher = AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
    ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false);
    ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false);
  }

  @Test
  public void reboundCardShowsTheNewItemsCaption() {
    // Has to run before any composition is created in this test.
    readyComposeDispatcher();
    ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
    CarouselItemViewHolder holder = new CarouselItemViewHolder(activity);
    Section news = new Section(false, "flipboard/topic%2Fnews", null, "News", "flipboard", null);
    FeedItem first = story("t1", null);
    first.setText("Night trains return");
    holder.view.bind(null, news, first);
    // Attaching the view starts its composition, and the 100 ms idle lets it compose the first
    // caption.
    activity.setContentView(holder.view);
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    FeedItem second = story("t2", null);
    second.setText("Bakery opens its tenth shop");
    // Rebound while attached, so the composition has to recompose with the second item's text.
    holder.view.bind(null, news, second);
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    List<String> shown = new ArrayList<>();
    // The card's first child is the Compose root. The unmerged tree reports each text node
    // separately.
    texts(((RootForTest) holder.view.getChildAt(0)).getSemanticsOwner().getUnmergedRootSemanticsNode(), shown);
    // The collected list is the failure message, so a failing run shows what was on screen.
    assertTrue(shown.toString(), shown.contains("Bakery opens its tenth shop"));
    assertFalse(shown.contains("Night trains return"));
  }

  @Test
  public void reboundCardWatchesOnlyItsNewItem() throws Exception {
    ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
    CarouselItemViewHolder holder = new CarouselItemViewHolder(activity);
    Section news = new Section(false, "flipboard/topic%2Fnews", null, "News", "flipboard", null);
    FeedItem first = story("t1", "Night trains return to the northern line");
    FeedItem second = story("t2", "Local bakery chain opens its tenth shop");
    holder.view.bind(null, news, first);
    activity.setContentView(holder.view);
    // The second bind happens while the view is attached to the window.
    holder.view.bind(null, news, second); // while shown
    // Scrolled away and back, as a list detaches and attaches its rows.
    ((android.view.ViewGroup) holder.view.getParent()).removeView(holder.view);
    activity.setContentView(holder.view);
    // FeedItem's private observers list is read by reflection. The first item must have none, and
    // the second exactly one.
    java.lang.reflect.Field observers = FeedItem.class.getDeclaredField("observers");
    observers.setAccessible(true);
    assertTrue(((List<?>) observers.get(first)).isEmpty());
    assertEquals(1, ((List<?>) observers.get(second)).size());
  }
}
