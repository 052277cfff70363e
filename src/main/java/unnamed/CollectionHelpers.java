package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/** Collection helpers. */
public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    /** An empty list with room for as many elements as {@code source} holds. */
    public static <T> ArrayList<T> newArrayList(Collection<? extends T> source) {
        return new ArrayList<>(source.size());
    }
}
