package unnamed;

import flipboard.activities.FlipboardActivity;

public final class ConsentFormCallback implements ResultCallback3 {
    public final int requestCode;
    public final FlipboardActivity activity;

    public ConsentFormCallback(int requestCode, FlipboardActivity activity) {
        this.requestCode = requestCode;
        this.activity = activity;
    }

    @Override
    public final void onResult(ConsentFormError error) {
        if (this.requestCode != EventBus.activeRequestCode) {
            return;
        }
        if (error != null) {
            EventBus.formShowing = false;
            RuntimeException exception = new RuntimeException(error.message);
            EventBus.reportError(activity, exception, "Google UMP consent form failed to show or dismiss");
        } else {
            EventBus.onFormDismissed();
        }
    }
}
