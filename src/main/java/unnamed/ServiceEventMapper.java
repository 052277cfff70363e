/*
 * Uploads a user-state snapshot (UserSession.saveUserState): the server answers with the state it
 * stored.
 */
package unnamed;

import flipboard.model.UserState;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

public final class ServiceEventMapper implements Function<Object, ObservableSource<?>> {
    public final FlapClient apiClient;

    public ServiceEventMapper(FlapClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public ObservableSource<?> apply(Object state) {
        return apiClient.getService().saveUserState((UserState) state);
    }
}
