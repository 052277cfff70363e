/*
 * A request that removes an item from a magazine for the account; submit sends it and hands the
 * outcome to the callback on the main thread.
 */
package unnamed;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public final class UnmuteRequest {
    public final EventBus eventBus;
    public final UserSession account;
    public String magazineId;
    public String itemId;
    public String sourceUrl;
    public SectionItemAction callback;

    public UnmuteRequest(EventBus eventBus, UserSession account) {
        this.eventBus = eventBus;
        this.account = account;
    }

    public void submit() {
        DeviceUtils.track(DeviceUtils.client(AppSessionManager.instance).removeItem(this.magazineId, this.itemId, this.sourceUrl)
                .subscribeOn(SchedulerHolder.io).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> this.callback.onResult(response.success), error -> this.callback.onResult(false)));
    }
}
