/*
 * The accept handler of a user comm that UserCommsClickHandler shows (kind 26): the delivery of the
 * comm's action is recorded as a user-comm tap on the action's value.
 */
package unnamed;

import flipboard.toolbox.usage.UsageEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeliveryEvent implements Function2<String, Integer, Unit> {
    public final byte kind;

    public DeliveryEvent(byte kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(String actionValue, Integer position) {
        UsageEvent event = UsageEvent.Companion.create(UsageEvent.EventAction.tap_action, UsageEvent.EventCategory.user_comm);
        event.set(UsageEvent.CommonEventData.target_id, actionValue);
        event.submit(false);
        return Unit.INSTANCE;
    }
}
