/*
 * Shows the account services a user can connect, split into already connected accounts and
 * accounts that can be added. onCreateView supplies the ListView, and onActivityCreated attaches
 * the adapter and requests services.json with this fragment as listener. onServicesLoaded then
 * parses the bytes, builds rows with buildListItems and hands them to runOnMainRunnable. Clicking
 * a connected service opens its lists in ServiceListActivity; clicking an unconnected one starts
 * login, after a confirmation dialog in one case. The listener is removed in onDestroyView.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import flipboard.activities.FlipboardActivity;
import flipboard.activities.ServiceListActivity;
import flipboard.app.R;
import flipboard.model.ConfigService;
import flipboard.model.ConfigServices;
import flipboard.service.Account;
import flipboard.model.ContentDrawerListItem;
import flipboard.model.ContentDrawerListItemBase;
import flipboard.model.ContentDrawerListItemHeader;
import flipboard.model.UserService;
import flipboard.toolbox.usage.UsageEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ServiceListFragment extends LifecycleFragment implements RemoteFileListener, AdapterView.OnItemClickListener {
    public static final FlipLogger LOG = FlipLogger.forName("social_networks");
    public ListView listView;
    public ContentDrawerAdapter adapter;
    public RemoteConfigFile servicesRequest;
    public List services;
    public boolean isTabMode;

    /**
     * Builds the rows in two passes. The first pass collects add-account candidates: services
     * flagged showSignIn, supported, and not the one excluded id. The second pass, in input order,
     * moves each connected service into a connected section as a modified copy, adding that
     * section's header once before its first entry. Example: with A connected and B not connected,
     * both eligible, the result is [connected header, A, add-account header, B].
     */
    public static ArrayList buildListItems(List list) {
        int size = list.size();
        ArrayList addableServices = new ArrayList(size);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ConfigService configService = (ConfigService) it.next();
            if (configService.showSignIn && !configService.id.equals("flipboard") && ServiceRegistry.isSupported(configService)) {
                addableServices.add(configService);
            }
        }
        int size2 = list.size();
        boolean headerAdded = false;
        ArrayList items = new ArrayList(size2);
        AppSessionManager appSessionManager = AppSessionManager.instance;
        appSessionManager.getClass();
        UserSession currentAccount = appSessionManager.getCurrentAccount();
        Iterator it2 = list.iterator();
        while (it2.hasNext()) {
            ConfigService service = (ConfigService) it2.next();
            Account account = currentAccount.findAccountByService(service.id);
            Object[] objArr = {service.id, Boolean.valueOf(account != null)};
            LOG.info("    service %s: logged in = %s", objArr);
            // An unconnected service with one hard-coded id is dropped from the candidates.
            // Removing an element the ArrayList does not hold is a no-op.
            if (account != null || !service.id.equals("googlereader")) {
                if (account != null) {
                    UserService userService = account.userService;
                    // Connected services bypass the showSignIn check; only the excluded id and
                    // unsupported services are kept out.
                    if (!service.id.equals("flipboard") && ServiceRegistry.isSupported(service)) {
                        // The copy gets the account's profile image, clipped round, as icon and
                        // its screen name as description.
                        ContentDrawerListItemBase copy = service.copy();
                        copy.icon = String.valueOf(userService.getProfileImageUrl());
                        copy.clipRound = true;
                        copy.description = String.valueOf(userService.getScreenname());
                        if (!headerAdded) {
                            items.add(new ContentDrawerListItemHeader(String.valueOf(appSessionManager.appContext.getString(R.string.connected_accounts)), null));
                            headerAdded = true;
                        }
                        items.add(copy);
                        addableServices.remove(service);
                    }
                }
            } else {
                addableServices.remove(service);
            }
        }
        // The add-account header is only added when at least one candidate remains, so a user with
        // everything connected sees no empty section.
        if (addableServices.size() > 0) {
            items.add(new ContentDrawerListItemHeader(appSessionManager.appContext.getString(R.string.add_account_section_title), null));
            items.addAll(addableServices);
        }
        return items;
    }

    @Override
    public final void onLoaded(boolean z, byte[] bArr, String str) {
        // A null parse result counts as bad data and ends in throwIOException.
        ConfigServices configServices = (ConfigServices) GsonHelper.fromJsonBytes(ConfigServices.class, bArr);
        if (configServices != null) {
            // services is kept on the fragment; the built rows go to DispatchTask3 through
            // runOnMainRunnable rather than being applied here.
            this.services = configServices.services;
            ConfigServiceIndex.index(this.services);
            ArrayList buildListItems = buildListItems(this.services);
            AppSessionManager appSessionManager = AppSessionManager.instance;
            appSessionManager.getClass();
            appSessionManager.runOnMainRunnable(() -> this.adapter.setItems(buildListItems));
            return;
        }
        ConfigHelper.throwIOException("Bad data in services.json");
    }

    @Override
    public final void onFailed(String str) {
        FlipLogger.MAIN.debug("Loading services failed");
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The adapter and the click listener are both set around the services request, and the
        // adapter is created before the request starts.
        ContentDrawerAdapter contentDrawerAdapter = new ContentDrawerAdapter(requireContext(), null, null, false);
        this.adapter = contentDrawerAdapter;
        this.listView.setAdapter(contentDrawerAdapter);
        AppSessionManager appSessionManager = AppSessionManager.instance;
        appSessionManager.getClass();
        // The returned request is kept so onDestroyView can unregister this listener.
        this.servicesRequest = appSessionManager.fetchFile("services.json", this);
        this.listView.setOnItemClickListener(this);
        // Session events matching ViewHistoryQuery are delivered to MultiRoleCallback kind 4 on
        // the main-thread scheduler, and only until the lifecycle stream emits DESTROY.
        io.reactivex.rxjava3.core.Observable<Object> events = UserSession.eventBus.subject.filter(new ViewHistoryQuery());
        io.reactivex.rxjava3.core.Observable<Object> r = lifecycleObservable();
        LifecycleEvent lifecycle = LifecycleEvent.DESTROY;
        if (lifecycle != null) {
            io.reactivex.rxjava3.core.Observable<Object> destroyEvents = r.filter(new MultiRoleAdapter(lifecycle, (byte) 28));
            events.takeUntil(destroyEvents).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new MultiRoleCallback(this, (byte) 4), RxActions.ON_ERROR, RxActions.EMPTY);
            return;
        }
        ConfigHelper.throwNullPointer("event == null");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getArguments() must be non-null; a missing argument_is_tab key reads as false.
        this.isTabMode = getArguments().getBoolean("argument_is_tab");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The ListView is inflated with a null parent, so no container layout params apply;
        // dividers are then removed.
        ListView listView = (ListView) layoutInflater.inflate(R.layout.left_drawer_listview, (ViewGroup) null);
        this.listView = listView;
        listView.setDivider(null);
        this.listView.setDividerHeight(0);
        return this.listView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Relies on onActivityCreated having set servicesRequest.
        this.servicesRequest.loadListeners.remove(this);
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // The row at the clicked position is cast to ConfigService.
        ConfigService configService = (ConfigService) (ContentDrawerListItem) this.adapter.items.get(i);
        AppSessionManager appSessionManager = AppSessionManager.instance;
        appSessionManager.getClass();
        UserSession currentAccount = appSessionManager.getCurrentAccount();
        if (currentAccount.findAccountByService(configService.id) == null) {
            // A confirmation dialog is shown first only when the account check passes and the
            // service id matches one hard-coded id. Its listener, ServiceLoginAction kind 3,
            // handles the answer. Every other unconnected service goes straight to startLogin.
            if (currentAccount.hasNoFlipboardAccount() && "twitter".equals(configService.id)) {
                String format = String.format(getString(R.string.create_account_from_social_network_by_continuing), configService.getName());
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder();
                alertDialogBuilder.message = format;
                alertDialogBuilder.setPositiveButton(R.string.ok_button);
                alertDialogBuilder.setNegativeButton(R.string.not_now_button);
                alertDialogBuilder.setListener(new ServiceLoginAction(this, configService, (byte) 3));
                alertDialogBuilder.show(getParentFragmentManager(), "alert_dialog");
                return;
            }
            startLogin(configService);
            return;
        }
        // For a connected service with id x, the page key is getMyLists?service=x and no title is
        // passed.
        String str = "getMyLists?service=" + configService.id;
        Context activity = getActivity();
        Intent intent = new Intent(activity, ServiceListActivity.class);
        intent.putExtra("key_account_id", configService.id);
        intent.putExtra("key_pagekey", str);
        intent.putExtra("key_title", (String) null);
        activity.startActivity(intent);
    }

    @Override
    public final void onVisibilityChanged(boolean z) {
        super.onVisibilityChanged(z);
        // Submits an enter usage event when the fragment becomes visible, but only in tab mode.
        if (this.isTabMode && z) {
            UsageEvent.create(UsageEvent.EventAction.enter, UsageEvent.EventCategory.toc).set(UsageEvent.CommonEventData.type, "accounts").submit();
        }
    }

    public final void startLogin(ConfigService configService) {
        AppSessionManager appSessionManager = AppSessionManager.instance;
        appSessionManager.getClass();
        // Without a connection a toast is shown and no login starts; a detached fragment with a
        // null activity also does nothing.
        if (!appSessionManager.getSyncManager().isConnected()) {
            ToastUtils.showToast(R.string.network_not_available, requireContext());
            return;
        }
        FlipboardActivity flipboardActivity = (FlipboardActivity) getActivity();
        if (flipboardActivity != null) {
            String id = configService.id;
            id.getClass();
            AppPromptHelper.openServiceLogin(flipboardActivity, id, "usageSocialLoginOriginSocialPane", null, null, null);
        }
    }
}
