/*
 * Builds and drives the board-creation page, a search field above a list of boards. The
 * constructor inflates the layout, starts loadRecommendedBoards, and wires the list's click and
 * scroll listeners. It also sizes the search hint to the screen width and subscribes to app events
 * bound to the root view. buildBoardList combines recommendedBoards and the given followed
 * sections into the default list held in boards. showBoards puts that list, or any other list
 * passed in, into the recycler. applySlideOffset maps a slide progress from 0 to 1 onto the mask,
 * search field, bottom line and search icon.
 */
package flipboard.gui.board;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.content.Context;
import android.content.res.Resources;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.gui.FLChameleonImageView;
import flipboard.gui.FLSearchEditText;
import flipboard.model.TopicInfo;
import flipboard.model.flapresponse.RecommendedBoards;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.RxBus;
import unnamed.ViewResourceProvider;
import unnamed.AppPreferences;
import unnamed.AppSessionManager;
import unnamed.AttachStateListener;
import unnamed.BoardSelectionCallback;
import unnamed.BoardSelectionHandler;
import unnamed.BoardsFetchOperator;
import unnamed.ClickRouter;
import unnamed.DeviceUtils;
import unnamed.EmptyBoardsSupplier;
import unnamed.EmptyStateController;
import unnamed.Flags;
import unnamed.FlowState;
import unnamed.GsonHelper;
import unnamed.IgnoringObserver;
import unnamed.Interpolation;
import unnamed.LazyValue;
import unnamed.LoadErrorHandler;
import unnamed.LoadStartAction;
import unnamed.LoadingFailedHolder;
import unnamed.Logger3;
import unnamed.KindDispatcher;
import unnamed.RecommendedBoardsConsumer;
import unnamed.RxActions;
import unnamed.RxCallback;
import unnamed.ScrollStateListener;
import unnamed.SearchInputObservable;
import unnamed.SearchTextWatcher;
import unnamed.Section;
import unnamed.ThemeColors;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.ViewLifecycle;
import unnamed.ViewUtils;

public final class BoardCreatorView {
   /**
    * Null until assigned. Each reload hides its view only when it is non-null.
    */
   public LoadingFailedHolder loadingFailedHolder;
   public boolean searchPending;
   /**
    * The last offset passed to applySlideOffset, in the 0 to 1 range that method maps.
    */
   public float slideOffset;
   /**
    * Read by buildBoardList. While it is null, the default list holds only the placeholder row.
    */
   public RecommendedBoards recommendedBoards;
   public final FlipboardActivity activity;
   public final View rootView;
   public final View maskView;
   public final FLChameleonImageView searchIcon;
   public final FLSearchEditText searchInput;
   public final View bottomLine;
   public final BoardsRecyclerView boardsList;
   public final View loadingIndicator;
   public final ViewStub loadingFailedStub;
   public final LazyValue forYouTitle;
   public final LazyValue popularTitle;
   public final LazyValue relatedTitle;
   public final LazyValue findMorePlaceholder;
   public final LazyValue createPlaceholder;
   public final LazyValue brandRed;
   public final int reducedContrastColor;
   /**
    * The default list built by buildBoardList, EmptyList until then. showBoards compares against
    * it by reference to tell the default list from any other.
    */
   public List boards;
   /**
    * Rows shown in place of an empty list, produced by EmptyBoardsSupplier when first read.
    */
   public final LazyValue emptyBoards;
   public final EmptyStateController emptyStateController;
   /**
    * Fixed at construction as the inverse of isTopicLocaleMatch. When true, buildBoardList leaves
    * out the for-you group.
    */
   public final boolean isIntl;
   /**
    * Ratio of the search field's text size after autoSizeText to its size before. It is 1 when no
    * resizing happened.
    */
   public final float textScale;
   /**
    * Equals (1 − textScale) × borderInside, so a scale of 0.75 with a 32 px border gives 8 px.
    */
   public final float hintOffset;

