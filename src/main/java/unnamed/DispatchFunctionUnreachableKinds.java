/*
 * Kinds of DispatchFunction left out of the build (27, the video ad's result from VideoActivity, is back in the class):
 * 5 and 21 (a feed-descriptor and a toggle setting written through PreferenceKeys.apply / PreferenceStore.put under
 * SettingKeys.TOGGLE as ToggleState.On/Off: the tree's PreferenceStore holds only the preferences, PreferenceKeys only
 * the display-mode key, and its ToggleState is a coroutine-context element, not an On/Off setting; FeedDescriptor,
 * SettingKeys, SwitchEvent and SettingEvent exist nowhere), 17 (compose-foundation's link-annotation styling over its
 * ContentSpec/TextSpecWithTitle/TextSpecWithBody copies: library code) and 24 (ArticleSectionInfo.loadSection, an
 * article screen's section loader that exists nowhere). Verbatim, one static method per kind, as they stood in invoke.
 */
package unnamed;

import kotlin.reflect.KProperty;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import androidx.constraintlayout.widget.Group;
import com.flipboard.data.models.ValidSectionLink;
import flipboard.activities.TopicPickerActivity;
import flipboard.activities.TvVideoActivity;
import flipboard.gui.board.HomeCarouselActivity;
import flipboard.gui.section.item.VideoAdItemView;
import flipboard.history.ViewHistoryActivity;
import flipboard.home.TabletTocActivity;
import flipboard.model.FeedItem;
import flipboard.model.SidebarGroup;
import flipboard.model.TopicInfo;
import java.util.List;
import java.util.Locale;

final class DispatchFunctionUnreachableKinds {
    static void kind5(Object obj, Object obj2) {
        FeedDescriptor feedDescriptor = (FeedDescriptor) obj2;
        PreferenceStore store = (PreferenceStore) obj;
        PreferenceKeys.apply(store, feedDescriptor.value);
        return Unit.INSTANCE;
    }

    static void kind17(Object obj, Object obj2) {
        ContentDelegate contentDelegate = (ContentDelegate) obj2;
        TaggedRange taggedRange = (TaggedRange) obj;
        ContentSpec contentSpec = (ContentSpec) taggedRange.item;
        // Attaches the delegate to specs that have none yet
        if (contentSpec instanceof TextSpecWithTitle) {
            TextSpecWithTitle textSpecWithTitle = (TextSpecWithTitle) contentSpec;
            if (textSpecWithTitle.delegate == null) {
                // Title specs are rebuilt with the captured delegate, keeping their value
                // and listener, and returned at once.
                return TaggedRange.copy(taggedRange, new TextSpecWithTitle(textSpecWithTitle.value, contentDelegate, textSpecWithTitle.listener), 0, 14);
            }
        }
        if (contentSpec instanceof TextSpecWithBody) {
            TextSpecWithBody textSpecWithBody = (TextSpecWithBody) contentSpec;
            if (textSpecWithBody.delegate == null) {
                taggedRange = TaggedRange.copy(taggedRange, new TextSpecWithBody(textSpecWithBody.value, contentDelegate, textSpecWithBody.listener), 0, 14);
            }
        }
        // Specs of other types, or ones that already hold a delegate, pass through in the
        // same range.
        return taggedRange;
    }

    static void kind21(Object obj, Object obj2) {
        PreferenceStore preferenceStore = (PreferenceStore) obj2;
        Boolean enabled = ((SwitchEvent) (SettingEvent) obj).getChecked();
        boolean z;
        // A null checked state writes nothing and returns false; otherwise the boolean
        // maps to On or Off, is stored under the toggle key, and true is returned.
        if (enabled != null) {
            ToggleState setting = enabled.booleanValue() ? ToggleState.On : ToggleState.Off;
            KProperty[] properties = PreferenceKeys.PROPERTIES;
            PreferenceKey key = SettingKeys.TOGGLE;
            KProperty property = PreferenceKeys.PROPERTIES[26];
            preferenceStore.put(key, setting);
            z = true;
        } else {
            z = false;
        }
        return Boolean.valueOf(z);
    }

    static void kind24(Object obj, Object obj2) {
        ArticleSectionInfo articleSectionInfo = (ArticleSectionInfo) obj2;
        ValidSectionLink validSectionLink2 = (ValidSectionLink) obj;
        // Resolves the link to a section through the current account and loads it into the
        // article info.
        ArticleSectionInfo.loadSection(articleSectionInfo, FlipboardManager.instance.getCurrentAccount().findSection(validSectionLink2), true, true, true, null, null, 48);
        return Unit.INSTANCE;
    }
}
