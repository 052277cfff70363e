/*
 * The configured services of services.json, by id and by content domain; null until the file is loaded
 * (at the app's start, by loader, and again by the connected-accounts list).
 */
package unnamed;

import flipboard.model.ConfigService;
import flipboard.model.ConfigServices;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ConfigServiceIndex {
    public static volatile Map byId;
    public static volatile Map byDomain;

    public static final RemoteFileListener loader = new RemoteFileListener() {
        @Override
        public void onLoaded(boolean fromCache, byte[] data, String key) {
            ConfigServices services = (ConfigServices) GsonHelper.fromJsonBytes(ConfigServices.class, data);
            if (services != null) {
                index(services.services);
            }
        }

        @Override
        public void onFailed(String message) {
            FlipLogger.MAIN.warn("services not loaded: %s", message);
        }
    };

    public static void index(List services) {
        if (services == null) return;
        HashMap ids = new HashMap();
        HashMap domains = new HashMap();
        for (Object o : services) {
            ConfigService service = (ConfigService) o;
            ids.put(service.id, service);
            if (service.contentDomainURLs != null) {
                for (String domain : service.contentDomainURLs) {
                    domains.put(domain, service);
                }
            }
        }
        byId = ids;
        byDomain = domains;
    }
}
