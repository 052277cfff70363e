/*
 * Once the board is loaded, opens the custom feed editor on it (as BottomSheetHelper does for
 * the edit-sources entry). editTitle tells the title entry from the description entry.
 */
package unnamed;

import android.content.Intent;

import flipboard.activities.FlipboardActivity;
import flipboard.model.BoardsResponse;
import flipboard.toolbox.usage.UsageEvent;
import io.reactivex.rxjava3.functions.Consumer;

public final class EditBoardConsumer implements Consumer<BoardsResponse> {
    public final FlipboardActivity activity;
    public final Section section;
    public final boolean editTitle;
    public final UsageEvent.MethodEventData methodEventData;
    public final String navFrom;

    public EditBoardConsumer(FlipboardActivity activity, Section section, boolean editTitle, UsageEvent.MethodEventData methodEventData, String navFrom) {
        this.activity = activity;
        this.section = section;
        this.editTitle = editTitle;
        this.methodEventData = methodEventData;
        this.navFrom = navFrom;
    }

    @Override
    public void accept(BoardsResponse response) {
        Intent intent = ComposeBridgeNavigator.createIntent(activity, ComposeMode.CustomFeeds);
        ExtraKeys.putSectionExtra(intent, section);
        intent.putExtra("extra_nav_from", navFrom);
        activity.startActivity(intent);
    }
}
