/*
 * A link in the terms-of-use text: opens its URL in the app, titled with the link text and logged
 * with the screen it came from.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

public final class TermsLinkSpan extends ClickableSpan {
    public final String title;
    public final String url;
    public final String navFrom;

    public TermsLinkSpan(String title, String url, String navFrom) {
        this.title = title;
        this.url = url;
        this.navFrom = navFrom;
    }

    @Override
    public void onClick(View widget) {
        LinkHelper.openUrlInSection(widget.getContext(), title, url, navFrom);
    }
}
