/*
 * Tells flap, off the main thread, that the session no longer holds the account of one service.
 */
package unnamed;

import java.util.Map;

public final class RemoveAccountRequest extends AbstractLauncher {
    public final FlapClient flap;
    /**
     * Set by the caller before submit; execute reads it only when building the URL, where it
     * becomes the value of the "service" parameter.
     */
    public String service;

    public RemoveAccountRequest(FlapClient flap, UserSession session) {
        super(session);
        this.flap = flap;
    }

    public void submit() {
        launch();
    }

    @Override
    public void execute() {
        String url = this.flap.buildUrl("/v1/removeAccount", this.session, "service", this.service);
        FlapClient.log.debug("flap.removeAccount: url=%s", url);
        // Success needs no handling and a failure is only logged, so nothing here reports either
        // outcome back to the caller.
        FlapClient.send(new FlapListener() {
            @Override
            public void onSuccess(Map result) {
            }

            @Override
            public void onError(String message) {
                FlapClient.log.error("flap.removeAccount: %s", message);
            }
        }, url);
    }
}
