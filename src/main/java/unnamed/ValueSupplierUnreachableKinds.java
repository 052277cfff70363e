/*
 * App kinds that the original build kept in ValueSupplier and that nothing constructs: the ad
 * server's response interceptor (5) and the client built with it (8), and a Flap serializer
 * adapter (15), whose classes (AdResponseInterceptor, FlipResult, FlusImages, SerializerAdapter)
 * exist nowhere and can't be inferred. Moved here verbatim (switch of invoke()); left out of the build.
 */
package unnamed;

import com.flipboard.networking.flap.data.FlipResult;
import com.flipboard.networking.flap.data.FlusImages;

final class ValueSupplierUnreachableKinds {
    public byte kind;

    Object invoke() {
        switch (this.kind) {
            case 5:
                return new AdResponseInterceptor();
            case 8: {
                SyncManager syncManager = AppSessionManager.instance.getSyncManager();
                ClientBuilder newBuilder = syncManager.firebaseAnalyticsLazy.newBuilder();
                newBuilder.interceptors.add(AdApiFactory.commonInterceptor);
                // Same chain as case 7, except the middle interceptor is the lazily held response
                // interceptor.
                newBuilder.interceptors.add((AdResponseInterceptor) AdApiFactory.responseInterceptorLazy.getValue());
                newBuilder.interceptors.add(AdApiFactory.loggingInterceptor);
                return (FeedApiService) AdApiFactory.createClient(new ClientConfig(newBuilder), null).build().create(FeedApiService.class);
            }
            case 15: {
                FlipResult.Companion companion = FlipResult.Companion;
                // Wraps the FlusImages serializer and passes selector byte 0 to SerializerAdapter.
                return new SerializerAdapter(FlusImages.$serializer.INSTANCE, (byte) 0);
            }
        }
        return null;
    }
}
