/*
 * Library code that the original build merged into IndexedValueProvider (kotlinx.serialization adapters of the
 * flap result types, kotlin-reflect service lists, Compose defaults, tracking storage), plus kinds that nothing in
 * the first commit constructs; moved here verbatim, left out of the build because it needs those libraries'
 * internals and classes that exist nowhere.
 */
package unnamed;

import com.flipboard.networking.flap.data.RecommendedFilterItem;
import com.flipboard.networking.flap.data.RecommendedFiltersResult;
import com.flipboard.networking.flap.data.SearchItemResult;
import com.flipboard.networking.flap.data.SearchItemsResult;
import com.flipboard.networking.flap.data.SearchResultCategory;
import com.flipboard.networking.flap.response.RssFeedResponse;
import com.flipboard.networking.flap.response.RssResponse;
import android.content.Context;
import android.os.Build;
import com.flipboard.networking.flap.data.SearchCategoriesResult;
import com.flipboard.networking.flap.response.SectionLink;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ServiceConfigurationError;

final class IndexedValueProviderLibraryKinds {
    static Object invoke(byte kind) {
        switch (kind) {
            case (byte) 0:
                // The sorted features are used only for their count: a sorted list of three
                // entries yields three new implementations. Each one is an Api28Feature on API 28
                // and above, and a LegacyFeature below that.
                List features = (List) LazyRegistry.features.getValue();
                List sorted = ListUtils.sortedWith(new IndexedComparator((byte) 4), features);
                ArrayList implementations = new ArrayList();
                int size = sorted.size();
                for (int i = 0; i < size; i++) {
                    implementations.add(Build.VERSION.SDK_INT >= 28 ? new Api28Feature() : new LegacyFeature());
                }
                return implementations;
            case (byte) 1:
                RecommendedFiltersResult.Companion companion = RecommendedFiltersResult.Companion;
                return new SerializerAdapter(RecommendedFilterItem.$serializer.INSTANCE, (byte) 0);
            case (byte) 3:
                return new TrackingStorage();
            case (byte) 4:
                RssResponse.Companion companion2 = RssResponse.Companion;
                return new SerializerAdapter(RssFeedResponse.$serializer.INSTANCE, (byte) 0);
            case (byte) 5:
                return new LinkedStore(new LinkedHashMap());
            case (byte) 7:
                return new CounterState(0);
            case (byte) 8:
                SearchCategoriesResult.Companion companion3 = SearchCategoriesResult.Companion;
                return new SerializerAdapter(SearchResultCategory.$serializer.INSTANCE, (byte) 0);
            case (byte) 9:
                SearchItemsResult.Companion companion4 = SearchItemsResult.Companion;
                return new SerializerAdapter(SearchItemResult.$serializer.INSTANCE, (byte) 0);
            case (byte) 10:
                SearchResultCategory.Companion companion5 = SearchResultCategory.Companion;
                return new SerializerAdapter(SearchItemResult.$serializer.INSTANCE, (byte) 0);
            case (byte) 11:
            // Kinds 11 and 16 both return the same unit singleton.
            case (byte) 16:
                return UnitValue.INSTANCE;
            case (byte) 15:
                SectionLink.Companion companion6 = SectionLink.Companion;
                return new SerializerAdapter(ElementSerializer.INSTANCE, (byte) 0);
            case (byte) 18:
                // Service implementations are listed statically instead of being discovered at runtime.
                Iterator iterator;
                try {
                    // The empty provider array makes kind 18 yield an empty iterable. Any failure
                    // while building the iterator is rethrown as ServiceConfigurationError, the
                    // error type ServiceLoader uses for lookup failures.
                    iterator = Arrays.asList(new LoggerProvider[0]).iterator();
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                // The iterator is drained into a list before wrapping, so the returned iterable
                // can be walked more than once.
                return TypeSystemBase.asIterable(SequenceUtils.toList(SequenceUtils.asSequence(iterator)));
            case (byte) 19:
                Iterator iterator2;
                try {
                    // Kind 19 always yields an iterable holding exactly one new FeatureProvider.
                    iterator2 = Arrays.asList(new FeatureProvider[]{new FeatureProvider()}).iterator();
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                return TypeSystemBase.asIterable(SequenceUtils.toList(SequenceUtils.asSequence(iterator2)));
            case (byte) 20:
                StringSerializerHolder stringSerializerHolder = StringSerializerHolder.INSTANCE;
                IntSerializerHolder intSerializerHolder = IntSerializerHolder.INSTANCE;
                // Pairs the string serializer as the key serializer with the int serializer as the
                // value serializer.
                return new KeyValueSerializer(stringSerializerHolder, intSerializerHolder, (byte) 1);
            case (byte) 21:
                Dimension first = DimensionFactory.of(4.0f);
                Dimension second = DimensionFactory.of(4.0f);
                Dimension third = DimensionFactory.of(0.0f);
                // The two 4.0 dimensions come first and the zero dimension last, in the order the
                // constructor takes them.
                return new InsetValues(first, second, third);
            case (byte) 22:
                Context context5 = AppSessionManager.instance.appContext;
                // Kinds 22, 23 and 24 open three distinct preference files through the same
                // SettingsStore.open call.
                return SettingsStore.open(context5, PreferenceFileName.flipboard_settings);
            case (byte) 23:
                Context context6 = AppSessionManager.instance.appContext;
                return SettingsStore.open(context6, PreferenceFileName.user_settings);
            case (byte) 24:
                Context context7 = AppSessionManager.instance.appContext;
                return SettingsStore.open(context7, PreferenceFileName.flipboard_settings_no_backup);
            case (byte) 27:
                return NoOpMarker.INSTANCE;
            case (byte) 28:
                // Kind 28 and every unknown kind produce a timestamp of zero, so an out-of-range
                // kind returns a value instead of throwing.
                return new TimestampValue(0L);
            default:
                return new TimestampValue(0L);
        }
    }
}
