package unnamed;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.flipboard.data.models.ValidSectionLink;

import flipboard.activities.FlipboardActivity;
import flipboard.model.FeedItem;
import flipboard.toolbox.usage.UsageEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What the rows of a list section do when tapped: it is handed to FeedAdapter and its view holders and
 * runs each action from the section's activity, with navFrom as the origin.
 */
public final class SectionItemActions implements FeedHeaderListener {
    public final FlipboardActivity activity;
    public final Section feedSection;
    public final Section section;
    public final ActionHandler3 pageSource;
    public final CacheStore store;
    public final FeedItem item;
    /** Redraws the list after the muted sources change. */
    public final Function0<Unit> onMutedSourcesChanged;
    public final String navFrom;
    /** Inserts similar articles after an item is opened. */
    public final SimilarArticleManager similarArticleHandler;
    /** Set when the list nears the end of the loaded items: the section then loads its next page. */
    public final MutableLiveData<Boolean> loadMore = new MutableLiveData<>(false);

    public SectionItemActions(FlipboardActivity activity, Section feedSection, Section section, ActionHandler3 pageSource, CacheStore store,
                              FeedItem item, Function0<Unit> onMutedSourcesChanged, String navFrom, SimilarArticleManager similarArticleHandler) {
        this.activity = activity;
        this.feedSection = feedSection;
        this.section = section;
        this.pageSource = pageSource;
        this.store = store;
        this.item = item;
        this.onMutedSourcesChanged = onMutedSourcesChanged;
        this.navFrom = navFrom;
        this.similarArticleHandler = similarArticleHandler;
        loadMore.observeForever(more -> {
            if (more && !section.inProgress.get()) {
                FeedSectionUpdater.loadMoreItems(section, false);
            }
        });
    }

    /** An action of this list, run from its activity and section. */
    public final ActionRequest request() {
        return new ActionRequest(activity, section, navFrom, false);
    }

    /** Flips the whole section into a magazine. */
    public final void onFlipClicked(Section section) {
        ItemActions.performFlip(new ActionRequest(activity, section, navFrom, false), new SectionRef(section));
    }

    /** Opens the sheet that personalizes what the section shows. */
    public final void onPersonalizeClicked(Section section, PackageActionBar bar) {
        BottomSheetHelper.showSheet(activity, section, UsageEvent.MethodEventData.personalize, navFrom, null, 112);
    }

    @Override
    public void onClickSubsection(ValidSectionLink link) {
        openSectionLink(link, navFrom);
    }

    /** Opens the section a link points to. */
    public final void openSectionLink(ValidSectionLink link, String navFrom) {
        SectionNavigator.startSection(SectionNavigator.forSection(link, null, null), activity, navFrom, null, null, null, null, 0);
    }

    /** Opens a tapped item; one with similar items gets them inserted after it. */
    public final void onItemClick(ValidItem item, View view, String navFrom) {
        ItemActions.open(request(), new ItemTarget(item.meta.item, false));
        if (similarArticleHandler != null) {
            similarArticleHandler.onItemClicked(item.meta.item);
        }
    }
}
