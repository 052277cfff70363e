/*
 * Holds view references for an article item: media views for the avatar, thumbnail and cover; text
 * views for the source, date, title, subtitle, comments and author; and header, footer and button
 * views. It has no behavior, and every field is null until it is assigned.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import flipboard.gui.FLMediaView;
import flipboard.gui.FLStaticTextView;

public final class ArticleViewHolder {
    public FLMediaView avatarImage;
    public FLMediaView thumbImage;
    public FLMediaView coverImage;

    public FLStaticTextView sourceLabel;
    public FLStaticTextView dateLabel;
    public FLStaticTextView title;
    public FLStaticTextView subtitle;
    public FLStaticTextView commentLabel;
    public FLStaticTextView author;

    public View header;
    public View flipButton;
    public View overlay;

    public LinearLayout metaContainer;

    public View footer;
    public View bottomBar;
    public View likeButton;
    public View commentButton;
    public View shareButton;
}
