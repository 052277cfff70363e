/*
 * Handles clicks on an image that shows a section, with the constructor's argument order deciding
 * the kind. Kind 0 opens the cover bottom sheet for the nav bar and attaches a callback. Kind 1
 * picks a menu from the section's type. Both kinds locate the hosting activity from the clicked
 * image view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.gui.actionbar.FLToolbar;
import flipboard.model.Magazine;
import flipboard.toolbox.usage.UsageEvent;

public final class CarouselClickListener implements View.OnClickListener {
    // 0: nav bar cover click, otherwise: carousel item click.
    public final byte kind;
    public final ImageView imageView;
    public final Section item;

    /**
     * Item-first argument order gives kind 1, the carousel behaviour.
     */
    public CarouselClickListener(Section item, ImageView imageView) {
        this.kind = 1;
        this.item = item;
        this.imageView = imageView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        byte i = this.kind;
        View view = this.imageView;
        switch (i) {
            case 0: {
                FLToolbar.Companion companion = FLToolbar.Companion;
                FlipboardActivity activity = ToastUtils.findActivity(view);
                UsageEvent.MethodEventData methodEventData = UsageEvent.MethodEventData.cover;
                Section section = this.item;
                // The sheet is tagged with the layout_nav_bar source and given a
                // BranchedFunction (kind 8) over the same view and section.
                BottomSheetHelper.showSheet(activity, section, methodEventData, "layout_nav_bar", new BranchedFunction(view, section, (byte) 8), 48);
                return;
            }
            default: {
                Section sectionState3 = this.item;
                // Checks run in a fixed order: magazine, board, profile or topic or collection,
                // then dynamic feed. The first match wins, and a section matching none of them
                // makes the click do nothing.
                if (sectionState3.isMagazine()) {
                    // The magazine is looked up in the current account by its target. If it is not
                    // found, the click is ignored.
                    Magazine magazine = AppSessionManager.instance.getCurrentAccount().findMagazineByTarget(sectionState3.getMeta().getMagazineTarget());
                    if (magazine != null) {
                        MagazineSectionActions.showMagazineSettingsMenu(sectionState3, ToastUtils.findActivity(view), magazine, UsageEvent.MethodEventData.overflow_menu, "home_carousel");
                        return;
                    }
                    return;
                }
                if (sectionState3.isBoardWithoutRoot()) {
                    BoardDialogs.showEditMagazineDialog(sectionState3, ToastUtils.findActivity(view), UsageEvent.MethodEventData.cover, "home_carousel");
                    return;
                }
                if (sectionState3.isCoverStories() || sectionState3.isTopicFeed() || sectionState3.isBoardFeed()) {
                    BottomSheetHelper.showSheet(ToastUtils.findActivity(view), sectionState3, UsageEvent.MethodEventData.cover, "home_carousel", null, 112);
                    return;
                }
                // A dynamic feed gets an action sheet anchored to the clicked view, with a single
                // hide-permanently entry backed by HideSectionAction.
                if (sectionState3.getMeta().getDynamicFeed()) {
                    Context context = view.getContext();
                    ActionSheet actionSheet = new ActionSheet(ToastUtils.findActivity(view), it);
                    actionSheet.addItem(R.string.hide_permanently, new HideSectionAction(sectionState3, (byte) 3), true);
                    actionSheet.show();
                    return;
                }
                return;
            }
        }
    }

    /**
     * ImageView-first argument order gives kind 0, the nav bar cover behaviour.
     */
    public CarouselClickListener(ImageView imageView, Section item) {
        this.kind = 0;
        this.imageView = imageView;
        this.item = item;
    }
}
