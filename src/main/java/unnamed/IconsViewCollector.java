/*
 * Reads a JavaScript message's payload as JavaScriptMsgData and copies each IconData from its
 * icons view, in order, into a new list. A null view or a null icon list leaves that list empty.
 */
package unnamed;

import com.google.ads.interactivemedia.v3.impl.data.IconData;
import com.google.ads.interactivemedia.v3.impl.data.IconsViewData;
import com.google.ads.interactivemedia.v3.impl.data.JavaScriptMsgData;

import java.util.ArrayList;

public final class IconsViewCollector implements MessageListener {
    @Override // unnamed.MessageListener
    public final void collectIcons(JsMessage jsMessage) {
        JavaScriptMsgData javaScriptMsgData = (JavaScriptMsgData) jsMessage.payload;
        ArrayList arrayList = new ArrayList<>();
        IconsViewData iconsView = javaScriptMsgData.iconsView();
        if (iconsView != null && iconsView.icons() != null) {
            for (IconData iconData : iconsView.icons()) {
                arrayList.add(iconData);
            }
        }
    }
}
