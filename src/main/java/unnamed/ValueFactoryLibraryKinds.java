/*
 * Library code that the original build merged into ValueFactory (Compose defaults, composition
 * locals, path measure and text styles, coroutine scopes, kotlinx-serialization descriptors and
 * generated serializers): kinds 1, 2, 6, 12, 14, 17, 20 (Compose's overscroll configuration), 21-24, 26 and the default branch, which
 * nothing in the tree builds. Left out of the build (it needs the libraries' internals); the case
 * bodies stand here verbatim, one static method per kind, as they stood in ValueFactory.invoke.
 */
package unnamed;

import android.graphics.PathMeasure;

import com.flipboard.data.models.MentionLink;
import com.flipboard.data.models.PageTemplate;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

final class ValueFactoryLibraryKinds {
   static Object kind20() {
      Object result;
      result = new OverscrollConfig();
      return result;
   }

   static Object kind1() {
      Object result;
      int i = 1;
      ArrayList list = null;
      do {
            result = PrimaryDefaults.INSTANCE;
            break;
      } while (false);
      return result;
   }

   static Object kind2() {
      Object result;
      int i = 1;
      ArrayList list = null;
      do {
            result = SecondaryDefaults.INSTANCE;
            break;
      } while (false);
      return result;
   }

   static Object kind6() {
      Object result;
      int i = 1;
      ArrayList list = null;
      do {
         {
            LocalProvider provider = StyleLocals.provider;
            result = CacheKeyFunction.DEFAULT;
            break;
         }
      } while (false);
      return result;
   }

   static Object kind12() {
      Object result;
      int i = 1;
      ArrayList list = null;
      do {
         {
            MentionLink.Companion companion = MentionLink.Companion;
            // Returns from inside the switch, which has the same effect as assigning result and
            // breaking.
            return new SerializerAdapter(ov4.a, (byte) 0);
         }
      } while (false);
      return result;
   }

   static Object kind14() {
      Object result;
      int i = 1;
      ArrayList list = null;
      do {
         {
            // The new background scope is cancelled before it is returned.
            TaskScope scope = Scopes.create(Dispatching.background);
            Scopes.cancel(scope, null);
            result = scope;
            break;
         }
      } while (false);
      return result;
   }

   static Object kind17() {
      Object result;
      int i = 1;
      ArrayList list = null;
      do {
         {
            TypeMarker objectKind = TypeMarker.OBJECT;
            SerialDescriptor[] descriptors = new SerialDescriptor[0];
            // The blank-name check runs first, then the kind check. objectKind is OBJECT, so the
            // CLASS test is never true, and the descriptor gets its size from a fresh builder and
            // an empty element list.
            if (!TextUtil.isBlank("kotlin.Unit")) {
               if ((objectKind != TypeMarker.CLASS ? 0 : i) == 0) {
                  DescriptorBuilder builder = new DescriptorBuilder("kotlin.Unit");
                  int size = builder.elementNames.size();
                  List elements = ArrayUtil.toList(descriptors);
                  return new DescriptorImpl("kotlin.Unit", objectKind, size, elements, builder);
               }
               Errors.illegalArgument("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
            } else {
               Errors.illegalArgument("Blank serial names are prohibited");
            }
            // Reached only if the Errors helpers above return instead of throwing.
            result = null;
            break;
         }
      } while (false);
      return result;
   }

   static Object kind21() {
      Object result;
      int i = 1;
      ArrayList list = null;
      do {
         {
            PageTemplate.Companion companion = PageTemplate.Companion;
            return new SerializerAdapter(StringSerializerHolder.serializer, (byte) 0);
         }
      } while (false);
      return result;
   }

   static Object kind22() {
      Object result;
      int i = 1;
      ArrayList list = null;
      do {
         {
            PageTemplate.Companion companion = PageTemplate.Companion;
            // Kinds 22 and 23 return the same Area serializer adapter.
            return new SerializerAdapter(PageTemplate.Area.$serializer.INSTANCE, (byte) 0);
         }
      } while (false);
      return result;
   }

   static Object kind23() {
      Object result;
      int i = 1;
      ArrayList list = null;
      do {
         {
            PageTemplate.Companion companion = PageTemplate.Companion;
            return new SerializerAdapter(PageTemplate.Area.$serializer.INSTANCE, (byte) 0);
         }
      } while (false);
      return result;
   }

   static Object kind24() {
      Object result;
      int i = 1;
      ArrayList list = null;
      do {
         {
            PathMeasure measure = new PathMeasure();
            result = new PathMeasureWrapper(measure);
            break;
         }
      } while (false);
      return result;
   }

   static Object kind26() {
      Object result;
      int i = 1;
      ArrayList list = null;
      do {
         {
            StyleRegistry registry = DefaultStyles.INSTANCE;
            result = StyleDefaults.standard;
            break;
         }
      } while (false);
      return result;
   }

   static Object kindDefault() {
      Object result;
      int i = 1;
      ArrayList list = null;
      do {
         {
            // Sorts the lazily loaded registry entries. An empty result returns a new empty
            // ArrayList. A non-empty one calls Checks.fail() and leaves list null.
            List entries = (List) LazyRegistry.entries.getValue();
            List sorted = CollectionUtil.sortedWith(new IndexedComparator((byte) 3), entries);
            ArrayList empty = new ArrayList();
            if (sorted.size() <= 0) {
               list = empty;
            } else {
               Checks.fail();
            }
            result = list;
         }
      } while (false);
      return result;
   }
}
