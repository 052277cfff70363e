/*
 * Binds one PostCoverView twice to the same News section, first with a story that has no publisher
 * name and then with one that has, and checks that the small attribution row hides and then shows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.View;
import flipboard.app.R;
import flipboard.model.FeedItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home cover's story card: its attribution row shows for the story bound, on a new card and on a reused one. */
@RunWith(RobolectricTestRunner.class)
public class PostCoverViewTest {
  private static FeedItem story(String publisher) {
    FeedItem story = new FeedItem();
    story.setType("post");
    story.setTitle("City council approves the new river park");
    story.setHostDisplayName(publisher);
    return story;
  }

  @Test
  public void attributionRowFollowsTheStoryBound() {
    PostCoverView card = new PostCoverView(RuntimeEnvironment.getApplication());
    Section news = new Section(false, "flipboard/topic%2Fnews", null, "News", "flipboard", null);
    // The row is looked up once, before either bind, so the second assertion checks the same view
    // after the card is reused.
    View attribution = card.findViewById(R.id.item_post_cover_attribution_small);
    card.bind(null, news, story(null));
    assertEquals(View.GONE, attribution.getVisibility());
    card.bind(null, news, story("Ana Ruiz"));
    assertEquals(View.VISIBLE, attribution.getVisibility());
  }
}
