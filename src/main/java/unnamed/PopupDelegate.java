/*
 * A touch-forwarding hook for a spinner's dropdown; getListener returns the dropdown popup.
 */
package unnamed;

public final class PopupDelegate extends TouchForwardingListener {
    public final CompatSpinner popup;
    public final DropdownPopup listener;

    public PopupDelegate(CompatSpinner spinner, CompatSpinner anchor, DropdownPopup dropdownPopup) {
        super(anchor);
        this.popup = spinner;
        this.listener = dropdownPopup;
    }

    @Override
    public final ShowablePopup getListener() {
        return listener;
    }

    @Override
    public final boolean dismissPopup() {
        CompatSpinner spinner = this.popup;
        if (!spinner.getInternalPopup().isShowing()) {
            spinner.spinnerPopup.show(spinner.getTextDirection(), spinner.getTextAlignment());
        }
        return true;
    }
}
