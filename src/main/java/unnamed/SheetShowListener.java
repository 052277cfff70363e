package unnamed;

import android.content.DialogInterface;
import android.view.View;

/** Places a sheet's bottom buttons at the bottom of the screen when the sheet opens at its peek height. */
public final class SheetShowListener implements DialogInterface.OnShowListener {
    public final View buttonsContainer;
    public final int contentHeight;
    public final int buttonsHeight;
    public final int peekOffset;

    public SheetShowListener(View buttonsContainer, int contentHeight, int buttonsHeight, int peekOffset) {
        this.buttonsContainer = buttonsContainer;
        this.contentHeight = contentHeight;
        this.buttonsHeight = buttonsHeight;
        this.peekOffset = peekOffset;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        buttonsContainer.setTranslationY(-Math.max(0, Math.min(peekOffset, contentHeight - buttonsHeight)));
    }
}
