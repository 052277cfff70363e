package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Keeps a sheet's bottom buttons on screen while the sheet moves: the buttons sit at the bottom of
 * content that is as tall as the screen area, so they are raised by as much as the sheet's top
 * lies below the top of that area.
 */
public final class SheetSlideCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final View buttonsContainer;
    public final int contentHeight;
    public final int buttonsHeight;
    public final int peekOffset;

    public SheetSlideCallback(View buttonsContainer, int contentHeight, int buttonsHeight, int peekOffset) {
        this.buttonsContainer = buttonsContainer;
        this.contentHeight = contentHeight;
        this.buttonsHeight = buttonsHeight;
        this.peekOffset = peekOffset;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        int hidden = Math.max(0, Math.min(bottomSheet.getTop(), contentHeight - buttonsHeight));
        buttonsContainer.setTranslationY(-hidden);
    }
}
