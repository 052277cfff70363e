/*
 * Shows a paged list of suggested users for one uid, list type and optional service, and an
 * empty-state panel when nothing is listed. loadUsers starts a fetch: either a contacts task or a
 * UserListRequest whose callback is this fragment. onLoadSuccess and onLoadError then post tasks
 * to the main handler. onCreate must read the arguments before onCreateView runs, because
 * onCreateView switches on listType and serviceId.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import flipboard.app.R;
import flipboard.model.FeedSectionLink;
import flipboard.model.UserListResult;
import flipboard.toolbox.usage.UsageEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserListFragment extends LifecycleFragment implements UserListCallback {
    public MultiTypeFeedAdapter adapter;
    public final ActivityResultLauncher contactsPickerLauncher;
    public ContentResolver contentResolver;
    public Cursor cursor;
    public TextView emptyButton;
    public ViewGroup emptyView;
    /**
     * Cleared only in onCreateView, for SUGGESTED_FOLLOWERS with a non-blank serviceId other than
     * the home literal that the current account lacks. While it is false, loadUsers does nothing.
     */
    public boolean enabled;
    /**
     * When set, updateEmptyState shows a request-error or no-connection title instead of a
     * suggestion hint, and hides the button.
     */
    public boolean hasError;
    public LinearLayoutManager layoutManager;
    /**
     * Keeps at most one fetch in flight. updateEmptyState also treats a running load as not empty.
     */
    public boolean loading;

    public SuggestionSource listType;
    public String nextPageKey;
    /**
     * Usage source tag handed to the adapter. It is set first from listType and then overridden by
     * serviceId when that is non-blank.
     */
    public String findFriendsSource;
    public String serviceId;
    public TextView emptyTitle;
    public RecyclerView userList;
    public String uid;
    /**
     * When true, the next result or error is logged once through logFindFriendsUsage, which resets
     * it.
     */
    public boolean usageSubmitPending;

    public UserListFragment() {
        this.enabled = true;
        this.items = new ArrayList<>();
        this.usageSubmitPending = false;
        // Registration happens in the constructor because androidx only allows
        // registerForActivityResult before the fragment reaches the created state.
        this.contactsPickerLauncher = registerForActivityResult(new ActivityResultContracts.PickContact(), new InviteClickHandler(this, (byte) 29));
    }

    /**
     * Re-serialises the raw map to JSON and parses it as UserListResult. When parsing yields null,
     * both the list and pageKey are null.
     */
    @Override
    public final void onLoadSuccess(Object object) {
        Map map = (Map) object;
        UserListResult userListResult = (UserListResult)
                GsonHelper.fromJsonString(UserListResult.class, GsonHelper.toJsonString(map));
        List<FeedSectionLink> list = userListResult != null ? userListResult.items : null;

        // Logged before the post, so the event counts the items as received. A null list is logged
        // as a failure.
        if (usageSubmitPending) {
            logFindFriendsUsage(list);
        }
        final String pageKey = userListResult != null ? userListResult.pageKey : null;
        // Hands the list and page key to LoadResultTask through the main handler, so they are
        // applied on the main thread whatever thread delivered the result.
        AppSessionManager.instance.mainHandler.post(new LoadResultTask(this, list, pageKey, (byte) 13));
    }

    /**
     * The message is not used. A pending usage event is recorded with success 0 and no item count.
     */
    @Override
    public final void onLoadError(String message) {
        if (usageSubmitPending) {
            logFindFriendsUsage((List) null);
        }
        AppSessionManager.instance.mainHandler.post(new LoadUsersTask(this, (byte) 1));
    }

    public final ArrayList<FeedSectionLink> items;

    /**
     * listType must be the exact name of a SuggestionSource constant. Any other string makes
     * valueOf throw IllegalArgumentException.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            uid = arguments.getString("uid");
            String listTypeName = arguments.getString("listType");
            listType = SuggestionSource.valueOf(listTypeName);
            String serviceIdArgument = arguments.getString("serviceId");
            serviceId = serviceIdArgument;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        ViewGroup rootView = null;
        // Sets the default source tag from the list type. Other types leave findFriendsSource
        // unset unless serviceId sets it below.
        switch (listType) {
            case SUGGESTED_FOLLOWERS_FROM_EMAIL:
                findFriendsSource = "find_friends_contacts";
                break;
            case SUGGESTED_FOLLOWERS:
                findFriendsSource = "find_friends";
                break;
            default:
                break;
        }
        rootView = (ViewGroup) layoutInflater.inflate(R.layout.user_list, null);
        userList = (RecyclerView) rootView.findViewById(R.id.user_list_view);
        getContext();
        layoutManager = new LinearLayoutManager(getContext(), 1, false);
        userList.setLayoutManager(layoutManager);
        emptyView = (ViewGroup) rootView.findViewById(R.id.empty);
        emptyTitle = (TextView) rootView.findViewById(R.id.empty_title);
        emptyButton = (TextView) rootView.findViewById(R.id.empty_button);
        boolean isBlank = CommonUtils.isNullOrBlank(serviceId);
        // A request for another service's followers is disabled up front when the account is not
        // connected to that service. loadUsers then never sends it, and for the user's own list
        // updateEmptyState offers a login button.
        if (listType == SuggestionSource.SUGGESTED_FOLLOWERS) {
            boolean isOtherService = !isBlank && !"flipboard".equals(serviceId);
            boolean hasService = AppSessionManager.instance.getCurrentAccount().hasService(serviceId);
            if (isOtherService && !hasService) {
                enabled = false;
            }
        }
        // serviceId overrides the tag taken from listType. For example, "weibo" maps to index 1
        // and "find_friends_weibo", the home literal to index 2, and an unknown id such as "x" to
        // -1 and plain "find_friends".
        if (!isBlank) {
            if (serviceId.equals(SuggestionSource.SUGGESTED_FOLLOWERS_FROM_EMAIL.name())) {
                findFriendsSource = "find_friends_contacts";
            } else {
                String serviceId = this.serviceId;
                int sourceIndex = 2;
                switch (serviceId) {
                    case "twitter":
                        sourceIndex = 0;
                        break;
                    case "weibo":
                        sourceIndex = 1;
                        break;
                    case "flipboard":
                        break;
                    default:
                        sourceIndex = -1;
                        break;
                }
                switch (sourceIndex) {
                    case 0:
                        findFriendsSource = "find_friends_twitter";
                        break;
                    case 1:
                        findFriendsSource = "find_friends_weibo";
                        break;
                    case 2:
                        findFriendsSource = "find_friends_flipboard";
                        break;
                    default:
                        findFriendsSource = "find_friends";
                        break;
                }
            }
        }

        final String source = this.findFriendsSource;
        adapter = new MultiTypeFeedAdapter();
        adapter.data = this;
        adapter.source = source;
        userList.setAdapter(adapter);
        userList.addOnScrollListener(new ScrollListener2(this, (byte) 9));
        Subject<Object> userEvents = UserSession.eventBus.subject;
        Observable<Object> lifecycle = lifecycleObservable();
        FragmentLifecycleEvent destroyEvent = FragmentLifecycleEvent.DESTROY;
        if (destroyEvent != null) {
            // user events are observed until the fragment is destroyed
            Observable<Object> destroyEvents = lifecycle.filter(new MultiRoleAdapter(destroyEvent, (byte) 28));
            Observable<Object> userEventStream = userEvents.takeUntil(destroyEvents).observeOn(AndroidSchedulers.mainThread());
            userEventStream.subscribe(new DispatchingWrapper(this, (byte) 17), RxActions.errorConsumer);
            // The first fetch starts only after the views, adapter and subscription exist.
            // updateEmptyState runs straight after, so the panel already sees the loading flag
            // just set.
            loadUsers();
            updateEmptyState();
            return rootView;
        }
        ConfigHelper.throwNullPointer("event == null");
        return null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Cursor cursor = this.cursor;
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Turns the empty-state button into an invite button handled by InviteClickHandler kind 1.
     * Kind 0 is the login variant set in updateEmptyState.
     */
    public final void showInviteButton() {
        emptyButton.setVisibility(View.VISIBLE);
        emptyButton.setText(R.string.follow_invite_friends_button);
        emptyButton.setOnClickListener(new InviteClickHandler(this, (byte) 1));
    }

    /**
     * Records one connect_find_friends event targeted at serviceId. A received list gives success
     * 1 and num_items (12 users give num_items 12); anything else gives success 0. The pending
     * flag is then cleared so the next result is not logged again.
     */
    public final void logFindFriendsUsage(List<FeedSectionLink> list) {
        UsageEvent event = UsageEvent.create(UsageEvent.EventAction.connect_find_friends, UsageEvent.EventCategory.social).set(UsageEvent.CommonEventData.target_id, serviceId);
        if (list != null) {
            event.set(UsageEvent.CommonEventData.success, Integer.valueOf(1));
            event.set(UsageEvent.CommonEventData.num_items, Integer.valueOf(list.size()));
        } else {
            event.set(UsageEvent.CommonEventData.success, Integer.valueOf(0));
        }
        event.submit();
        usageSubmitPending = false;
    }

    /**
     * Does nothing when disabled or already loading. Otherwise it sets loading and picks the fetch
     * path by list type.
     */
    public final void loadUsers() {
        if (enabled && !loading) {
            loading = true;
            if (listType == SuggestionSource.SUGGESTED_FOLLOWERS_FROM_EMAIL) {
                AppSessionManager.runAsyncRunnable(new LoadUsersTask(this, (byte) 0));
            } else {
                // Only null counts as the home service here; a blank non-null id does not. A blank
                // id is also never copied to request.serviceId below.
                boolean isFlipboard = serviceId == null || serviceId.equals("flipboard");
                FlapClient apiClient = AppSessionManager.instance.getApiClient();
                String userId = uid;
                String pageKey = nextPageKey;
                SuggestionSource suggestionSource = listType;
                String service = serviceId;
                UserSession currentAccount = AppSessionManager.instance.getCurrentAccount();

                UserListRequest request = new UserListRequest(apiClient, currentAccount);
                request.uid = userId;
                request.pageKey = pageKey;
                request.listType = suggestionSource;
                request.flipboardService = isFlipboard;
                if (!CommonUtils.isNullOrBlank(service)) {
                    request.serviceId = service;
                }
                request.callback = this;
                request.send();
            }
        }
    }

    /**
     * Shows the list or the panel, then sets the panel's title and button. Lists of other users,
     * and other list types, leave the title and button untouched unless hasError is set.
     */
    public final void updateEmptyState() {
        // The panel appears only when there are no items
        // and no load is running.
        if (items.isEmpty() && !loading) {
            emptyView.setVisibility(View.VISIBLE);
            userList.setVisibility(View.GONE);
        } else {
            userList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        if (hasError) {
            if (AppSessionManager.instance.getNetworkManager().isConnected()) {
                emptyTitle.setText(R.string.find_friends_request_error_text);
            } else {
                emptyTitle.setText(R.string.find_friends_no_internet_text);
            }
            emptyButton.setVisibility(View.GONE);
            return;
        }
        boolean equals = AppSessionManager.instance.getCurrentAccount().userId.equals(uid);
        SuggestionSource suggestionSource = listType;

        if (suggestionSource == SuggestionSource.SUGGESTED_FOLLOWERS) {
            if (equals) {
                boolean isOtherService = !CommonUtils.isNullOrBlank(serviceId) && !"flipboard".equals(serviceId);
                boolean hasService = AppSessionManager.instance.getCurrentAccount().hasService(serviceId);
                // Covers three cases for the user's own suggested list. A home or blank service
                // gives the empty-suggestions title with an invite button. A connected other
                // service puts its display name into the formatted title, also with an invite
                // button. A disconnected one gets a login prompt.
                if (!isOtherService || hasService) {
                    if (!isOtherService) {
                        emptyTitle.setText(R.string.follow_empty_flipboard_suggestions);
                        showInviteButton();
                        return;
                    }

                    emptyTitle.setText(LenientFormatter.format(AppSessionManager.instance.appContext.getString(R.string.follow_empty_social_network_suggestions_format), new Object[]{AppSessionManager.instance.getConfigService(serviceId).displayName()}));
                    showInviteButton();
                } else {
                    emptyTitle.setText(LenientFormatter.format(getString(R.string.follow_not_logged_in_to_social_network_format, new Object[]{AppSessionManager.instance.getConfigService(serviceId).displayName()})));
                    emptyButton.setVisibility(View.VISIBLE);
                    emptyButton.setText(R.string.login_button);
                    emptyButton.setOnClickListener(new InviteClickHandler(this, (byte) 0));
                }
            }
        } else if (suggestionSource == SuggestionSource.SUGGESTED_FOLLOWERS_FROM_EMAIL && equals) {
            emptyTitle.setText(R.string.follow_empty_suggestions_from_email);
            showInviteButton();
        }
    }
}
