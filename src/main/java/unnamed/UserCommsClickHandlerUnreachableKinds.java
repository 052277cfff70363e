/*
 * App code of UserCommsClickHandler left out of the build: its default kind, which nothing in the
 * tree constructs and whose callbacks (DeliveryEvent, CountryCodeReceiver) exist nowhere. Moved
 * verbatim, as it stood in UserCommsClickHandler.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;
import android.view.View;
import flipboard.model.UserCommsItem;

final class UserCommsClickHandlerUnreachableKinds {
    static void kinddefault(UserCommsClickHandler self, Object value) {
        UserCommsItem item = (UserCommsItem) value;
        item.getClass();
        UserCommsDisplay display = UserCommsDisplay.instance;
        DeliveryEvent deliveryEvent = new DeliveryEvent((byte) 26);
        CountryCodeReceiver countryCodeReceiver = new CountryCodeReceiver((byte) 5);
        // Kind 1 passes no message, two callback objects built with codes 26 and 5, and
        // 412 as the last argument.
        UserCommsDisplay.display(item, this.context, this.view, null, null, null, deliveryEvent, countryCodeReceiver, null, 412);
    }
}
