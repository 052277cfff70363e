/*
 * Opens an editor for a section. Usually this is a bottom sheet built from a BoardTopicCustomizer.
 * For a board without root, when the custom feeds preference is on, it is a ComposeBridgeActivity
 * in CustomFeeds mode instead. The sheet spans the content view's full height, and its slide and
 * show callbacks receive that height, the button bar height and the portion below the peek.
 * Dismissal goes to a DialogDismissHandler holding the action handler and the customizer.
 * showSheet supplies the save and cancel button labels.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.flipboard.composeBridge.ComposeBridgeActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.toolbox.usage.UsageEvent;

import java.util.ArrayList;

public final class BottomSheetHelper {
    public static void showShareSheet(FlipboardActivity act, Section section, UsageEvent.MethodEventData usage, String navFrom, int doneRes, int cancelRes, ActionHandler3 actionHandler) {
        // Each getClass call throws NullPointerException for a null argument before any work
        // starts; navFrom is not checked.
        act.getClass();
        section.getClass();
        usage.getClass();
        actionHandler.getClass();
        // The sheet path runs unless both conditions hold. The preference counts as false when
        // unset.
        if (!section.isBoardWithoutRoot() || !AppPreferences.get().getBoolean("pref_key_enable_custom_feeds_features", false)) {
            BoardTopicCustomizer boardTopicCustomizer = new BoardTopicCustomizer(section, act, usage, navFrom, doneRes, cancelRes);
            CustomizeSheetDialog sheetDialog = new CustomizeSheetDialog(act);
            int height = act.findViewById(android.R.id.content).getHeight();
            // The sheet peeks at two thirds of the content height.
            int peekHeight = (int) ((height * 2.0f) / 3.0f);
            // Example: a content height of 900 gives a peek of 600, leaving 300 below it.
            int heightBelowPeek = height - peekHeight;
            int intValue = ((Number) boardTopicCustomizer.bottomButtonsHeight.getValue()).intValue();
            sheetDialog.getBehavior().setPeekHeight(peekHeight);
            BottomSheetBehavior behavior = sheetDialog.getBehavior();
            View buttonsContainer = boardTopicCustomizer.buttonsContainer;
            SheetSlideCallback slideCallback = new SheetSlideCallback(buttonsContainer, height, intValue, heightBelowPeek);
            // The behavior registers an equal callback only once.
            behavior.addBottomSheetCallback(slideCallback);
            sheetDialog.setOnShowListener(new SheetShowListener(buttonsContainer, height, intValue, heightBelowPeek));
            sheetDialog.setOnDismissListener(new DialogDismissHandler(actionHandler, boardTopicCustomizer, (byte) 1));
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            View view = boardTopicCustomizer.getRootView();
            sheetDialog.setContentView(view, layoutParams);
            // The customizer gets its dialog reference before show is called.
            boardTopicCustomizer.bottomSheetDialog = sheetDialog;
            sheetDialog.show();
            // Logs the edit event after the sheet is shown, passing the section's subsections.
            CommunityGroupUtils.logEditMagazineEvent(section, navFrom, section.toc.getSubsections());
            return;
        }
        CustomFeedEditor.Companion.getClass();
        ComposeBridgeNavigator composeBridgeNavigator = ComposeBridgeActivity.Companion;
        ComposeMode composeMode = ComposeMode.CustomFeeds;
        composeBridgeNavigator.getClass();
        // In the custom feeds path, the section and origin string travel as intent extras and no
        // sheet is created.
        Intent intent = ComposeBridgeNavigator.createIntent(act, composeMode);
        ExtraKeys.putSectionExtra(intent, section);
        intent.putExtra("extra_nav_from", navFrom);
        act.startActivity(intent);
    }

    /**
     * Delegates with the save and cancel string resources as button labels. When bit 0x40 is set,
     * the passed actionHandler is ignored.
     */
    public static void showSheet(FlipboardActivity act, Section section, UsageEvent.MethodEventData usageEvent, String navFrom, ActionHandler3 actionHandler, int i) {
        // Bit 0x40 of the mask selects the default handler.
        showShareSheet(act, section, usageEvent, navFrom, R.string.save_changes_button_title, R.string.cancel_button,
                (i & 0x40) != 0 ? new ResultMapper((byte) 2) : actionHandler);
    }
}
