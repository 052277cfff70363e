/*
 * Builds the notifications page. The constructor inflates the layout and wires pull-to-refresh, an
 * adapter with a NotificationsLoadListener, and an EndlessScrollListener that reports to a
 * TocCallback. bindState turns a NotificationsState into adapter rows: it drops muted items and
 * items without text, records items by social activity id in the sidebar state, and adds a
 * network-error or load-more row when the state calls for one.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.model.FeedItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NotificationsViewHolder extends ItemViewHolder {
	public static final int DEFAULT_VIEW_TYPE;

	public final FlipboardActivity activity;
	public final NotificationsAdapter adapter;
	public final View emptyView;
	public final TextView emptyText;
	public final TextView emptySubtext;
	public final SwipeRefreshLayout refreshLayout;
	public final LinearLayoutManager layoutManager;
	public final EndlessScrollListener scrollListener;
	public final RecyclerView recyclerView;

	static {
		DEFAULT_VIEW_TYPE = 0;
	}

	public NotificationsViewHolder(FlipboardActivity activity,
	                               ViewGroup parent) {
		super(DeviceUtils.inflate(parent,
				R.layout.notifications_page, parent, false));
		this.activity = activity;

		final View view =
				itemView;

		View view2 = view.findViewById(R.id.notifications_empty_view);
		this.emptyView = view2;

		TextView textView = (TextView) view.findViewById(R.id.notifications_empty_text);
		this.emptyText = textView;

		TextView textView2 = (TextView) view.findViewById(R.id.notifications_empty_subtext);
		this.emptySubtext = textView2;

		SwipeRefreshLayout swipeRefreshLayout =
				(SwipeRefreshLayout)
						view.findViewById(R.id.notifications_swipe_refresh);
		// Refresh gestures go to a RefreshCallback that holds this holder and the layout.
		swipeRefreshLayout.setEnabled(true);
		swipeRefreshLayout.setColorSchemeResources(R.color.brand_red);
		swipeRefreshLayout.setOnRefreshListener(() -> FeedSectionUpdater.refreshSection(NotificationRepository.instance.sectionFor(pageCallback), false, false));
		this.refreshLayout = swipeRefreshLayout;

		layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);

		NotificationsAdapter notificationsAdapter = new NotificationsAdapter(activity);
		notificationsAdapter.setCallback(new NotificationsLoadListener(this, notificationsAdapter));

		this.adapter = notificationsAdapter;

		TocCallback tocCallback = new TocCallback(this, (byte) 18);

		this.scrollListener = new EndlessScrollListener(layoutManager, tocCallback);

		RecyclerView recyclerView = view.findViewById(R.id.notifications_list);

		recyclerView.setLayoutManager(this.layoutManager);

		recyclerView.setAdapter(this.adapter);
		recyclerView.addOnScrollListener(this.scrollListener);

		this.recyclerView =
				(RecyclerView) recyclerView;

		view.addOnAttachStateChangeListener(
				new AttachStateListener(this, (byte) 10));
	}

	public NotificationTab pageCallback;

	/** The tab this page shows (pageCallback). */
	public final NotificationTab getTab() {
		return pageCallback;
	}

	public final void setTab(NotificationTab tab) {
		pageCallback = tab;
	}

	/** Keeps the date of the newest notification seen on this page. */
	public final NotificationsAdapter getLastSeenStore() {
		return adapter;
	}

	/** Shows or hides the refresh spinner. */
	public final void setLoading(boolean loading) {
		refreshLayout.setRefreshing(loading);
	}

	public final TextView getEmptyStateText() {
		return emptyText;
	}

	public final TextView getEmptyStateSubText() {
		return emptySubtext;
	}

	/** Shows a page state: the same as bindState. */
	public final void render(NotificationsState state) {
		bindState(state);
	}

	/** The remote id of the section this page shows; null before a tab is bound. */
	public final String getCurrentKey() {
		return pageCallback != null ? pageCallback.getFeedId() : null;
	}

	/**
	 * The state must not be null; a null section uses an empty list as the rows, and the adapter still
	 * receives that section and list.
	 */
	public final void bindState(NotificationsState notificationsState) {
		refreshLayout.setRefreshing(notificationsState.identifier);

		// While the identifier flag is true, the spinner shows and the scroll listener is reset to
		// position 0 with loadTriggered set.
		if (notificationsState.identifier) {
			EndlessScrollListener endlessScrollListener = scrollListener;
			endlessScrollListener.getClass();
			endlessScrollListener.lowestSeenPosition = 0;
			endlessScrollListener.loadTriggered = true;

			recyclerView.smoothScrollToPosition(0);
		}

		Section getSectionState =
				notificationsState.section;

		List notificationRows;

		if (getSectionState == null) {
			notificationRows = java.util.Collections.emptyList();
		} else {
			Iterable items = getSectionState.items;

			List unmutedItems = new ArrayList();

			for (Object el : items) {
				FeedItem feedItem = (FeedItem) el;

				AppSessionManager companion = AppSessionManager.instance;

				companion.getClass();

				// AppSessionManager.instance must be set, because each item is checked against the
				// current account's mute list.
				if (!companion.getCurrentAccount().isItemMuted(feedItem, true)) {
					unmutedItems.add(el);
				}
			}

			List withPopulatedText = new ArrayList();

			for (Object el : unmutedItems) {
				String text = ((FeedItem) el).getText();

				// Items with null text, or with text for which StringsKt.isBlank returns true, are left out
				// of every later step.
				if (text != null && !kotlin.text.StringsKt.isBlank(text)) {
					withPopulatedText.add(el);
				}
			}

			// This substituted list only feeds the sidebar map below; the visible rows are still
			// built from withPopulatedText.
			List itemsMappedToRootActivity = new ArrayList(CollectionSizeKt.sizeOrDefault(withPopulatedText, 10));

			Iterator iterator = withPopulatedText.iterator();

			while (iterator.hasNext()) {
				FeedItem feedItem = (FeedItem) iterator.next();

				List<FeedItem> referredByItems = feedItem.getReferredByItems();

				if (referredByItems != null) {
					// Prefer the item that referred to this one, when there is one.
					FeedItem rootItem = (FeedItem) kotlin.collections.CollectionsKt.firstOrNull(referredByItems);

					if (rootItem != null) {
						feedItem = rootItem;
					}
				}

				itemsMappedToRootActivity.add(feedItem);
			}

			int capacity = kotlin.collections.MapsKt.mapCapacity(CollectionSizeKt.sizeOrDefault(itemsMappedToRootActivity, 10));

			// Capacity is at least 16. When two items share a social activity id, the later one
			// replaces the value while the key keeps its first position in iteration order.
			Map mapRootActivityToItem = new LinkedHashMap(capacity < 16 ? 16 : capacity);

			for (Object withPopulatedSocialActivityId : itemsMappedToRootActivity) {
				FeedItem feedItem2 = (FeedItem) withPopulatedSocialActivityId;

				String getRootActivityId = feedItem2.getSocialActivityId();

				// A null social activity id throws NullPointerException here and aborts the whole
				// bind.
				getRootActivityId.getClass();

				mapRootActivityToItem.put(getRootActivityId, withPopulatedSocialActivityId);
			}

			AppSessionManager manager2 =
					AppSessionManager.instance;

			manager2.getClass();
			manager2.getSidebarState().putActivities(mapRootActivityToItem);

			// Convert the items with text into notification rows.
			List rows =
					new ArrayList(CollectionSizeKt.sizeOrDefault(withPopulatedText, 10));

			for (Object item : withPopulatedText) {
				FeedItem follow_detail = (FeedItem) item;

				int rowTypeMarker =
						NotificationRow.CTOR_TEMPLATE_TYPE;
				follow_detail.getClass();
				rows.add(new NotificationRow(RowType.ITEM, follow_detail));
			}

			// With no rows while offline, the page shows a single NETWORK_ERROR row. With three
			// rows while online, in a section that is not single-item, the three rows are passed
			// with a LOAD_MORE row to CollectionsKt.plus. Offline or single-item sections show their rows
			// unchanged.
			if (rows.isEmpty() && !AppSessionManager.instance.getSyncManager().isOnline()) {
				notificationRows = java.util.Collections.singletonList(new NotificationRow(RowType.NETWORK_ERROR, null));
			} else if (!getSectionState.isSingleItem && !rows.isEmpty()) {
				AppSessionManager manager4 = AppSessionManager.instance;

				manager4.getClass();

				if (manager4.getSyncManager().isOnline()) {
					notificationRows =
							kotlin.collections.CollectionsKt.plus(rows, new NotificationRow(RowType.LOAD_MORE, null));
				} else {
					notificationRows = rows;
				}
			} else {
				notificationRows = rows;
			}
		}

		// The tab's empty-state text shows while it has no rows and is not loading.
		emptyView.setVisibility(notificationRows.isEmpty() && !notificationsState.identifier ? View.VISIBLE : View.GONE);

		NotificationsAdapter notificationsAdapter = adapter;

		notificationsAdapter.getClass();

		// The adapter keeps its own list object: it is cleared and refilled in place, and
		// refreshItems is called only after both the section and the rows are set.
		notificationsAdapter.setSection(getSectionState);

		List items2 = notificationsAdapter.getItems();

		items2.clear();
		items2.addAll(notificationRows);
		notificationsAdapter.refreshItems();
	}
}
