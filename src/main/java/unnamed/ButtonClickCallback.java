/*
 * When the base class calls clickButton, this replays a tap on the owner's navBackButton with
 * performClick, so that button's own click listener does the work.
 */
package unnamed;

public final class ButtonClickCallback extends BackPressedCallback {
    public final BoardTopicCustomizer owner;

    public ButtonClickCallback(BoardTopicCustomizer boardCreatorView) {
        super(true);
        this.owner = boardCreatorView;
    }

    @Override
    public final void clickButton() {
        this.owner.getNavBackButton().performClick();
    }
}
