package unnamed;

import androidx.activity.OnBackPressedCallback;

/** A back-press callback whose subclasses answer a back press by clicking a button of theirs. */
public abstract class BackPressedCallback extends OnBackPressedCallback {
    public BackPressedCallback(boolean enabled) {
        super(enabled);
    }

    public abstract void clickButton();

    @Override
    public void handleOnBackPressed() {
        clickButton();
    }
}
