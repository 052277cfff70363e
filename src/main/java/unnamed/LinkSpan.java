/*
 * A clickable text span that opens its url through LinkHelper.openLink when tapped, passing along
 * the stored referringItem and separatorSpec.
 */
package unnamed;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

public final class LinkSpan extends ClickableSpan {
   public final String url;
   public final String referringItem;
   public final String separatorSpec;

   public LinkSpan(String url, String referringItem, String separatorSpec) {
      super();
      this.url = url;
      this.referringItem = referringItem;
      this.separatorSpec = separatorSpec;
   }

   @Override
   public void onClick(View widget) {
      // The Context is taken from the clicked widget at click time, so the span itself never
      // stores one.
      Context context = widget.getContext();
      String referringItem = this.referringItem;
      String separatorSpec = this.separatorSpec;
      LinkHelper.openUrl(context, separatorSpec, this.url, referringItem);
   }
}
