/*
 * A four-argument function whose behavior is chosen by the actionType byte fixed at construction.
 * Type 0 asks the user to log in to a service and reports back through a callback. Type 1 builds a
 * usage event for an item looked up in a section of the current account. Any other value builds a
 * ContentController from the four arguments. Arguments
 * arrive untyped and are cast per case, so callers must pass the types that case expects, or a
 * ClassCastException follows.
 */
package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function4;

import flipboard.activities.AccountLoginActivity;
import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.model.ConfigService;
import flipboard.model.FeedItem;
import flipboard.toolbox.usage.UsageEvent;

import kotlin.Unit;

public final class MultiActionFunction implements Function4<Object, Object, Object, Object, Object> {
    public final byte actionType;

    public MultiActionFunction(byte actionType) {
        this.actionType = actionType;
    }

    /** Kind 1: the usage event for (category, action, target id, item id). */
    public final Object createEvent(Object category, Object action, Object targetId, Object itemId) {
        return invoke(category, action, targetId, itemId);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        FlipboardActivity flipboardActivity;
        UsageEvent usageEvent = null;
        switch (this.actionType) {
            case 0:
                Context context = (Context) obj;
                String service = (String) obj2;
                String navFrom = (String) obj3;
                ActionHandler3 onLoggedIn = (ActionHandler3) obj4;
                // Each getClass() call is a null check: it throws NullPointerException before any
                // work starts.
                context.getClass();
                service.getClass();
                navFrom.getClass();
                onLoggedIn.getClass();
                // The context may be a wrapper. Only an unwrapped FlipboardActivity can host the
                // login flow; otherwise this case does nothing and still returns Unit.
                Context unwrapContext = ViewUtils.unwrapContext(context);
                if (unwrapContext instanceof FlipboardActivity) {
                    flipboardActivity = (FlipboardActivity) unwrapContext;
                } else {
                    flipboardActivity = null;
                }
                if (flipboardActivity != null) {
                    // For the "flipboard" service, the account-login activity starts directly,
                    // with the caller's callback told whether the login succeeded.
                    if (service.equals("flipboard")) {
                        AppEvent.startLogin(AccountLoginActivity.Companion, flipboardActivity, navFrom, new LoginContext(2, null), false, false, false, 0, result -> onLoggedIn.invoke(((SignInResult) result).success));
                    } else {
                        // Any other service first gets a confirmation dialog. Its message is the
                        // generic action text formatted with the name from that service's
                        // ConfigService.
                        Object[] objArr = new Object[1];
                        AppSessionManager appSessionManager = AppSessionManager.instance;
                        ConfigService configService = appSessionManager.getConfigService(service);
                        LoginCallbackHolder callbackHolder = new LoginCallbackHolder();
                        callbackHolder.callback = onLoggedIn;
                        FlipLogger flipLogger = SocialHelper.log;
                        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder();
                        alertDialogBuilder.setTitleRes(R.string.login_alert_title);
                        String string = flipboardActivity.getString(R.string.login_alert_generic_action_msg);
                        objArr[0] = configService.getName();
                        alertDialogBuilder.message = LenientFormatter.format(string, objArr);
                        alertDialogBuilder.setNegativeButtonRes(R.string.cancel_button);
                        alertDialogBuilder.setPositiveButtonRes(R.string.ok_button);
                        // The dialog listener receives the holder that carries the caller's
                        // callback, along with the activity and the service config.
                        alertDialogBuilder.setListener(new ActivityServiceCallback(flipboardActivity, configService, callbackHolder, (byte) 2));
                        alertDialogBuilder.show(flipboardActivity, "login");
                    }
                }
                return Unit.INSTANCE;
            case 1:
                UsageEvent.EventCategory eventCategory = (UsageEvent.EventCategory) obj;
                UsageEvent.EventAction eventAction = (UsageEvent.EventAction) obj2;
                String sectionId = (String) obj3;
                String itemId = (String) obj4;
                eventCategory.getClass();
                eventAction.getClass();
                sectionId.getClass();
                itemId.getClass();
                AppSessionManager sessionManager = AppSessionManager.instance;
                Section section = sessionManager.getCurrentAccount().findSection(sectionId);
                FeedItem findItem = section != null ? section.findItem(itemId) : null;
                // If the current account holds no such section (a guest's, after signing up) or the
                // item id is not in it, the result is null, because usageEvent is never reassigned.
                return findItem != null ? UsageEvents.createItemEvent(eventCategory, eventAction, section, findItem, findItem.getService(), -1) : usageEvent;
            default:
                // Every actionType other than 0 and 1 lands here, so building a ContentController is
                // the default behavior.
                ContentScope contentScope = (ContentScope) obj;
                Context hostContext = (Context) obj2;
                ContentState contentState = (ContentState) obj3;
                ContentConfig contentConfig = (ContentConfig) obj4;
                return new ContentController(contentScope, hostContext, contentState, contentConfig);
        }
    }
}
