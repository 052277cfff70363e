/*
 * Sends the magazine menus' requests on a magazine's target (AppSessionManager.magazineLoader):
 * load asks the server to reset the magazine's cover and tells the callback how it ended.
 */
package unnamed;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class MagazineLoader {
    public void load(UserSession user, String magazineTarget, Object options, MagazineTargetCallback callback) {
        DeviceUtils.track(DeviceUtils.api(AppSessionManager.instance).resetMagazineCover(magazineTarget)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(callback::onResult)
                .doOnError(error -> callback.onResult(null)));
    }
}
