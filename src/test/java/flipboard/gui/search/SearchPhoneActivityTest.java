/*
 * Opens SearchPhoneActivity under Robolectric and follows which child its result ViewFlipper
 * displays: 0 is the suggestions list, 1 the type-ahead list and 3 the result tabs. Recent
 * searches live in the recent_search_suggestions preference as a JSON array string. The tests seed
 * that preference, clear it from the list header and check that a search adds its term. The two
 * searching tests start a FlapBackend, poll the flipper up to 600 times with a 50 ms sleep and a
 * main-looper idle, and stop the back end in finally.
 */
package flipboard.gui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import androidx.viewpager.widget.ViewPager;
import android.widget.ViewFlipper;
import backend.FlapBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class SearchPhoneActivityTest {
  @Test
  public void withoutATermShowsTheSuggestions() {
    // As SectionActivity.onSearchRequested starts it.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchPhoneActivity.class)
        .putExtra("search_term", (String) null);
    SearchPhoneActivity activity = Robolectric.buildActivity(SearchPhoneActivity.class, intent).setup().get();
    assertFalse(activity.isFinishing());
    ViewFlipper flipper = activity.findViewById(flipboard.app.R.id.search_view_result_view_flipper);
    // The flipper has four pages and starts on page 0, the suggestions.
    assertEquals(4, flipper.getChildCount());
    assertEquals(0, flipper.getDisplayedChild());
  }

  @Test
  public void clearEmptiesTheRecentSearches() {
    // Seeds one recent term, "night", in the stored JSON array format.
    AppPreferences.get().edit().putString("recent_search_suggestions", "[\"night\"]").apply();
    SearchPhoneActivity activity = Robolectric.buildActivity(SearchPhoneActivity.class).setup().get();
    androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView)
        ((ViewFlipper) activity.findViewById(flipboard.app.R.id.search_view_result_view_flipper)).getChildAt(0);
    // A RecyclerView creates its rows only on layout, so it is measured and laid out before
    // findViewHolderForAdapterPosition(0) can return the header.
    list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
        android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 800);
    int rows = list.getAdapter().getItemCount(); // "Recent searches", "night", then any trending searches
    android.widget.TextView clear = ((unnamed.SearchHeaderViewHolder) list.findViewHolderForAdapterPosition(0)).clearView;
    assertEquals(android.view.View.VISIBLE, clear.getVisibility()); // on the Recent searches header
    clear.performClick();
    // Clearing drops exactly two rows, the header and "night"; with no trending rows, for example,
    // 2 rows fall to 0.
    assertEquals(rows - 2, list.getAdapter().getItemCount());
    // Clearing stores an empty string rather than removing the key.
    assertEquals("", AppPreferences.get().getString("recent_search_suggestions", null));
    activity.finish();
    // A new activity reads the cleared preference and shows the same shortened list.
    SearchPhoneActivity reopened = Robolectric.buildActivity(SearchPhoneActivity.class).setup().get();
    assertEquals(rows - 2, ((androidx.recyclerview.widget.RecyclerView) ((ViewFlipper) reopened.findViewById(
        flipboard.app.R.id.search_view_result_view_flipper)).getChildAt(0)).getAdapter().getItemCount());
  }

  @Test
  public void aTermFromTheSearchActionIsSearchedAndItsResultsShown() throws Exception {
    FlapBackend backend = FlapBackend.startForApp();
    try {
      Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchPhoneActivity.class)
          .putExtra("search_term", "night");
      SearchPhoneActivity activity = Robolectric.buildActivity(SearchPhoneActivity.class, intent).setup().get();
      EditText input = activity.findViewById(flipboard.app.R.id.search_view_input);
      assertEquals("night", input.getText().toString());
      // The term is stored among the recent searches as soon as the search starts from the intent.
      assertTrue(AppPreferences.get().getString("recent_search_suggestions", "").contains("night"));
      ViewFlipper flipper = activity.findViewById(flipboard.app.R.id.search_view_result_view_flipper);
      for (int i = 0; i < 600 && flipper.getDisplayedChild() != 3; i++) {
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
      }
      assertEquals(3, flipper.getDisplayedChild()); // the result tabs
      ViewPager pager = activity.findViewById(flipboard.app.R.id.search_result_tab_view_pager);
      java.util.List<String> titles = new java.util.ArrayList<>();
      // getSectionItems().get(0) holds the first tab's rows; only SearchResultRow entries carry a
      // story title, and other row types are skipped.
      for (Object row : ((unnamed.SearchPagerAdapter) pager.getAdapter()).getSectionItems().get(0)) {
        if (row instanceof unnamed.SearchResultRow) titles.add(((unnamed.SearchResultRow) row).item.title);
      }
      assertEquals(java.util.List.of("Night trains return to the northern line"), titles); // the one story whose title holds the term
    } finally {
      backend.stop();
    }
  }

  @Test
  public void typedTextShowsSuggestionsAndATappedOneIsSearched() throws Exception {
    FlapBackend backend = FlapBackend.startForApp();
    try {
      SearchPhoneActivity activity = Robolectric.buildActivity(SearchPhoneActivity.class).setup().get();
      ((EditText) activity.findViewById(flipboard.app.R.id.search_view_input)).setText("nigh");
      ViewFlipper flipper = activity.findViewById(flipboard.app.R.id.search_view_result_view_flipper);
      for (int i = 0; i < 600 && flipper.getDisplayedChild() != 1; i++) {
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
      }
      assertEquals(1, flipper.getDisplayedChild()); // the type-ahead list
      androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) flipper.getChildAt(1);
      list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
          android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
      list.layout(0, 0, 480, 800);
      // Exactly one suggestion matches "nigh".
      assertEquals(1, list.getChildCount());
      android.widget.TextView row = list.getChildAt(0).findViewById(flipboard.app.R.id.search_auto_suggest_text);
      assertEquals("Night trains return to the northern line", row.getText().toString());
      // Tapping the suggestion runs a search for it, which the loop below waits for on page 3.
      list.getChildAt(0).performClick();
      for (int i = 0; i < 600 && flipper.getDisplayedChild() != 3; i++) {
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
      }
      assertEquals(3, flipper.getDisplayedChild()); // the tapped suggestion's search results
      // The tapped suggestion's title is stored among the recent searches in lower case.
      assertTrue(AppPreferences.get().getString("recent_search_suggestions", "").contains("night trains return to the northern line"));
    } finally {
      backend.stop();
    }
  }
}
