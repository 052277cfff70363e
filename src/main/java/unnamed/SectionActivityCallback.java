/*
 * Answer to a board delete request sent by BoardDialogs.fetchBoard (kind 19): a success logs the
 * delete, a refusal is handled as a failed delete (DeleteUsageConsumer).
 */
package unnamed;

import flipboard.activities.FlipboardActivity;
import flipboard.model.flapresponse.FlipboardBaseResponse;
import flipboard.toolbox.usage.UsageEvent;
import io.reactivex.rxjava3.functions.Consumer;

public final class SectionActivityCallback implements Consumer<FlipboardBaseResponse> {
    public final Section section;
    public final FlipboardActivity activity;
    public final byte kind;

    public SectionActivityCallback(Section section, FlipboardActivity activity, byte kind) {
        this.section = section;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(FlipboardBaseResponse response) {
        if (response.success) {
            MagazineSectionActions.submitMagazineEditEvent(section, UsageEvent.EventDataType.delete, UsageEvent.MethodEventData.cover, "", 1);
        } else {
            new DeleteUsageConsumer(section, activity, UsageEvent.MethodEventData.cover, "").accept(response);
        }
    }
}
