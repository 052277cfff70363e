/*
 * The page SectionViewAdapter shows for a loading group, and for a section with no content: one
 * NoContentView filling the page. It starts in the loading state; TocCallback kind 9 switches it
 * to the no-content message (setLoading(false)) once the section is known to be empty.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import flipboard.app.R;
import flipboard.gui.NoContentView;
import flipboard.gui.section.Group;
import flipboard.model.FeedItem;

public class PlaceholderPageView extends SectionPageView {
    public final NoContentView noContentView;

    public PlaceholderPageView(Context context, Section section, Section sectionAlt, String from) {
        this(context, new Group(section, GroupLayouts.defaultTemplate, new FeedItem("placeholder"), GroupType.LOADING), section, sectionAlt, from);
    }

    protected PlaceholderPageView(Context context, Group group, Section section, Section sectionAlt, String from) {
        super(context, group, section, sectionAlt, null, from);
        noContentView = new NoContentView(context, null);
        noContentView.setOrientation(LinearLayout.VERTICAL);
        noContentView.setGravity(Gravity.CENTER);
        noContentView.section = section;
        addChild(new TextView(context), R.id.no_content_text);
        addChild(new TextView(context), R.id.no_content_subtitle);
        addChild(new ProgressBar(context), R.id.no_content_busy);
        addChild(LayoutInflater.from(context).inflate(R.layout.no_content_button, noContentView, false), R.id.no_content_button).setVisibility(View.GONE);
        noContentView.setLoading(true);
        FeedItem item = getItems().get(0);
        addItem(new FeedItemView() {
            @Override
            public FeedItem getItem() {
                return item;
            }

            @Override
            public View getView() {
                return noContentView;
            }
        });
    }

    private View addChild(View child, int id) {
        child.setId(id);
        noContentView.addView(child, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return child;
    }
}
