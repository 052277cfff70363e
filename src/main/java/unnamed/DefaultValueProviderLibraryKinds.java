/*
 * Library code that the original build merged into DefaultValueProvider (a coroutine dispatcher, a Compose Dp,
 * a kotlinx-serialization list serializer): kinds 21, 22 and 25, which nothing in the tree builds. Left out of
 * the build (it needs the libraries' internals); the case bodies stand here verbatim, one static method per kind.
 */
package unnamed;

import com.flipboard.data.models.FeedItem;

final class DefaultValueProviderLibraryKinds {
    static Object kind21() {
                TaskDispatcher dispatcher = TaskDispatchers.DEFAULT;
                return BackgroundDispatcher.INSTANCE;
    }

    static Object kind22() {
                return new DpValue(0.0f);
    }

    static Object kind25() {
                FeedItem.Companion companion = FeedItem.Companion;
                return new ItemListSerializer(FeedItem.$serializer.INSTANCE, (byte) 0);
    }
}
