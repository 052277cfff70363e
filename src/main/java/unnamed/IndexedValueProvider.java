/*
 * Builds one of many unrelated values in invoke(), picked by the kind byte fixed at construction.
 * The values include serializer adapters for network result types, cache directories and disk
 * caches under the app cache dir, settings stores, static service lists and plain defaults. Most
 * kinds build a new object on every call, while a few return shared singletons or null. Kinds that
 * touch files or preferences read the application context from AppSessionManager.instance, so that
 * context must be set before such a kind is invoked.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.flipboard.networking.flap.data.RecommendedFilterItem;
import com.flipboard.networking.flap.data.RecommendedFiltersResult;
import com.flipboard.networking.flap.data.SearchCategoriesResult;
import com.flipboard.networking.flap.data.SearchItemResult;
import com.flipboard.networking.flap.data.SearchItemsResult;
import com.flipboard.networking.flap.data.SearchResultCategory;
import com.flipboard.networking.flap.response.RssFeedResponse;
import com.flipboard.networking.flap.response.RssResponse;
import com.flipboard.networking.flap.response.SectionLink;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ServiceConfigurationError;

public final class IndexedValueProvider implements Action {
    /**
     * Picks the branch taken by invoke(). It never changes after construction, so a given provider
     * always yields the same kind of value, and any value outside 0..28 falls to the default
     * branch.
     */
    public final byte kind;

    public IndexedValueProvider(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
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
            case (byte) 2:
                Context context = AppSessionManager.instance.appContext;
                // A plain file named requestLogs would stop mkdirs from making the directory, so
                // it is deleted first. When the directory already exists, mkdirs just returns
                // false, and the File is returned either way.
                File file = new File(context.getCacheDir(), "requestLogs");
                if (file.isFile()) {
                    file.delete();
                }
                file.mkdirs();
                return file;
            case (byte) 3:
                return new TrackingStorage();
            case (byte) 4:
                RssResponse.Companion companion2 = RssResponse.Companion;
                return new SerializerAdapter(RssFeedResponse.$serializer.INSTANCE, (byte) 0);
            case (byte) 5:
                return new LinkedStore(new LinkedHashMap());
            case (byte) 6:
            // Kinds 6, 17, 25 and 26 all produce null, so callers of those kinds must accept a
            // null value.
            case (byte) 17:
                return null;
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
            case (byte) 12:
                Context context2 = AppSessionManager.instance.appContext;
                // Kinds 12, 13 and 14 differ only in the directory name and all use the same key
                // function kind. If the directory already exists, mkdir returns false without
                // error.
                File file2 = new File(context2.getCacheDir(), "item-cache");
                file2.mkdir();
                return new DiskCache(file2, new CacheKeyFunction((byte) 23));
            case (byte) 13:
                Context context3 = AppSessionManager.instance.appContext;
                File file3 = new File(context3.getCacheDir(), "sidebar-cache");
                file3.mkdir();
                return new DiskCache(file3, new CacheKeyFunction((byte) 23));
            case (byte) 14:
                Context context4 = AppSessionManager.instance.appContext;
                File file4 = new File(context4.getCacheDir(), "meta-cache");
                file4.mkdir();
                return new DiskCache(file4, new CacheKeyFunction((byte) 23));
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
            case (byte) 25:
                return null;
            case (byte) 26:
                return null;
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
