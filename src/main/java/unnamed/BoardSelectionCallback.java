package unnamed;

import flipboard.model.TopicInfo;

/** Told which topic the user picked to make a board from. */
public interface BoardSelectionCallback {
    void onBoardSelected(TopicInfo board);
}
