/*
 * A callable action chosen by kind. Kind 0 opens a section content guide switcher dialog, kind 1
 * opens the section's remote id with the text, and any other kind shows a user communication item.
 * Every branch returns Unit, so callers get no value back.
 */
package unnamed;

import flipboard.activities.FlipboardActivity;
import flipboard.model.UserCommsItem;

public final class ChatActionHandler implements ActionHandler3 {

    public final byte kind;
    public final FlipboardActivity activity;
    public final Section commsItem;
    public final String text;

    /**
     * This three-argument constructor always builds kind 2, the message-display action; the
     * four-argument one takes the kind directly.
     */
    public ChatActionHandler(Section commsItem, FlipboardActivity activity, String text) {
        kind = 2;
        this.commsItem = commsItem;
        this.activity = activity;
        this.text = text;
    }

@Override
    public final Object invoke(Object input) {
        byte kind = this.kind;
        String text = this.text;
        Section section = this.commsItem;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 0:
                SectionContentGuideController controller = new SectionContentGuideController(this.activity, this.commsItem,
                        null, null, null, this.text);
                controller.showSwitcherDialog();
                return unit;
            case 1:
                String tabId = section.toc.getRemoteid();
                LinkHelper.openSectionPage(this.activity, tabId, text);
                return unit;
            default:
                // Only this branch reads input, and it must be a UserCommsItem or the cast fails.
                UserCommsItem chatItem = (UserCommsItem) input;

                // The section is stored in a static field before display, so it is shared by every
                // later display call.
                UserCommsDisplay.lastSubscription = section;
                UserCommsDisplay.INSTANCE.display(chatItem, this.activity,
                        this.activity.findViewById(android.R.id.content),
                        chatItem.getAcceptButtonAction() != null ? chatItem.getAcceptButtonAction().getValue() : null, chatItem.getTitle(), chatItem.getDescription(), new ChatItemHandler(section, this.activity, text),
                        (kotlin.jvm.functions.Function0) new StartupTaskFactory((byte) 6), null);
                return unit;
        }
    }

    public ChatActionHandler(FlipboardActivity activity, Section commsItem, String text, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.commsItem = commsItem;
        this.text = text;
    }
}
