package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import flipboard.model.FeedItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The commentary carousel card: a flip's attribution header goes with the flip when the card is reused. */
@RunWith(RobolectricTestRunner.class)
public class CommentaryItemViewTest {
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
    flip.setOriginal(story("t1", "Night trains return to the northern line"));
    holder.view.bind(null, news, flip);
    assertNotNull(holder.view.getFlipAttributionState$app().getValue());
    holder.view.bind(null, news, story("t2", "Local bakery chain opens its tenth shop"));
    assertNull(holder.view.getFlipAttributionState$app().getValue());
  }
}
