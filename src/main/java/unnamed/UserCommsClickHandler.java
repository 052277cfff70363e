/*
 * Click callback that shows a UserCommsItem through UserCommsDisplay.display, anchored to the
 * stored context and view, and returns Unit.INSTANCE. Kind 0 titles it with a message built from the item's
 * title and the title of the last shown subscription. Any other kind keeps the item's own title, but
 * supplies a DeliveryEvent and a CountryCodeReceiver as its two callbacks. Both leave the final argument
 * (the result callback) null.
 */
package unnamed;

import kotlin.Unit;

import android.content.Context;
import android.view.View;

import flipboard.model.UserCommsItem;

public final class UserCommsClickHandler implements kotlin.jvm.functions.Function1 {
    public final byte kind;
    public final Context context;
    public final View view;

    public UserCommsClickHandler(Context context, View view, byte kind) {
        this.kind = kind;
        this.context = context;
        this.view = view;
    }

    @Override
    public Object invoke(Object value) {
        Unit result = Unit.INSTANCE;

        switch (this.kind) {
            case 0: {
                UserCommsItem item = (UserCommsItem) value;
                // getClass() rejects a null item with NullPointerException before any display
                // work.
                item.getClass();
                UserCommsDisplay display = UserCommsDisplay.instance;
                String title = item.getTitle();
                Section subscription = UserCommsDisplay.lastSubscription;
                String subscriptionTitle;
                // An empty string is used when there is no last subscription or when it has no
                // display title.
                if (subscription == null || (subscriptionTitle = subscription.getTitleForDisplay()) == null) {
                    subscriptionTitle = "";
                }
                String message = UserCommsDisplay.formatString(title, subscriptionTitle);
                // Kind 0 passes only the formatted message; the other arguments keep their defaults.
                UserCommsDisplay.display(item, this.context, this.view, item.getAcceptButtonAction() != null ? item.getAcceptButtonAction().getValue() : null, message, item.getDescription(), null, null, null);
                break;
            }
            default: {
                UserCommsItem item = (UserCommsItem) value;
                item.getClass();
                UserCommsDisplay display = UserCommsDisplay.instance;
                DeliveryEvent deliveryEvent = new DeliveryEvent((byte) 26);
                CountryCodeReceiver countryCodeReceiver = new CountryCodeReceiver((byte) 5);
                // Kind 1 passes the item's own texts and two callback objects built with codes 26
                // and 5.
                UserCommsDisplay.display(item, this.context, this.view, item.getAcceptButtonAction() != null ? item.getAcceptButtonAction().getValue() : null, item.getTitle(), item.getDescription(), deliveryEvent, countryCodeReceiver, null);
            }
        }

        return result;
    }
}
