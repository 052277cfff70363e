/*
 * LEFT OUT of the build (not in sources.list): library code that the original build pasted into TinyItemAdapter,
 * androidx.paging's PagingDataAdapter and AsyncPagingDataDiffer: the differ's config (ConfigEntry) and its wiring in
 * the constructor, the state-restoration policy that starts PREVENT and is lifted once (RestorationStateListener),
 * getItemCount, getItemId, getItem under the differ's busy flag, addLoadStateListener (addListener) and snapshot.
 * The served paging-runtime builds them; TinyItemAdapter extends its PagingDataAdapter. Moved here verbatim.
 */
package unnamed;

final class TinyItemAdapterLibraryKinds {
    public boolean attached;
    public final ConfigEntry config;

    public TinyItemAdapter(ItemActions actions, LinearLayoutManager layoutManager, Section sectionState3) {
        super();
        // The config must exist before the listener registration below, because addListener reads
        // the config's bridge, presenter and listener list.
        config = new ConfigEntry(new AdapterUpdateCallback(this, (byte) 5), MainDispatcherSource.dispatcher, BackgroundDispatchers.defaultDispatcher);
        // Restoration starts blocked, and the observable is notified so the new policy takes
        // effect.
        restorationPolicy = PrefetchPolicy.PREVENT;
        this.observable.notifyPolicyChanged();
        registerObserver(new AdapterObserver(this, (byte) 1));
        addListener(new RestorationStateListener(this));
        this.actions = actions;
        this.layoutManager = layoutManager;
        this.section = sectionState3;
    }

    // Allows state restoration once, unless a policy was already chosen explicitly.
    public static final void allowStateRestoration(TinyItemAdapter adapter) {
        // Acts only while the policy is still PREVENT and the flag is unset. Once it has run, the
        // flag keeps later calls from doing anything, even if the policy is set back to PREVENT.
        if (adapter.restorationPolicy == PrefetchPolicy.PREVENT && !adapter.attached) {
            PrefetchPolicy policy = PrefetchPolicy.ALLOW;
            adapter.attached = true;
            adapter.restorationPolicy = policy;
            adapter.observable.notifyPolicyChanged();
        }
    }

    @Override
    public final int getItemCount() {
        ConfigEntry config = this.config;
        PageList pending = (PageList) config.pendingList.get();
        // A pending list takes precedence over the presenter's list, and the same rule is used in
        // binding and snapshot.
        if (pending != null) {
            return pending.size();
        }
        return config.presenter.pageList.size();
    }

    @Override
    public final long getItemId(int p1) {
        // Every position reports the same id, -1.
        return -1L;
    }

    // From onBindViewHolder: the item read under the busy flag.
    {
        ConfigEntry config = this.config;
        ValueFlow inGetItem = config.inGetItem;
        Object found;
        // The busy flag is raised while the item is read and lowered afterwards.
        try {
            Object current;
            do {
                current = inGetItem.getValue();
            } while (!inGetItem.compareAndSet(current, Boolean.TRUE));
            config.lastAccessedIndex = p2;
            PageList pending = (PageList) config.pendingList.get();
            found = pending != null ? PageLists.itemAt(pending, p2) : config.presenter.get(p2);
        } finally {
            // This runs in finally, so the flag is lowered even when the lookup throws.
            Object current;
            do {
                current = inGetItem.getValue();
            } while (!inGetItem.compareAndSet(current, Boolean.FALSE));
        }
        Item item = (Item) found;
    }

    public final void addListener(StateListener listener) {
        ConfigEntry config = this.config;
        AtomicReference registered = config.registeredBridge;
        // The bridge is hooked into the presenter only once.
        if (registered.get() == null) {
            LoadStateBridge bridge = config.bridge;
            registered.set(bridge);
            StateTracker tracker = config.presenter.stateTracker;
            ((CopyOnWriteArrayList) ((ListenerHolder) tracker.listenerHolder).listeners).add(bridge);
            CombinedStates current = (CombinedStates) ((ValueFlow) tracker.state).getValue();
            if (current != null) {
                // The bridge is sent the current combined state right away, so it does not wait
                // for the next change.
                bridge.onChanged(current);
            }
        }
        // The listener itself is added on every call, not only the first.
        config.listeners.add(listener);
    }

    public final ItemSnapshot snapshot() {
        ConfigEntry config = this.config;
        PageList pending = (PageList) config.pendingList.get();
        if (pending != null) {
            int last = pending.dataCount - 1;
            ArrayList list = new ArrayList<>();
            // A dataCount of 0 makes last equal -1, so the loop is skipped and the list stays
            // empty. With dataCount 3, items 0, 1 and 2 are copied.
            if (last >= 0) {
                int index = 0;
                while (true) {
                    list.add(pending.getItem(index));
                    if (index == last) {
                        break;
                    }
                    index++;
                }
            }
            return new ItemSnapshot(list, pending.placeholdersBefore, pending.placeholdersAfter);
        }
        PageList pageList = config.presenter.pageList;
        int placeholdersBefore = pageList.placeholdersBefore;
        int placeholdersAfter = pageList.placeholdersAfter;
        ArrayList pages = pageList.pages;
        ArrayList list = new ArrayList<>();
        // Each page's data is appended in page order, and the placeholder counts are carried over
        // unchanged.
        for (Page page : (ArrayList<Page>) pages) {
            CollectionUtils.addAll(page.data, list);
        }
        return new ItemSnapshot(list, placeholdersBefore, placeholdersAfter);
    }
}
