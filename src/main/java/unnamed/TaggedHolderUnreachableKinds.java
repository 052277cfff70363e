/*
 * Kinds of TaggedHolder that nothing in the tree builds: 2 (a created magazine's result for a
 * CreateCustomMagazineActivity visibility type, GroupVisibility, that exists nowhere) and 24 (a
 * board-creation follow-up whose event and observer classes exist nowhere). Left out of the build;
 * the case bodies stand here verbatim, one static method per kind, as they stood in accept/apply.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import androidx.work.impl.WorkDatabase_Impl;
import com.flipboard.data.models.ValidSectionLink;
import com.google.android.material.tabs.TabLayout;
import flipboard.activities.EditProfileActivity;
import flipboard.activities.FlipboardActivity;
import flipboard.activities.FlipboardLocalTvActivity;
import flipboard.app.R;
import flipboard.createMagazine.CreateCustomMagazineActivity;
import flipboard.gui.FollowButton;
import flipboard.gui.board.HomeCarouselActivity;
import flipboard.model.CarouselCard;
import flipboard.model.ConfigContentGuide;
import flipboard.model.ConfigFolder;
import flipboard.model.ConfigSection;
import flipboard.model.ContentDrawerListItemHeaderWithGuideSwitcher;
import flipboard.model.FeedItem;
import flipboard.model.GuideSwitch;
import flipboard.model.Magazine;
import flipboard.model.TocSection;
import flipboard.model.TopicInfo;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import kotlinx.serialization.KSerializer;
import org.json.JSONArray;

final class TaggedHolderUnreachableKinds {
    static Object kind2(TaggedHolder self, Object t, Object first, Object second) {
        Magazine magazine = (Magazine) t;
        magazine.getClass();
        CreateCustomMagazineActivity activity2 = (CreateCustomMagazineActivity) first;

        // For group magazines, an existing local section with the remote id is reused, or
        // a new one is built from the magazine. The update event is posted only when
        // `rootTopicId` is set and not blank.
        if (activity2.visibility instanceof GroupVisibility) {
            AppSessionManager appSessionManager = AppSessionManager.instance;
            appSessionManager.getClass();
            UserSession account = appSessionManager.getCurrentAccount();
            Section section = account.findSectionByRemoteId(magazine.remoteid);
            if (section == null) {
                section = new Section(!magazine.isMagazineVisible(), magazine.remoteid, magazine.feedType, magazine.title, magazine.service, magazine.imageURL);
            }
            String str = activity2.rootTopicId;
            if (str != null && !StringHelpers.isBlank(str)) {
                UserSession.eventBus.subject.onNext(new ItemUpdateEvent(account, section, str, activity2.title));
            }
        }

        String description = magazine.description;
        // Null when the magazine has no description; otherwise its character count, so
        // "Hi" gives 2.
        Integer descriptionLength = description != null ? Integer.valueOf(description.length()) : null;
        MagazineSectionActions.submitMagazineVisibilityEvent((MagazineVisibility) this.second, 1, activity2.navFrom,
                descriptionLength, RemoteIds.normalize(magazine.remoteid), magazine.title);
        Intent intent = new Intent();
        intent.putExtra("magazine_id", magazine.remoteid);
        intent.putExtra("add_to_home", activity2.addToHome);
        if (activity2.visibility instanceof GroupVisibility) {
            intent.putExtra("magazine_was_group", true);
        }
        // -1 is `Activity.RESULT_OK`. The result always carries the id and the add-to-home
        // flag, and carries "magazine_was_group" only for group magazines.
        activity2.setResult(-1, intent);
        activity2.finish();
        break;
    }
    static Object kind24(TaggedHolder self, Object t, Object first, Object second) {
        // `t` is the newly created section. Follow and usage events are posted and an
        // update is requested without waiting for its result; the result is the
        // contributor invite for the section in `first` with the string in `second`.
        Section result = (Section) t;
        result.getClass();
        EventChannel eventBus = UserSession.eventBus;
        AppSessionManager manager = AppSessionManager.instance;
        manager.getClass();
        UserSession account = manager.getCurrentAccount();
        TocSection tocSection = result.tocSection;
        eventBus.subject.onNext(new ItemEvent(account, tocSection.getRemoteid()));
        MagazineSectionActions.submitSectionUsageEvent(
                "topical_board", 1, "home_carousel", tocSection
        );
        SectionActions.requestUpdate(result, "board_creation").subscribe(new NoOpObserver((byte) 0));
        return ContributorHelper.inviteContributor(result, (Section) this.first, (String) this.second);
    }
}
