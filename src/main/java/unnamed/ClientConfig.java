/*
 * The HTTP client setup an ad-server client is built from (AdApiFactory.createClient).
 */
package unnamed;

import okhttp3.OkHttpClient;

public final class ClientConfig {
    public final OkHttpClient.Builder builder;

    public ClientConfig(OkHttpClient.Builder builder) {
        this.builder = builder;
    }
}
