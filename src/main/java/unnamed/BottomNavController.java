/*
 * Builds the bottom navigation screen: five pages, each pairing a controller with a tab button,
 * are keyed by index 0 to 4 and added both as children of a ViewFlipper and as buttons on the nav
 * bar. switchToPage is the single path for changing pages. It either restarts the current page
 * (scroll to top, pick a sub tab) or moves the selection highlight, tells the old and new
 * controllers, shows the matching flipper child and records the index on the shared carousel
 * state. The constructor opens the page saved in that state and then subscribes to notification
 * count events.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import flipboard.app.R;
import flipboard.gui.board.HomeCarouselActivity;

import java.util.Map;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import java.util.Set;

public final class BottomNavController {
    public final HomeCarouselActivity.HomeCarouselState carousel;
    public final ViewFlipper viewFlipper;
    public final ViewGroup bottomNavBar;
    public final View rootView;
    /**
     * Starts as the first map value and is replaced only by switchToPage; its tab is the one drawn
     * as selected.
     */
    public ContentRequest currentItem;
    public final ContentRequest tocItem;
    public final ContentRequest profileItem;
    /**
     * Keys are page indexes; switchToPage passes the same key to setDisplayedChild, so the order
     * in which views are added must match key order.
     */
    public final Map itemsByIndex;
    public final LazyValue notificationsSource;
    /**
     * Called at the end of switchToPage, except on the early returns in the notifications and
     * profile branches.
     */
    public SwitchRunnable pageChangeListener;

    public BottomNavController(HomeCarouselActivity host, HomeCarouselActivity.HomeCarouselState carousel, HomeCarouselPresenter homePresenter, String section, String nav) {
        this.carousel = carousel;

        View root = LayoutInflater.from(host).inflate(R.layout.bottom_nav_ui, null);

        this.rootView = root;
        View flipperView = rootView.findViewById(R.id.bottom_nav_ui_view_flipper);

        this.viewFlipper = (ViewFlipper) flipperView;
        View navView = rootView.findViewById(R.id.bottom_nav_ui_bottom_nav);

        this.bottomNavBar = (ViewGroup) navView;

        // Extended mode needs both preferences: custom feeds enabled (default off) and shown in
        // toc (default on).
        boolean extendedMode = AppPreferences.prefs().getBoolean("pref_key_enable_custom_feeds_features", false)
                && AppPreferences.prefs().getBoolean("pref_key_show_custom_feeds_in_toc", true);

        TocViewController tocController = new TocViewController(host, carousel, true, extendedMode, 12280);
        DiscoveryTabController discoveryController = new DiscoveryTabController(host, this.viewFlipper);
        this.notificationsSource = new LazyValue(new EmitterWrapper(host, (byte) 17));
        ProfileView profileView = new ProfileView(host, new ValueFactory((byte) 28));

        ContentRequest homeItem = new ContentRequest("home", homePresenter, new AudioRoutingMonitor(host, this.bottomNavBar, R.drawable.ic_bottom_nav_home, R.string.home_title));
        this.tocItem = new ContentRequest("toc", tocController, new AudioRoutingMonitor(host, this.bottomNavBar, R.drawable.ic_bottom_nav_toc, R.string.following_title));
        ContentRequest searchItem = new ContentRequest("search", discoveryController, new AudioRoutingMonitor(host, this.bottomNavBar, R.drawable.ic_bottom_nav_search, R.string.explore_page_name));
        // The fourth page is created on first access.
        LazyValue deferredItem = new LazyValue(new LazyInitializer(this, host, (byte) 15));
        this.profileItem = new ContentRequest("profile", profileView, new AudioRoutingMonitor(host, this.bottomNavBar, R.drawable.ic_bottom_nav_profile, R.string.profile));

        int index = 0;
        // Calling getValue here builds the deferred page during construction, so it exists before
        // the loop adds its view.
        this.itemsByIndex = MapsKt.mapOf(new Pair(index++, homeItem), new Pair(index++, this.tocItem),
                new Pair(index++, searchItem), new Pair(index++, (ContentRequest) deferredItem.getValue()), new Pair(index, this.profileItem));

        // Only a starting point; the switchToPage call below moves the highlight from this item to
        // the saved page.
        this.currentItem = (ContentRequest) CollectionsKt.first(this.itemsByIndex.values());
        homePresenter.subscription = new EmitterWrapper(this, (byte) 18);

        Set<Map.Entry> entries = this.itemsByIndex.entrySet();

        // Each entry adds its controller's view to the flipper and its button to the bar in the
        // same pass, so flipper positions follow iteration order; each click listener keeps its
        // page's key.
        for (Object element : entries) {
            Map.Entry entry = (Map.Entry) element;

            int pos = ((Number) entry.getKey()).intValue();
            ContentRequest navItem = (ContentRequest) entry.getValue();
            this.viewFlipper.addView(navItem.controller.getView());
            AudioRoutingMonitor monitor = navItem.tab;
            View button = (View) monitor.button;
            NavigationClickListener listener = new NavigationClickListener(navItem, this, pos);
            button.setOnClickListener(listener);
            this.bottomNavBar.addView(button);
        }

        int selectedPage = carousel.getTargetPageIndex();
        // The saved index must be a key in the map; for any other value the else branch always
        // ends in an exception, so construction never completes.
        ContentRequest page = (ContentRequest) this.itemsByIndex.get(selectedPage);
        if (page != null) {
            // Passing true skips the old page's onDeselected and forces a full selection even when
            // the page equals currentItem, e.g. a saved index 0 re-highlights home and calls its
            // onSelected.
            this.switchToPage(selectedPage, page, true, section, nav);

            // The count subscription is made only after a valid page is shown; it is tied to host
            // through LifecycleBinding.bindToLifecycle and delivers events on the main thread.
            Consumer<Integer> countCallback = this::onNotificationsCountChanged;
            Observable notifications = LifecycleBinding.bindToLifecycle(NotificationRepository.instance.totalChanges, host).observeOn(AndroidSchedulers.mainThread());
            Consumer<Throwable> errorHandler = RxActions.ON_ERROR;
            notifications.subscribe(countCallback, errorHandler);
        } else {
            throw new IllegalArgumentException("Invalid page index: " + selectedPage);
        }
    }

    /**
     * Bits 8 and 16 in flags clear tab and source; skipSelectionUpdate is always false here, so
     * choosing the current page again restarts it.
     */
    public static void switchToPageWithDefaults(BottomNavController controller, int index, ContentRequest item, String tab, String source, int flags) {
        if ((flags & 8) != 0) tab = null;
        if ((flags & 16) != 0) source = null;
        controller.switchToPage(index, item, false, tab, source);
    }

    public final void switchToPage(int index, ContentRequest item, boolean skipSelectionUpdate, String tab, String source) {
        // With skipSelectionUpdate false and the current page chosen again, the page is restarted
        // in place instead of switched.
        if (!skipSelectionUpdate
                && item == this.currentItem) {
            CarouselLifecycle controller = this.currentItem.controller;
            if (controller instanceof HomeCarouselPresenter) {
                ((HomeCarouselPresenter) controller).scrollToTop();
            } else if (controller instanceof TocViewController) {
                TocViewController toc = (TocViewController) controller;
                // Any tab other than "tab_custom_feeds", including null, asks for the following
                // list; e.g. with custom feeds present, following shown and tab
                // "tab_custom_feeds", false differs from true and the list is switched.
                boolean switchToFollowing = !GsonHelper.equalsNullable(tab, "tab_custom_feeds");
                boolean hasCustomFeeds = toc.getHasTabs();
                if (hasCustomFeeds && toc.getFilterActive() != switchToFollowing) {
                    toc.updateFilterMode(switchToFollowing);
                } else if (hasCustomFeeds && !toc.getFilterActive()) {
                    toc.getTabbedRecyclerView().smoothScrollToPosition(0);
                } else {
                    toc.getRecyclerView().smoothScrollToPosition(0);
                }
            } else if (controller instanceof DiscoveryTabController) {
                ((DiscoveryTabController) controller).selectTab(tab);
            } else if (controller instanceof NotificationsView) {
                NotificationsView notificationsView = (NotificationsView) controller;
                // A tab key selects the matching notification tab by its enum ordinal; without
                // one, the visible list is scrolled instead.
                if (tab != null) {
                    TabLayout tabLayout = notificationsView.getTabLayout();
                    tabLayout.selectTab(tabLayout.getTabAt(NotificationTab.fromId(tab).ordinal()), true);
                } else {
                    ViewPager2 pager = notificationsView.getPager();
                    // Child 0 of the ViewPager2 is cast to RecyclerView and asked for the holder
                    // at the current item position; a missing holder is skipped.
                    View child = pager.getChildAt(0);
                    if (child != null) {
                        RecyclerView.ViewHolder holder = ((RecyclerView) child).findViewHolderForAdapterPosition(pager.getCurrentItem());
                        NotificationsViewHolder viewHolder = (NotificationsViewHolder) holder;
                        if (viewHolder != null) {
                            viewHolder.recyclerView.smoothScrollToPosition(0);
                        }
                    } else {
                        // With no child it throws an index error, so pageChangeListener is not called.
                        throw new IndexOutOfBoundsException("Index: 0, Size: " + pager.getChildCount());
                    }
                }
            } else if (controller instanceof ProfileView) {
                ProfileView profile = (ProfileView) controller;
                ProfileTab selectedTab = profile.getSelectedTab();

                // Only the magazines and storyboards tabs scroll; any other value goes to
                // Errors.noWhenBranchMatched and returns without calling pageChangeListener.
                switch (selectedTab) {
                    case MAGAZINES:
                        profile.getMagazineListAdapter().recyclerView.smoothScrollToPosition(0);
                        break;
                    case STORYBOARDS:
                        ((RecyclerView) profile.getContentHolder().recyclerView).smoothScrollToPosition(0);
                        break;
                    default:
                        Errors.noWhenBranchMatched();
                        return;
                }
            }
        } else {
            // The old icon is dimmed to 0.32 alpha and its indicator set to visibility 4
            // (INVISIBLE, keeping its space); the new tab below gets full alpha and visibility 0.
            AudioRoutingMonitor previousTab = this.currentItem.tab;
            ImageView previousIcon = (ImageView) previousTab.icon;
            previousIcon.setSelected(false);
            previousIcon.setAlpha(0.32F);
            ((View) previousTab.indicator).setVisibility(View.INVISIBLE);
            // Skipped when skipSelectionUpdate is true, as in the constructor's call, where
            // currentItem has not yet been passed through onSelected.
            if (!skipSelectionUpdate) {
                this.currentItem.controller.onDeselected();
            }

            // Current item and the carousel's selectedPage change together, so the carousel state
            // reopens this same page.
            this.currentItem = item;
            this.carousel.setTargetPageIndex(index);
            AudioRoutingMonitor nextTab = item.tab;
            ImageView nextIcon = (ImageView) nextTab.icon;
            nextIcon.setSelected(true);
            nextIcon.setAlpha(1.0F);
            ((View) nextTab.indicator).setVisibility(View.VISIBLE);
            // Source falls back to "bottom_nav" when none is given.
            item.controller.onSelected(tab, source == null ? "bottom_nav" : source);
            // The flipper index equals the map key, which relies on views having been added in key
            // order.
            this.viewFlipper.setDisplayedChild(index);
        }

        SwitchRunnable listener = this.pageChangeListener;
        if (listener != null) {
            listener.invoke();
        }
    }

    /** The notifications tab shows its unread dot while count is above zero. */
    public final void onNotificationsCountChanged(int count) {
        ((View) ((ContentRequest) this.itemsByIndex.get(3)).tab.badge).setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns false only when the home page is current, its pager is on item 0 and that page is at
     * the top or missing; every other page returns true. && binds before ||, so home on pager item
     * 2 returns true even when at the top.
     */
    public final boolean canGoBack() {
        CarouselLifecycle controller = this.currentItem.controller;
        if (controller instanceof HomeCarouselPresenter) {
            HomeCarouselPresenter presenter = (HomeCarouselPresenter) controller;
            HomeCarouselAdapter adapter = presenter.carouselAdapter;
            UndoScrollToTopHost page = adapter.pageAt(adapter.currentIndex);
            return page != null && !page.isAtStart() || presenter.viewPager.getCurrentItem() != 0;
        }
        return true;
    }
}
