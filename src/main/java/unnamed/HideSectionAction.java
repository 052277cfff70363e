package unnamed;

import flipboard.toolbox.usage.UsageEvent;

/** Kind 3: "hide permanently" on a home carousel dynamic feed: logs the confirmation and takes the section off the user's home. */
public final class HideSectionAction implements Action {
    public final Section section;
    public final byte kind;

    public HideSectionAction(Section section, byte kind) {
        this.section = section;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        UsageEvent event = UsageEvents.INSTANCE.createSectionEvent(UsageEvent.EventCategory.general, UsageEvent.EventAction.tap_action, section);
        event.set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.dynamic_home_feed_hide_forever_confirm);
        event.submit();
        return AppSessionManager.instance.getCurrentAccount().removeSection(section, true, true, null, null);
    }
}
