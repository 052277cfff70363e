/* Logs the ads of a request whose whole load chain failed. */
package unnamed;

import java.util.List;

public final class AdListChain implements io.reactivex.rxjava3.functions.Consumer<Throwable> {
    public final List ads;

    public AdListChain(List ads) {
        this.ads = ads;
    }

    @Override
    public void accept(Throwable error) {
        AdController.LOG.debug("Ad load failed for " + ads.size() + " ads: " + error);
    }
}
