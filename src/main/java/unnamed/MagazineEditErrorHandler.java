/*
 * Handles an error from editing a magazine. For whatever Throwable it receives, it submits a usage
 * event of type edit_sources with method overflow_menu for magazineId and the section, then shows
 * the edit-magazine error toast. The error itself is only null-checked and is never inspected.
 */
package unnamed;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.toolbox.usage.UsageEvent;

/**
 * Данный класс является обработчиком ошибки, возникающей при редактировании журнала
 */
public final class MagazineEditErrorHandler implements ThrowingConsumer {
    public final Section fragment;
    public final String magazineId;
    public final FlipboardActivity activity;

    public MagazineEditErrorHandler(Section fragment, String magazineId, FlipboardActivity activity) {
        this.fragment = fragment;
        this.magazineId = magazineId;
        this.activity = activity;
    }

    @Override
    public final void accept(Object thrown) {
        ((Throwable) thrown).getClass();

        MagazineSectionActions.submitMagazineEditEvent(
                fragment,
                UsageEvent.EventDataType.edit_sources,
                UsageEvent.MethodEventData.overflow_menu,
                magazineId, 0);

        ToastUtils.showToast(R.string.edit_magazine_error_message, activity);
    }
}
