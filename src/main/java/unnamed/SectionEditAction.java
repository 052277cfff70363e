/*
 * The section switcher's edit (kind 0, boards) and personalize (kind 1) entries: both close the
 * switcher through onDone and open the section's editor sheet.
 */
package unnamed;

import flipboard.activities.FlipboardActivity;
import flipboard.toolbox.usage.UsageEvent;

import kotlin.Unit;

public final class SectionEditAction implements Action {
    public final Action onDone;
    public final FlipboardActivity activity;
    public final Section section;
    public final UsageEvent.MethodEventData method;
    public final byte kind;

    public SectionEditAction(Action onDone, FlipboardActivity activity, Section section, UsageEvent.MethodEventData method, byte kind) {
        this.onDone = onDone;
        this.activity = activity;
        this.section = section;
        this.method = method;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        onDone.invoke();
        // Bit 0x40: the sheet's default dismiss handler.
        BottomSheetHelper.showSheet(activity, section, method, "fast_section_switcher", null, 0x40);
        return Unit.INSTANCE;
    }
}
