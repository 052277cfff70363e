/*
 * Tap on a magazine card of a TopicPickerCloud (kind 29): selects or deselects the magazine, shows
 * its check mark accordingly and tells the cloud's listener.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import flipboard.gui.board.TopicPickerCloud;
import flipboard.model.TopicInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MagazineCardHelper implements Function2<ImageView, TopicInfo, Unit> {
    public final Object target;
    public final byte kind;

    public MagazineCardHelper(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke(ImageView check, TopicInfo magazine) {
        TopicPickerCloud cloud = (TopicPickerCloud) target;
        TopicListAdapter list = cloud.getTopicPickerList();
        if (list != null && !cloud.getSelectionLocked()) {
            magazine.isSelected = list.toggle(magazine);
            check.setVisibility(magazine.isSelected ? View.VISIBLE : View.GONE);
            TopicSelectionListener listener = cloud.getOnSelectedTopicsChangedListener();
            if (listener != null) {
                listener.onTopicsChanged(list.getSelectedTopics(), magazine);
            }
        }
        return Unit.INSTANCE;
    }
}
