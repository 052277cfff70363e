/*
 * A consumer whose type byte decides what accept does. Type 0 takes a save failure: it closes the
 * "saving_image" dialog and offers a retry dialog. Any other type takes a permission result: it
 * saves the image when permission is granted, or shows a snackbar with a settings action when it
 * is not. toggleItemPin and showSaveError act on the same item, section and activity.
 */
package unnamed;

import android.view.View;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.model.FeedItem;

import com.google.android.material.snackbar.Snackbar;

/**
 Данный класс является обработчиком в нескольких случаях:
 1) закрепление и открепление элемента
 2) ошибки во время сохранения картинок
 3) запрос разрешения на сохранение картинки на устройство
 */
public final class SaveImageHandler implements ThrowingConsumer {
    public final byte type;
    public final FeedItem item;
    public final Section fragment;
    public final FlipboardActivity activity;

    public SaveImageHandler(FeedItem item, Section fragment, FlipboardActivity activity) {
        // Type 2 reaches the default branch of accept, which is the permission-result path.
        this.type = 2;
        this.item = item;
        this.fragment = fragment;
        this.activity = activity;
    }

    public SaveImageHandler(FlipboardActivity activity, FeedItem item, Section fragment, byte type) {
        this.type = type;
        this.activity = activity;
        this.item = item;
        this.fragment = fragment;
    }

    public void showSaveError() {
        ToastUtils.showToast(R.string.something_wrong_error_message, this.activity);
    }

    /**
     * Flips the item's pinned flag, then records or clears the pinned id on the section. It
     * publishes a PinnedSource on Section.updateSubject and toasts the outcome.
     */
    public void toggleItemPin() {
        this.item.setPinned(!item.getPinned());
        String pinnedId = null;

        // This reads the flag after the flip, so true means the item has just been pinned.
        if (this.item.getPinned()) {
            pinnedId = this.item.getId();
            this.fragment.pinnedId = pinnedId;
            ConsentRelay updateSubject = Section.updateSubject;
            PinnedSource pinAdd = new PinnedSource(this.fragment, pinnedId);
            updateSubject.publish(pinAdd);
        } else {
            this.fragment.pinnedId = null;
            ConsentRelay updateSubject = Section.updateSubject;
            // pinnedId is still null on this path, so the removal event carries a null id. It is
            // pushed straight to subject.onNext rather than through publish.
            PinnedSource pinRemove = new PinnedSource(this.fragment, pinnedId);
            updateSubject.subject.onNext(pinRemove);
        }

        int resIDM;
        if (this.item.getPinned()) {
            resIDM = R.string.item_pin_message_success;
        } else {
            resIDM = R.string.item_unpin_message_success;
        }

        ToastUtils.showToast(resIDM, this.activity);
    }

    @Override
    public void accept(Object t) {
        switch (this.type) {
            case 0:
                ((Throwable) t).getClass();
                // The dialogs are shown only while the activity is resumed. Otherwise the failure
                // is dropped without any UI.
                if (this.activity.isResumed) {
                    BaseDialogFragment savingDialog = (BaseDialogFragment) this.activity.getSupportFragmentManager().findFragmentByTag("saving_image");
                    if (savingDialog != null) {
                        // dismissAllowingStateLoss lets the saving dialog close even after the
                        // activity's state has been saved.
                        savingDialog.dismissAllowingStateLoss();
                    }
                    AlertDialogBuilder builderDialog = new AlertDialogBuilder();
                    builderDialog.setMessageRes(R.string.save_image_failed);
                    builderDialog.dismissOnTouchOutside = false;
                    builderDialog.setPositiveButtonRes(R.string.retry_button);
                    builderDialog.setNegativeButtonRes(R.string.cancel_button);

                    RetrySaveImageListener clickBuilder;
                    // The retry listener receives the same activity, section and item, so a retry
                    // saves the same image.
                    clickBuilder = new RetrySaveImageListener(this.activity, this.fragment, this.item);
                    builderDialog.dismissListener = clickBuilder;
                    builderDialog.show(this.activity.getSupportFragmentManager(), "save_failed");
                }
                break;
            default:
                // A non-Boolean argument throws ClassCastException here. A null argument throws
                // NullPointerException on the next line.
                Boolean isPermissionGranted = (Boolean) t;
                isPermissionGranted.getClass();

                if (isPermissionGranted) {
                    FlipLogger logger = ImageSaving.saveImageTag;
                    ImageSaving.saveImage(this.activity, this.fragment, this.item);
                } else {
                    View findViewContent = activity.findViewById(android.R.id.content);
                    // -2 is Snackbar.LENGTH_INDEFINITE, but the setDuration(8000) call below
                    // replaces it with 8 seconds.
                    Snackbar buildSnackbar = Snackbar.make(findViewContent, findViewContent.getResources().getText(R.string.save_image_permission_required), -2);
                    // The settings action is handled by a ClickRouter for the activity with
                    // selector 22.
                    ClickRouter clickRouter = new ClickRouter(activity, (byte) 22);
                    buildSnackbar.setAction(buildSnackbar.getContext().getText(R.string.settings_button), clickRouter);
                    buildSnackbar.setDuration(8000);
                    buildSnackbar.show();
                }
        }
    }
}
