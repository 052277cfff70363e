package unnamed;

import flipboard.toolbox.usage.UsageEvent;

/** Logs that the first-launch flow was opened from the reminder notification. */
public final class ReminderRunnable implements Runnable {
    @Override
    public void run() {
        UsageEvent event = UsageEvent.create(UsageEvent.EventAction.click_notification, UsageEvent.EventCategory.firstlaunch);
        event.set(UsageEvent.CommonEventData.type, "reminder_notification");
        event.submit(false);
    }
}
