/*
 * A list panel that loads more items when the user scrolls to the bottom. Loading is on once both
 * a service id and a page key are set; then reaching the last row sends a request with the stored
 * key. The key is cleared before the request is sent, so only one load starts until setPageKey
 * supplies the next key. A loading placeholder row is added to the adapter while the request runs.
 */
package flipboard.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import flipboard.app.R;
import flipboard.gui.actionbar.FLToolbar;
import flipboard.model.ConfigService;
import flipboard.model.ContentDrawerListItem;
import flipboard.model.SectionListItem;

import java.util.List;

import unnamed.AppSessionManager;
import unnamed.ConfirmDialogBuilder;
import unnamed.ContentDrawerAdapter;
import unnamed.FlapClient;
import unnamed.FlapRequestTask;
import unnamed.UserSession;

public class ContentDrawerView extends RelativeLayout implements AbsListView.OnScrollListener {
    public ListView listView;
    public ContentDrawerAdapter adapter;
    public FLTextView emptyText;
    public FLBusyView emptySpinner;
    public String serviceId;
    /**
     * Volatile, so a key written by another thread is seen by the scroll handler.
     */
    public volatile String pageKey;

    public ContentDrawerView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // The list shows empty_container whenever the adapter has no items.
        listView = (ListView) findViewById(R.id.menu_list_common);
        listView.setEmptyView(findViewById(R.id.empty_container));
        emptyText = (FLTextView) findViewById(R.id.empty_text);
        emptySpinner = (FLBusyView) findViewById(R.id.empty_spinner);
        adapter = new ContentDrawerAdapter(getContext(), null, null, false);
        listView.setAdapter(adapter);
        FLToolbar fLToolbar = (FLToolbar) findViewById(R.id.toolbar);
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Runs only when the last row is visible. For example, first 10 plus 8 visible reaches 18
        // total and triggers a load, while a total of 0 never does.
        if ((this.serviceId != null) && (this.pageKey != null) && (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount)) {
            String str = this.pageKey;
            // Clearing the key first makes later scroll events skip this block, so the same page
            // is not requested twice.
            this.pageKey = null;
            ContentDrawerAdapter.assertOnUiThread();
            // The loading placeholder is added only once; a non-null selectedItem means it is
            // already in the list.
            if (this.adapter.selectedItem == null) {
                this.adapter.selectedItem = new SectionListItem();
                this.adapter.selectedItem.setTitle(this.adapter.context.getString(R.string.loading));
                this.adapter.items.add(this.adapter.selectedItem);
                this.adapter.notifyDataSetChanged();
            }
            AppSessionManager sum = AppSessionManager.instance;
            FlapClient eventBus = sum.requestBuilder;

            sum = AppSessionManager.instance;
            sum.getClass();
            UserSession session = sum.getCurrentAccount();

            sum = AppSessionManager.instance;
            sum.getClass();
            ConfigService configService = sum.getConfigService(this.serviceId);

            ConfirmDialogBuilder callback = new ConfirmDialogBuilder((byte) 23, this, this.adapter, str, false);
            eventBus.getClass();
            FlapRequestTask requestTask = new FlapRequestTask(eventBus, session, (byte) 2);
            // The service's subsection method name goes into the task's pageKey field, and the
            // saved key travels as the request payload. The callback receives the same key, the
            // adapter and this view.
            requestTask.pageKey = configService.subsectionMethodName;
            requestTask.requestPayload = str;
            requestTask.callback = callback;
            requestTask.start();
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView param_view, int param_scrollState) {
    }

    @Override
    public final boolean onTouchEvent(MotionEvent me) {
        super.onTouchEvent(me);
        return true;
    }

    public void setHasContent(boolean hasContent) {
    }

    public void setItems(List<ContentDrawerListItem> items) {
        this.adapter.setItems(items);
    }

    public void setPageKey(String pageKey) {
        // The scroll listener is attached only if serviceId is already set. Calling setPageKey
        // before setServiceId stores the key but does not enable loading until setPageKey is
        // called again.
        this.pageKey = pageKey;
        if ((this.serviceId != null) && (pageKey != null)) {
            this.listView.setOnScrollListener(this);
        }
    }

    public void setServiceId(String service) {
        this.serviceId = service;
    }

}
