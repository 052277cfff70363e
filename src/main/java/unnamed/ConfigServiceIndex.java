/*
 * The configured services of services.json, by id and by content domain; null until the file is loaded.
 */
package unnamed;

import flipboard.model.ConfigService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ConfigServiceIndex {
    public static volatile Map byId;
    public static volatile Map byDomain;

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