   public BoardCreatorView(HomeCarouselActivity activity, BoardSelectionCallback callback) {
      this.activity = activity;
      this.rootView = LayoutInflater.from(activity).inflate(R.layout.board_creator, null);
      this.maskView = this.rootView.findViewById(R.id.board_creator_mask);
      this.searchIcon = (FLChameleonImageView) this.rootView.findViewById(R.id.board_creator_search_icon);
      this.searchInput = (FLSearchEditText) this.rootView.findViewById(R.id.board_creator_input);
      this.bottomLine = this.rootView.findViewById(R.id.board_creator_bottom_line);
      this.boardsList = (BoardsRecyclerView) this.rootView.findViewById(R.id.board_creator_boards_list);
      this.loadingIndicator = this.rootView.findViewById(R.id.board_creator_loading_indicator);
      this.loadingFailedStub = (ViewStub) this.rootView.findViewById(R.id.board_creator_loading_failed_viewstub);
      this.forYouTitle = new LazyValue(new ViewResourceProvider(this.rootView, R.string.vertical_group_for_you, (byte) 0));
      this.popularTitle = new LazyValue(new ViewResourceProvider(this.rootView, R.string.vertical_group_popular, (byte) 0));
      this.relatedTitle = new LazyValue(new ViewResourceProvider(this.rootView, R.string.related_title, (byte) 0));
      this.findMorePlaceholder = new LazyValue(new ViewResourceProvider(this.rootView, R.string.find_more_verticals_placeholder, (byte) 0));
      this.createPlaceholder = new LazyValue(new ViewResourceProvider(this.rootView, R.string.vertical_create_placeholder_title, (byte) 0));
      ViewResourceProvider brandRedProvider = new ViewResourceProvider(this.rootView, R.color.brand_red, (byte) 1);
      this.brandRed = new LazyValue(brandRedProvider);
      this.reducedContrastColor = ThemeColors.resolveColorAttr(R.attr.buttonReducedContrast, activity);
      this.boards = kotlin.collections.CollectionsKt.emptyList();
      EmptyBoardsSupplier emptyBoardsSupplier = new EmptyBoardsSupplier(this, (byte) 16);
      this.emptyBoards = new LazyValue(emptyBoardsSupplier);
      this.emptyStateController = new EmptyStateController(this, (byte) 2);
      // A locale mismatch disables search, uses the primary text color for the hint, picks the
      // intl title unless more topics is on, and hides the search icon.
      boolean localeMatch = AppSessionManager.isTopicLocaleMatch();
      this.isIntl = !localeMatch;
      this.loadRecommendedBoards();
      this.boardsList.setOnBoardClick(new BoardSelectionHandler(this, callback, (byte) 10));
      this.boardsList.addOnScrollListener(new ScrollStateListener(this, (byte) 0));
      this.searchInput.setEnabled(localeMatch);
      this.searchInput.setHintTextColor(ThemeColors.resolveColorAttr(!localeMatch ? R.attr.textPrimary : R.attr.textTertiary, activity));

      // A non-default override pref wins over the built-in flag
      String override;
      boolean moreTopics;
      // Override values 4 or 5 turn more topics on, and any other non-0 value such as 3 turns it
      // off. A value of 0, or a disabled feature, falls back to DEFAULT_MORE_TOPICS.
      if (AppSessionManager.instance.isFeatureEnabled()
              && !GsonHelper.equalsNullable(override = AppPreferences.get().getString("pref_key_search_more_topics_override", "0"), "0")) {
         moreTopics = GsonHelper.equalsNullable(override, "4") || GsonHelper.equalsNullable(override, "5");
      } else {
         moreTopics = Flags.DEFAULT_MORE_TOPICS;
      }

      // More topics takes priority over the intl title whatever the locale.
      String title = activity.getString(moreTopics ? R.string.find_your_passion_title_more_topics
              : !localeMatch ? R.string.find_your_passion_title_intl : R.string.find_your_passion_title);
      // The root locale keeps the upper-casing independent of the device language. The AllCaps
      // filter below does the same for typed text.
      String hint = title.toUpperCase(Locale.ROOT);
      this.searchInput.setHint(hint);
      this.searchInput.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
      // Input is debounced by 250 ms, and each value goes through QuerySearchFunction on the main
      // thread. Integer.MAX_VALUE is passed as the flatMap concurrency limit.
      new SearchInputObservable(this.searchInput).debounce(250L).observeOn(AndroidSchedulers.mainThread())
              .flatMap(new KindDispatcher(this, (byte) 11), Integer.MAX_VALUE).subscribe(new IgnoringObserver((byte) 0));
      this.searchInput.addTextChangedListener(new SearchTextWatcher(this, (byte) 0));
      Resources resources = activity.getResources();
      int borderInside = resources.getDimensionPixelSize(R.dimen.home_carousel_scrolling_item_border_inside);
      // Width left for the hint is the screen width minus the inner border, and minus the icon
      // width below when the icon is shown.
      int availableWidth = ViewUtils.displayMetrics.widthPixels - borderInside;
      if (!localeMatch) {
         // 8 is View.GONE, which also makes applySlideOffset return before it touches the icon.
         this.searchIcon.setVisibility(View.GONE);
      } else {
         this.searchIcon.setOnClickListener(new ClickRouter(this, (byte) 3));
         availableWidth -= resources.getDimensionPixelSize(R.dimen.home_carousel_board_creation_page_search_icon_width);
      }

      float textSize = this.searchInput.getTextSize();
      Logger3.autoSizeText(this.searchInput, this.searchInput.getHint().toString(), availableWidth,
              resources.getDimensionPixelSize(R.dimen.home_carousel_board_creation_page_header_min_text_size),
              ViewUtils.displayMetrics.density);
      // Must be read after autoSizeText so it captures the change. For example, 40 px shrunk to 30
      // px gives 0.75.
      this.textScale = this.searchInput.getTextSize() / textSize;
      this.hintOffset = (1.0F - this.textScale) * borderInside;
      // Offset 0 gives the collapsed state: full mask, and a hidden field, line and icon.
      this.applySlideOffset(0.0F);
      Observable events = ViewLifecycle.bindToView(RxBus.instance.events, this.rootView).observeOn(AndroidSchedulers.mainThread());
      RxCallback eventCallback = new RxCallback(this, (byte) 9);
      Consumer<Object> emptyConsumer = RxActions.EMPTY;
      Action emptyAction = RxActions.EMPTY;
      events.doOnNext(eventCallback).subscribe(new IgnoringObserver((byte) 0));
      this.rootView.addOnAttachStateChangeListener(new AttachStateListener(this, (byte) 1));
   }

