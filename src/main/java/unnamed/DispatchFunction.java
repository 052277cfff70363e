/*
 * Implements a one-argument function whose behaviour is fixed by a kind byte chosen at
 * construction. invoke switches on that byte, casts the captured target and the argument to the
 * types that branch expects, and returns a computed value, a Boolean predicate result or Unit. An
 * instance serves one branch for its whole life, and a target or argument of the wrong type ends
 * in a ClassCastException. Branches range from section and topic predicates to layer-property
 * updates with dirty bits, snapshot read tracking, clamped slider deltas, locale capitalization
 * and activity navigation.
 */
package unnamed;

import kotlin.reflect.KProperty;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.view.View;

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

/**
 * Shared one-argument function whose behaviour is selected by {@link #kind}
 * and which works on the captured {@link #target}.
 */
public final class DispatchFunction implements ActionHandler3 {
    /**
     * Selects the branch in invoke: values 0 through 28 have their own case, and any other value
     * falls into the default toggle branch.
     */
    public final byte kind;
    /**
     * Captured receiver; its runtime type must match the type the branch for kind casts it to.
     */
    public final Object target;

    /**
     * Nothing is validated here, so a target that does not fit the kind only fails when invoke
     * runs.
     */
    public DispatchFunction(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // Stays null unless a branch assigns it; cases 2 and 15 rely on that to report whether a
        // match or dispatch happened.
        Object result = null;
        Object target = this.target;
        // Shared flag that defaults to true; cases 4 and 21 clear it when their checks fail, and
        // it then decides consumption or the returned Boolean.
        boolean z = true;
        switch (this.kind) {
            case 1:
                FeedItem feedItem = (FeedItem) target;
                SidebarGroup it = (SidebarGroup) obj;
                // Predicate that is true when the sidebar group's id equals the feed item's group
                // id; areEqual also counts two nulls as equal.
                return Boolean.valueOf(Intrinsics.areEqual(it.groupId, feedItem.getGroupId()));
            case 2:
                List list = (List) target;
                Section section = (Section) obj;
                // Looks for a topic with the same remote id as the section
                for (Object item : list) {
                    if (Intrinsics.areEqual(((TopicInfo) item).remoteid, section.toc.getRemoteid())) {
                        result = item;
                        break;
                    }
                }
                // True if any topic in the captured list matched; an empty list gives false.
                return Boolean.valueOf(result != null);
            case 3:
                SectionViewAdapter sectionLinkHolder = (SectionViewAdapter) target;
                ValidSectionLink sectionLink = (ValidSectionLink) obj;
                Function1 linkCallback = sectionLinkHolder.sectionLinkClickHandler;
                // The callback is optional; with none set the link is dropped and Unit is still
                // returned.
                if (linkCallback != null) {
                    linkCallback.invoke(sectionLink);
                }
                return Unit.INSTANCE;
            case 7:
                ((ValueConsumer) target).accept(obj);
                // Hands the argument to the consumer and returns it unchanged, so the branch can
                // sit in a chain of transformations.
                return obj;
            case 12:
                PackageItemViewHolder packageItemViewHolder = (PackageItemViewHolder) target;
                ValidSectionLink validSectionLink = (ValidSectionLink) obj;
                // Delegates navigation for the tapped link to the holder's listener.
                packageItemViewHolder.listener.onClickSubsection(validSectionLink);
                return Unit.INSTANCE;
            case 18:
                Locale locale = (Locale) target;
                String str = (String) obj;
                // Capitalizes the first character for the given locale
                if (str.length() > 0) {
                    StringBuilder sb = new StringBuilder();
                    char charAt = str.charAt(0);
                    String upperCase;
                    // Only a lowercase first character changes; any other first character is kept.
                    if (Character.isLowerCase(charAt)) {
                        String valueOf = String.valueOf(charAt);
                        upperCase = valueOf.toUpperCase(locale);
                        // When uppercasing expands to several characters, only the first stays
                        // upper and the rest are lowered in the root locale, except for one code
                        // point that keeps its full uppercase form.
                        if (upperCase.length() > 1) {
                            if (charAt != 329) {
                                char firstUpper = upperCase.charAt(0);
                                String substring = upperCase.substring(1);
                                String lowerCase = substring.toLowerCase(Locale.ROOT);
                                upperCase = firstUpper + lowerCase;
                            }
                        } else {
                            String firstText = String.valueOf(charAt);
                            Locale rootLocale = Locale.ROOT;
                            String rootUpperCase = firstText.toUpperCase(rootLocale);
                            // If the locale gives the same single-character uppercase as the root
                            // locale, the title-case form is used instead, which differs from
                            // uppercase for some characters.
                            if (upperCase.equals(rootUpperCase)) {
                                upperCase = String.valueOf(Character.toTitleCase(charAt));
                            }
                        }
                    } else {
                        upperCase = String.valueOf(charAt);
                    }
                    sb.append(upperCase);
                    // The rest of the string is appended untouched; for example, "hello" becomes
                    // "Hello".
                    sb.append(str.substring(1));
                    str = sb.toString();
                }
                return str;
            case 19:
                TocFilter sourceCategory = (TocFilter) target;
                Section it5 = (Section) obj;
                // Classifies the section in a fixed order: a different service string means
                // social, then profile, then magazine, then other, so a section that is both
                // profile and magazine counts as profile; the predicate is true when that category
                // equals the captured one.
                return Boolean.valueOf(sourceCategory == (!it5.getService().equals("flipboard") ? TocFilter.SOCIAL_SOURCES
                        : it5.isProfile() ? TocFilter.PROFILES : it5.isMagazine() ? TocFilter.MAGAZINES : TocFilter.OTHER));
            case 20:
                CharSequence charSequence = (CharSequence) target;
                String title = ((Section) obj).getTitle();
                // A section with a null title never matches.
                return Boolean.valueOf(title != null && kotlin.text.StringsKt.contains(title, charSequence, true));
            case 22:
                TopicPickerActivity topicPickerActivity = (TopicPickerActivity) target;
                CompletionState completionState = (CompletionState) obj;
                TopicPickerActivity.Companion companion = TopicPickerActivity.Companion;
                // Nothing happens until the completion state reports completion.
                if (completionState.completed) {
                    PrivacyPolicyPrefs privacyPolicyPrefs = PrivacyPolicyPrefs.instance;
                    String navFrom = topicPickerActivity.getNavFrom();
                    privacyPolicyPrefs.markShown(navFrom, true);
                    AppSessionManager flipboardManager = AppSessionManager.instance;
                    Intent launchIntent;
                    // The home screen type picks the destination, either the carousel activity or
                    // the tablet contents activity, and both receive the same navFrom.
                    if (!flipboardManager.isLargeScreen()) {
                        launchIntent = HomeCarouselActivity.createIntent(topicPickerActivity, navFrom, null);
                    } else {
                        launchIntent = LaunchIntents.create(topicPickerActivity, navFrom);
                    }
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // The extra tells the destination that it was reached from first launch.
                    launchIntent.putExtra("from_first_launch", true);
                    topicPickerActivity.startActivity(launchIntent);
                }
                return Unit.INSTANCE;
            case 23:
                TopicInfo topicInfo = (TopicInfo) target;
                TopicInfo otherTopic = (TopicInfo) obj;
                // Predicate that is true when both topics share a remote id.
                return Boolean.valueOf(Intrinsics.areEqual(otherTopic.remoteid, topicInfo.remoteid));
            case 26:
                TvVideoActivity tvVideoActivity = (TvVideoActivity) target;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                tvVideoActivity.getBackTitleGroup().setVisibility(booleanValue ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            case 27: {
                VideoAdItemView videoAdItemView = (VideoAdItemView) target;
                Intent intent = (Intent) obj;
                // A null intent or missing extras leaves the view's state unchanged.
                if (intent != null) {
                    BaseBundle extras = intent.getExtras();
                    if (extras != null) {
                        boolean[] booleanArray = extras.getBooleanArray("video_fired_imp");
                        // The stored impressions array is replaced only when the extras carry one.
                        if (booleanArray != null) {
                            videoAdItemView.flags = booleanArray;
                        }
                        // The seek position is read whenever extras exist; Bundle.getInt returns 0
                        // when the key is absent.
                        videoAdItemView.setSavedPosition(extras.getInt("vast_seek_to"));
                    }
                }
                return Unit.INSTANCE;
            }
            case 28:
                ViewHistoryActivity viewHistoryActivity = (ViewHistoryActivity) target;
                Object withFLEnabledOnly = obj;
                SectionKey sectionKey = viewHistoryActivity.viewHistoryPresenter;
                // Intrinsics throws for an unset presenter, so the refresh trigger fires only once
                // the presenter is initialized.
                if (sectionKey == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewHistoryPresenter");
                    throw null;
                }
                sectionKey.getRefreshTrigger().fire();
                return Unit.INSTANCE;
            // Every kind without its own case lands here and forwards the boolean argument to the
            // controller's enabled state.
            default:
                androidx.activity.OnBackPressedCallback toggleController = (androidx.activity.OnBackPressedCallback) target;
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                toggleController.setEnabled(booleanValue2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets the same two fields as the two-argument constructor.
     */
    public DispatchFunction(Object target, Object extra, byte kind) {
        this.kind = kind;
        this.target = target;
    }
}
