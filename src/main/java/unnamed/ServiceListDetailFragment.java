/*
 * The lists of a connected service (ServiceListActivity): a ContentDrawerView whose first page is
 * requested with the "pageKey" argument (such as "getMyLists?service=<id>"); the reply fills the
 * list and hands over the next page key, and the view loads further pages when scrolled to the end.
 * Its menu's "Log out" asks to confirm, and DialogDismissAction then removes the service's account
 * (account = the service id) and closes the screen.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import flipboard.app.R;
import flipboard.gui.ContentDrawerView;

public class ServiceListDetailFragment extends LifecycleFragment {
    public String account;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        String serviceId = args.getString("service_id");
        account = serviceId;
        setHasOptionsMenu(true);
        String pageKey = args.getString("pageKey");
        ContentDrawerView drawerView = (ContentDrawerView) inflater.inflate(R.layout.service_list_detail, container, false);
        drawerView.setServiceId(serviceId);
        drawerView.setPageKey(pageKey);
        // The first page is requested as ContentDrawerView requests the next ones: the service's
        // subsection method with the page key as its parameter.
        AppSessionManager session = AppSessionManager.instance;
        FlapRequestTask task = new FlapRequestTask(session.requestBuilder, session.getCurrentAccount(), (byte) 2);
        task.pageKey = session.getConfigService(serviceId).subsectionMethodName;
        task.requestPayload = pageKey;
        task.callback = new ConfirmDialogBuilder((byte) 23, drawerView, drawerView.adapter, pageKey, false);
        task.start();
        return drawerView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(R.string.log_out).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AlertDialogBuilder builder = new AlertDialogBuilder();
        String name = AppSessionManager.instance.getConfigService(account).getName();
        builder.title = LenientFormatter.format(getString(R.string.confirm_log_out_title_format), name);
        builder.setPositiveButton(R.string.log_out);
        builder.setNegativeButton(R.string.cancel_button);
        builder.dismissListener = new DialogDismissAction(this, (byte) 0);
        builder.show(getParentFragmentManager(), "sign_out");
        return true;
    }
}