   /** Starts a board of the user's own topic: the search field takes it, as the create row does. */
   public final void createBoard() {
      ToastUtils.focusInput(this.searchInput);
   }

   /**
    * Offsets up to 0.2 show the mask, 0.75 and above show the bottom line, 0.9 and above bring in
    * the icon, and 0.999 and above show the search field. 0, 4 and 8 are View.VISIBLE, INVISIBLE
    * and GONE.
    */
   public final void applySlideOffset(float offset) {
      // The mask fades out over the first 20% of the slide
      View maskView = this.maskView;
      if (offset <= 0.2F) {
         // Offset 0 gives alpha 1, 0.1 gives 0.5, and 0.2 gives 0.
         maskView.setAlpha((0.2F - offset) / 0.2F);
         maskView.setVisibility(View.VISIBLE);
      } else {
         maskView.setVisibility(View.INVISIBLE);
      }

      View searchInput = this.searchInput;
      // The field counts as shown from 0.999, so an offset slightly under 1 still reveals it.
      if (offset >= 0.999F) {
         searchInput.setVisibility(View.VISIBLE);
      } else {
         searchInput.setVisibility(View.INVISIBLE);
         if (this.slideOffset >= 0.999F) {
            Context context = searchInput.getContext();
            InputMethodManager inputMethodManager = context.getSystemService(InputMethodManager.class);
            if (inputMethodManager != null) {
               inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 2);
            }
         }
      }

      // Stored before the icon's early return, so it stays current even when the icon is gone.
      this.slideOffset = offset;
      View bottomLine = this.bottomLine;
      if (offset >= 0.75F) {
         // Offset 0.75 gives alpha 0, 0.875 gives 0.5, and 1 gives 1.
         bottomLine.setAlpha((offset - 0.75F) / 0.25F);
         bottomLine.setVisibility(View.VISIBLE);
      } else {
         bottomLine.setVisibility(View.INVISIBLE);
      }

      View searchIcon = this.searchIcon;
      if (searchIcon.getVisibility() == View.GONE) {
         return;
      }

      // The search icon slides in during the last 10% of the slide
      if (offset >= 0.9F) {
         // The divisor is 1 − 0.9 as computed in float, so offset 1 gives progress exactly 1.
         // Offset 0.95 gives about 0.5, and translationX is interpolated by Interpolation.lerp
         // between the measured width and 0.
         float progress = (offset - 0.9F) / 0.100000024F;
         searchIcon.setTranslationX(Interpolation.lerp(progress, searchIcon.getMeasuredWidth(), 0.0F));
         searchIcon.setAlpha(progress);
         searchIcon.setVisibility(View.VISIBLE);
         return;
      }

