/*
 * Coloured, tappable text that opens a section: kind 0 opens the FeedSectionLink it holds, kind 1
 * the author section of the FeedItem it holds.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import flipboard.model.FeedItem;
import flipboard.model.FeedSectionLink;

public final class CommonSpan extends ClickableSpan {
    public final int color;
    public final Object target;
    public final View host;
    public final int kind;

    public CommonSpan(int color, Object target, View host, int kind) {
        this.color = color;
        this.target = target;
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(View widget) {
        FeedSectionLink link = kind == 0 ? (FeedSectionLink) target : ((FeedItem) target).getAuthorSectionLink();
        if (link != null) {
            SectionNavigator.startSection(SectionNavigator.forLink(link), host.getContext(), "layout", null, null, null, null, 0b1111100);
        }
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(color);
        paint.setUnderlineText(false);
    }
}
