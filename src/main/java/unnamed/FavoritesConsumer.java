/*
 * The consumer keeps no state, so one shared INSTANCE serves every subscription, and each value is
 * posted unchanged.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

/** Announces each loaded favorites result on SectionUtils.adSubject. */
public final class FavoritesConsumer implements Consumer<Object> {
    public static final FavoritesConsumer INSTANCE = new FavoritesConsumer();

    @Override
    public void accept(Object favorites) {
        SectionUtils.adSubject.post(favorites);
    }
}
