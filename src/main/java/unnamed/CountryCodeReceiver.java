/*
 * Runs once a user comm that UserCommsClickHandler shows is on screen (kind 5): the comm's receipt is
 * recorded with the country the device is set to.
 */
package unnamed;

import flipboard.toolbox.usage.UsageEvent;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CountryCodeReceiver implements Function0<Unit> {
    public final byte kind;

    public CountryCodeReceiver(byte kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        UsageEvent event = UsageEvent.Companion.create(UsageEvent.EventAction.receive, UsageEvent.EventCategory.user_comm);
        event.set(UsageEvent.CommonEventData.source, Locale.getDefault().getCountry());
        event.submit(false);
        return Unit.INSTANCE;
    }
}
