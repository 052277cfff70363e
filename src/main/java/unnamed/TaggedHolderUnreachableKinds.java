/*
 * Kind 24 of TaggedHolder.apply stays out of the build, verbatim; nothing builds it: a board-creation follow-up
 * (ItemEvent(account, remote id) = BoardCreatedEvent and SectionActions.requestUpdate(section, "board_creation") =
 * HomeRequests.addSection, NoOpObserver = EmptyObserver, as elsewhere in the tree) whose result is
 * ContributorHelper.inviteContributor(section, Section, String): no first-commit line says what that invite call
 * sends or returns, and it is not written yet. HOLD (h48c, time).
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
