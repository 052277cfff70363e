/*
 * A click handler shared by two profile actions, chosen by the kind byte given at construction.
 * Kind 0 opens the compose bridge screen in magazine create-or-edit mode. Any other kind opens the
 * custom feeds screen. Both name the profile as the source and return Unit.
 */
package unnamed;

import android.content.Intent;

import com.flipboard.composeBridge.ComposeBridgeActivity;
import flipboard.activities.FlipboardActivity;

import java.util.List;

import kotlin.Unit;

public final class ProfileNavAction implements ActionHandler3 {
    public final byte kind;
    public final FlipboardActivity activity;

    public ProfileNavAction(FlipboardActivity flipboardActivity, byte b) {
        this.kind = b;
        this.activity = flipboardActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        FlipboardActivity flipboardActivity = this.activity;
        ActionItem actionItem = (ActionItem) obj;
        switch (b) {
            case 0:
                // getClass only forces a null check; the item's contents are never read.
                actionItem.getClass();
                ComposeBridgeNavigator companion = ComposeBridgeActivity.Companion;
                ComposeMode composeMode = ComposeMode.MagazineCreateOrEdit;
                companion.getClass();
                Intent intent = ComposeBridgeNavigator.createIntent(flipboardActivity, composeMode);
                // The extras mark the profile as the origin, pass add_to_home as false and leave
                // section_id null.
                intent.putExtra("extra_nav_from", "profile");
                intent.putExtra("add_to_home", false);
                intent.putExtra("section_id", (String) null);
                flipboardActivity.startActivity(intent);
                return unit;
            default:
                actionItem.getClass();
                CustomFeedEditor.Companion.getClass();
                ComposeBridgeLauncher.openCustomFeeds(flipboardActivity, "profile");
                return unit;
        }
    }
}
