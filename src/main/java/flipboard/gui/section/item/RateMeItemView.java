/*
 * The rate-me card that a section shows for a "synthetic-rate-me" item: a title, a question and
 * yes / not now / feedback buttons (RateMeClickListener kinds 0, 1 and 2), with a "swipe up for
 * more" message and hint that take their place once the user has answered.
 */
package flipboard.gui.section.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import flipboard.app.R;
import flipboard.model.FeedItem;

import unnamed.FeedItemView;
import unnamed.RateMeClickListener;
import unnamed.Section;

public final class RateMeItemView extends FrameLayout implements FeedItemView {
    public View primaryView;
    public View secondaryView;
    public View tertiaryView;
    public TextView messageView;
    public View hintView;
    private FeedItem item;

    public RateMeItemView(Context context) {
        super(context);
    }

    public RateMeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static RateMeItemView create(LayoutInflater inflater, ViewGroup parent) {
        return (RateMeItemView) inflater.inflate(R.layout.item_rate_me, parent, false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tertiaryView = findViewById(R.id.rate_me_title);
        primaryView = findViewById(R.id.rate_me_question);
        secondaryView = findViewById(R.id.rate_me_buttons);
        messageView = findViewById(R.id.rate_me_swipe_message);
        hintView = findViewById(R.id.rate_me_swipe_hint);
        findViewById(R.id.rate_me_yes).setOnClickListener(new RateMeClickListener(this, (byte) 0));
        findViewById(R.id.rate_me_no).setOnClickListener(new RateMeClickListener(this, (byte) 1));
        findViewById(R.id.rate_me_feedback).setOnClickListener(new RateMeClickListener(this, (byte) 2));
    }

    @Override
    public void setItem(Section section, Section parentSection, FeedItem item) {
        this.item = item;
    }

    @Override
    public FeedItem getItem() {
        return item;
    }

    @Override
    public View getView() {
        return this;
    }
}