      searchIcon.setVisibility(View.INVISIBLE);
   }

   /**
    * Shows the spinner, hides any earlier failure view, then loads boards from the account cache
    * or the API. The result flows through a FlowState shared by the flatMap step and
    * RecommendedBoardsConsumer, and its items start as EmptyList.
    */
   public final void loadRecommendedBoards() {
      Action emptyAction = RxActions.EMPTY;
      Consumer<Object> emptyConsumer = RxActions.EMPTY;
      this.loadingIndicator.setVisibility(View.VISIBLE);
      LoadingFailedHolder loadingFailedHolder = this.loadingFailedHolder;
      if (loadingFailedHolder != null) {
         ((View) loadingFailedHolder.view).setVisibility(View.GONE);
      }

      FlowState state = new FlowState();
      state.value = kotlin.collections.CollectionsKt.emptyList();
      UserSession account = AppSessionManager.instance.getCurrentAccount();
      RecommendedBoards cachedBoards = account.recommendedBoards;
      Observable source;
      // Boards already stored on the account are reused, otherwise they are fetched
      if (cachedBoards == null) {
         // The network call runs on IO and delivers to the main thread. BoardsFetchOperator is
         // built with the account and runs on each emitted item.
         source = AppSessionManager.instance.getApiClient().getService().fetchRecommendedBoards()
                 .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                 .doOnNext(new BoardsFetchOperator(account, (byte) 1));
      } else {
         source = Observable.just(cachedBoards);
      }

      // LoadStartAction runs on subscribe, and LoadErrorHandler receives failures.
      // DeviceUtils.track is given the assembled chain.
      DeviceUtils.track(source.flatMap(new RxCallback(state, (byte) 10), Integer.MAX_VALUE).observeOn(AndroidSchedulers.mainThread())
              .doOnNext(new RecommendedBoardsConsumer(this, state, (byte) 18))
              .doOnSubscribe(new LoadStartAction(this, (byte) 4)).doOnError(new LoadErrorHandler(this, (byte) 1)));
   }

   /**
    * Uses reference equality, not equals. The stored boards list counts as the default, and any
    * other list does not, even with equal content. An empty list is replaced by emptyBoards, and
    * the list scrolls back to the top on every call.
    */
   public final void showBoards(List list) {
      boolean isDefaultList = list == this.boards;
      this.emptyStateController.setVisible(!isDefaultList);
      List shownBoards = list.isEmpty() ? (List) this.emptyBoards.getValue() : list;
      BoardsRecyclerView boardsList = this.boardsList;
      boardsList.setBoards(shownBoards);
      boardsList.scrollToPosition(0);
   }

   /**
    * Rebuilds the default list from three parts in order: for-you recommendations (non-intl only),
    * then editorial picks, then one placeholder row. Each group drops titles already present in
    * sections. With a followed TECH and recommendations TECH and ART, the for-you group is its
    * header plus ART.
    */
   public final void buildBoardList(List sections) {
      ArrayList followedTitles = new ArrayList<>();
      Iterator iterator = sections.iterator();
      while (iterator.hasNext()) {
         String title = ((Section) iterator.next()).getTitleForDisplay();
         if (title != null) {
            followedTitles.add(title);
         }
      }

      ArrayList items = new ArrayList<>();
      if (!this.isIntl) {
         RecommendedBoards recommendedBoards = this.recommendedBoards;
         if (recommendedBoards != null) {
            Iterable recommendedResults = recommendedBoards.getRecommendedResults();
            if (recommendedResults != null) {
               ArrayList unfollowed = new ArrayList<>();
               for (Object result : recommendedResults) {
                  // Titles are matched exactly, so case matters.
                  if (!followedTitles.contains(((TopicInfo) result).title)) {
                     unfollowed.add(result);
                  }
               }

               // A group with nothing left gets no header and adds no rows.
               if (!unfollowed.isEmpty()) {
                  String header = (String) this.forYouTitle.getValue();
                  items.add(new BoardsRecyclerView.HeaderInfo(header, false));
                  items.addAll(unfollowed);
               }
            }
         }
      }

      RecommendedBoards recommendedBoards = this.recommendedBoards;
      if (recommendedBoards != null) {
         Iterable editorialResults = recommendedBoards.getEditorialResults();
         if (editorialResults != null) {
            ArrayList unfollowed = new ArrayList<>();
            for (Object result : editorialResults) {
               if (!followedTitles.contains(((TopicInfo) result).title)) {
                  unfollowed.add(result);
               }
            }

            if (!unfollowed.isEmpty()) {
               // The popular header is only needed when something precedes it
               if (!items.isEmpty()) {
                  String header = (String) this.popularTitle.getValue();
                  items.add(new BoardsRecyclerView.HeaderInfo(header, false));
               }

               items.addAll(unfollowed);
            }
         }
      }

      // Checks the locale again here rather than reading isIntl, so the placeholder follows the
      // current setting.
      String placeholder = AppSessionManager.isTopicLocaleMatch()
              ? (String) this.findMorePlaceholder.getValue() : (String) this.createPlaceholder.getValue();
      // Always appended, so boards is never empty and showBoards never substitutes emptyBoards for
      // it.
      items.add(new BoardsRecyclerView.CustomBoardInfo(placeholder));
      this.boards = items;
      // Clears any query text before the default list is shown.
      this.searchInput.setText(null);
      // Passing the stored field makes showBoards treat it as the default list.
      this.showBoards(this.boards);
   }
}
